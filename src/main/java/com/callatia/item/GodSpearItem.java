/*
 * Defines the spear as a plain item that does nothing on right-click and adds four fixed tooltip
 * lines. Its attack modifiers are given in its properties, and its enchantments are written onto
 * it by the inventory scan in GodItems.
 */
package com.callatia.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * God Spear (+11 ATK, -2.4 hız).
 *
 * Zorunlu büyüler (otomatik):
 *   Sharpness X
 *   Fire Aspect II
 *   Knockback II
 *   Looting III
 *   Lunge V
 *   Unbreaking III
 */
public class GodSpearItem extends Item {

    public GodSpearItem(Properties properties) {
        super(properties);
    }

    /**
     * Returning PASS lets the right-click go on to other handling.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Sağ tık bir şey yapmıyor
        return InteractionResult.PASS;
    }

    /**
     * These lines are fixed text and are not read from the stack, so they show the same
     * enchantments even when the stack actually carries a different set.
     */
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                 Consumer<Component> tooltipAdder, TooltipFlag flag) {
        tooltipAdder.accept(
            Component.literal("⚡ Shift + Sol Tık: Dash (15s cd)").withStyle(ChatFormatting.GOLD));
        tooltipAdder.accept(
            Component.literal("Efsanevi bir mızrak — açlık tüketmez").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(
            Component.literal("Büyüler: Sharpness X · Fire Aspect II · Knockback II")
                .withStyle(ChatFormatting.BLUE));
        tooltipAdder.accept(
            Component.literal("         Lunge V · Looting III · Unbreaking III")
                .withStyle(ChatFormatting.BLUE));
    }
}
