/*
 * Turns a server-side main-hand swing by a sneaking player holding the God Spear into a horizontal
 * dash along the look direction. The swing hook checks the hand, the item and sneaking in turn,
 * then reads a static map of last-dash times keyed by player UUID. When at least 15 seconds have
 * passed, it stores the new time, sets the motion and sends it to the client.
 */
package com.callatia.mixin;

import com.callatia.item.GodItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Spear DASH — a main-hand swing while sneaking propels the player horizontally
 * in the look direction, limited by a per-player cooldown.
 *
 * We inject into swing(InteractionHand) on the server side.
 */
@Mixin(LivingEntity.class)
public class SpearLaunchMixin {

    private static final long DASH_COOLDOWN_MS = 15000; // 15 seconds

    /**
     * Shared across all instances and never pruned here, so an entry outlives a disconnect and the
     * cooldown still applies after a reconnect during the same server run.
     */
    private static final Map<UUID, Long> dashCooldowns = new HashMap<>();

    @Inject(method = "swing(Lnet/minecraft/world/InteractionHand;)V", at = @At("HEAD"))
    private void callatia_spearDash(InteractionHand hand, CallbackInfo ci) {
        if (!((Object)this instanceof ServerPlayer sp)) return; // server-side only

        if (hand != InteractionHand.MAIN_HAND) return;

        if (!sp.getMainHandItem().is(GodItems.GOD_SPEAR)) return;

        if (!sp.isShiftKeyDown()) return; // shift required

        UUID uuid = sp.getUUID();
        long now  = System.currentTimeMillis();
        long last = dashCooldowns.getOrDefault(uuid, 0L);
        // A player with no entry gets 0, so their first dash passes; a dash at 10,000 ms after one
        // at 0 is refused because 10,000 < 15,000.
        if (now - last < DASH_COOLDOWN_MS) return; // on cooldown
        dashCooldowns.put(uuid, now);

        Vec3 look = sp.getLookAngle();
        double speed = 3.0;
        // Vertical motion is set to 0 and the horizontal look components are scaled by 3, so
        // looking straight up or down gives almost no push.
        sp.setDeltaMovement(look.x * speed, 0, look.z * speed);
        // The packet carries the new motion to the player's own client, which moves the player.
        sp.connection.send(new ClientboundSetEntityMotionPacket(
            sp.getId(), sp.getDeltaMovement()));
    }
}
