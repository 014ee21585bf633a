package com.callatia.mixin;

import com.callatia.item.GodItems;
import com.callatia.recipe.GodCraftState;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * God item craft limit enforcer via Slot.mayPickup.
 *
 * Only result slots are checked. A player who already crafted the item is refused;
 * on the first pickup the enchantments are applied to the stack. The craft is recorded by
 * CraftRecordMixin once the item is taken, since a pickup can still fail (a full inventory).
 */
@Mixin(Slot.class)
public class CraftLimitMixin {

    @Inject(method = "mayPickup", at = @At("RETURN"), cancellable = true)
    private void callatia_craftLimit(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Slot.mayPickup runs for every slot type, so only crafting result slots reach the limit
        // check.
        if (!((Object) this instanceof ResultSlot)) return;

        if (!(player instanceof ServerPlayer sp)) return; // server-side only

        ItemStack stack = ((Slot)(Object)this).getItem();
        System.out.println("[CallaTia] mayPickup called, originalReturn=" + cir.getReturnValue()
            + " stack=" + stack);

        // If vanilla refusal, don't touch it
        if (!cir.getReturnValue()) return;

        if (stack.isEmpty()) return;

        boolean isSpear = stack.is(GodItems.GOD_SPEAR);
        boolean isMace  = stack.is(GodItems.GOD_MACE);
        if (!isSpear && !isMace) return;

        String itemName = isSpear ? "God Spear" : "God Mace";
        String playerName = sp.getScoreboardName();

        GodCraftState state = GodCraftState.get();
        System.out.println("[CallaTia] " + playerName + " picking up " + itemName
            + " | state=" + (state == null ? "NULL" : "OK"));

        // Before init or after shutdown there is no state, so the pickup stays allowed and nothing
        // is recorded.
        if (state == null) {
            System.out.println("[CallaTia] state null — allowing craft without recording");
            return;
        }

        UUID uuid = sp.getUUID();
        // The limit is per player UUID and per item, so having crafted a spear never blocks a
        // mace.
        boolean already = isSpear ? state.hasCraftedSpear(uuid) : state.hasCraftedMace(uuid);
        System.out.println("[CallaTia] alreadyCrafted=" + already);

        if (already) {
            sp.sendSystemMessage(Component.literal("Bu eşyayı zaten craftladın!")
                .withStyle(ChatFormatting.RED));
            System.out.println("[CallaTia] BLOCKED duplicate craft for " + playerName);
            // Forcing false keeps the player from taking the result; the stack is left as it is.
            cir.setReturnValue(false);
            return; // block if already crafted
        }

        // First craft — apply enchantments
        HolderLookup.Provider lookup = GodCraftState.getRegistryAccess();
        // Enchantments go onto the stack before it leaves the slot, so the taken item carries
        // them; without a registry lookup the craft is still recorded but the item stays plain.
        if (isSpear) {
            if (lookup != null) GodItems.applySpearEnchantments(stack, lookup);
        } else {
            if (lookup != null) GodItems.applyMaceEnchantments(stack, lookup);
        }
    }
}
