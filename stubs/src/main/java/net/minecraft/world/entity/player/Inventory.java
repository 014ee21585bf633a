// Stand-in for Minecraft's Inventory: 36 item slots, then armour and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }
}
