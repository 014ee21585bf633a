// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }

    /** Puts the stack in the first empty slot of the 36 main ones. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) if (getItem(i).isEmpty()) { setItem(i, stack); return; }
    }
}
