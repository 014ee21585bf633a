/*
 * Gives a mace a sneak-and-right-click dash with a 20-second per-player cooldown counted in game
 * ticks. On the server side, use checks the last dash tick stored for the player's UUID, launches
 * the player along their look direction, records the new tick, and puts a ready tick into
 * DashReadyTracker. GodItems reads that shared map each server tick to announce when the dash is
 * ready again. The tooltip adds fixed lines describing the dash and the enchantments.
 */
package com.callatia.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * God Mace.
 *
 * Zorunlu büyüler (otomatik):
 *   Breach V
 *   Density V
 *   Wind Burst III
 *   Mending
 *   Unbreaking III
 *
 * Dash (Shift + Sağ Tık):
 *   Bakılan yöne ileri fırlar — 20 sn cooldown
 *   "Dash hazır!" mesajı actionbar'da cooldown bitince gösterilir
 */
public class GodMaceItem extends MaceItem {

    /**
     * 20 seconds at 20 ticks a second is 400 ticks.
     */
    private static final int DASH_COOLDOWN_TICKS = 20 * 20; // 20 saniye
    /**
     * Holds each player's last dash tick; entries are overwritten on the next dash and are never
     * removed.
     */
    private static final Map<UUID, Long> dashCooldowns = new HashMap<>();

    public GodMaceItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Without sneaking the click passes, so no dash happens and no cooldown starts.
        if (!player.isShiftKeyDown()) return InteractionResult.PASS;

        UUID uuid         = player.getUUID();
        long currentTick  = level.getGameTime();

        if (dashCooldowns.containsKey(uuid)) {
            long elapsed = currentTick - dashCooldowns.get(uuid);
            if (elapsed < DASH_COOLDOWN_TICKS) {
                // use runs on both client and server, so only the server copy sends the message.
                if (level instanceof ServerLevel) {
                    // Example: a dash at tick 1000, used again at 1300, gives elapsed 300, and
                    // (400 - 300) / 20 + 1 = 6 seconds. The +1 means one tick left still shows 1s,
                    // never 0s.
                    long remaining = (DASH_COOLDOWN_TICKS - elapsed) / 20 + 1;
                    player.sendOverlayMessage(
                        Component.literal("⏳ Dash bekleniyor: " + remaining + "s")
                            .withStyle(ChatFormatting.YELLOW)
                    );
                }
                return InteractionResult.FAIL;
            }
        }

        // The dash, the cooldown record and the ready schedule only happen on the server, where
        // these tick values are set.
        if (level instanceof ServerLevel serverLevel) {
            performDash(player, serverLevel);
            dashCooldowns.put(uuid, currentTick);
            DashReadyTracker.schedule(uuid, currentTick + DASH_COOLDOWN_TICKS);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Horizontal speed is the look vector's x and z times 3, and vertical speed is fixed at 0.8.
     * Looking level along z, (0, 0, 1), gives a motion of (0, 0.8, 3), while looking downward
     * shrinks the horizontal part.
     */
    private static void performDash(Player player, ServerLevel level) {
        Vec3 look  = player.getLookAngle();
        double spd = 3.0;
        player.setDeltaMovement(look.x * spd, 0.8, look.z * spd);
        // The motion packet is needed because a player's own client moves them, so a velocity set
        // only on the server would not be felt.
        if (player instanceof ServerPlayer sp) {
            sp.connection.send(
                new ClientboundSetEntityMotionPacket(
                    sp.getId(), sp.getDeltaMovement()));
        }
        // Sends 30 gust particles centred half a block above the player's feet, spread 0.6 on each
        // axis, at speed 0.3.
        level.sendParticles(ParticleTypes.GUST,
            player.getX(), player.getY() + 0.5, player.getZ(),
            30, 0.6, 0.6, 0.6, 0.3);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                 Consumer<Component> tooltipAdder, TooltipFlag flag) {
        tooltipAdder.accept(
            Component.literal("💨 Shift + Sağ Tık: Dash (20s cd)").withStyle(ChatFormatting.GOLD));
        tooltipAdder.accept(
            Component.literal("Efsanevi bir gürzeç").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(
            Component.literal("Büyüler: Breach V · Density V · Wind Burst III")
                .withStyle(ChatFormatting.BLUE));
        tooltipAdder.accept(
            Component.literal("         Mending · Unbreaking III")
                .withStyle(ChatFormatting.BLUE));
    }

    /**
     * The map is public and shared so GodItems can drain it; calling schedule again for the same
     * UUID replaces the earlier ready tick.
     */
    public static class DashReadyTracker {
        public static final Map<UUID, Long> pending = new HashMap<>();

        public static void schedule(UUID uuid, long readyAtTick) {
            pending.put(uuid, readyAtTick);
        }
    }
}
