// Stand-in for Minecraft's ResultSlot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultSlot extends Slot {
    private final Player player;

    public ResultSlot(Player player, Container container, int slot) { super(container, slot); this.player = player; }

    /** The game calls this once the result has left the slot. */
    public void onTake(Player player, ItemStack stack) { checkTakeAchievements(stack); }
    protected void checkTakeAchievements(ItemStack stack) {}
}
