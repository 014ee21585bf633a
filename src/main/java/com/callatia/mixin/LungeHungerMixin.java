/*
 * Cancels every food-exhaustion increase on a player whose main-hand stack is the God Spear, by
 * stopping causeFoodExhaustion at its head before any of it runs.
 */
package com.callatia.mixin;

import com.callatia.item.GodItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Prevents hunger drain while the God Spear is held in the main hand.
 */
@Mixin(Player.class)
public class LungeHungerMixin {

    @Inject(method = "causeFoodExhaustion", at = @At("HEAD"), cancellable = true)
    private void callatia_preventSpearExhaustion(float exhaustion, CallbackInfo ci) {
        Player player = (Player)(Object)this;
        ItemStack mainHand = player.getMainHandItem();

        // Only the main hand is checked, so a spear held in the offhand still lets exhaustion
        // through, and the amount is ignored, so any cost is dropped.
        if (mainHand.is(GodItems.GOD_SPEAR)) {
            ci.cancel();
        }
    }
}
