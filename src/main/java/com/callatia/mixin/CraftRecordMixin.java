package com.callatia.mixin;

import com.callatia.item.GodItems;
import com.callatia.recipe.GodCraftState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records a god item craft once the result has really been taken, by a click or a shift-click.
 * CraftLimitMixin checks the limit before that.
 */
@Mixin(ResultSlot.class)
public class CraftRecordMixin {

    @Shadow @Final private Player player;

    @Inject(method = "checkTakeAchievements", at = @At("HEAD"))
    private void callatia_recordCraft(ItemStack stack, CallbackInfo ci) {
        if (!(player instanceof ServerPlayer sp)) return; // server-side only

        // No state before init or after shutdown: nothing is recorded.
        GodCraftState state = GodCraftState.get();
        if (state == null) return;

        // Marking saves the file at once, so the refusal also holds after a restart.
        if (stack.is(GodItems.GOD_SPEAR)) state.markSpear(sp.getUUID());
        else if (stack.is(GodItems.GOD_MACE)) state.markMace(sp.getUUID());
        else return;
        System.out.println("[CallaTia] First craft recorded for " + sp.getScoreboardName() + " — " + stack);
    }
}
