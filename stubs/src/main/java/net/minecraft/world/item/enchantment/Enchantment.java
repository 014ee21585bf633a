// Stand-in for Minecraft's Enchantment: an entry of the server's enchantment registry.
package net.minecraft.world.item.enchantment;

public class Enchantment {}
