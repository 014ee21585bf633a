/*
 * Sets up the mod when it loads: registers enchantment, item and creative-tab content, then hooks
 * server lifecycle, command and death events. The craft and gear states are loaded when a server
 * finishes starting and dropped when it stops, so commands and menus only find a state between
 * those two events. Every player who dies also drops a head that carries their own profile.
 */
package com.callatia;

import com.callatia.command.GodCommands;
import com.callatia.enchantment.GodEnchantments;
import com.callatia.gear.GodGearState;
import com.callatia.item.GodItems;
import com.callatia.recipe.GodCraftState;
import com.callatia.tab.GodCreativeTab;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.component.ResolvableProfile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CallaTiaMod — Tüm sistemleri başlatır.
 */
public class CallaTiaMod implements ModInitializer {

    public static final String MOD_ID = "callatia";
    /**
     * Shared logger that other classes, such as the gear state, use to report read and write
     * errors.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        GodEnchantments.register();
        GodItems.register();
        GodCreativeTab.register();

        // Sunucu başlayınca state yükle
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            GodCraftState.init(server);
            GodGearState.init(server);
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Cleared once the server has stopped, so menus closed as players leave still save; a
            // later save() returns without writing.
            GodCraftState.shutdown();
            GodGearState.shutdown();
        });

        // Komutları kaydet
        CommandRegistrationCallback.EVENT.register(
            (dispatcher, reg, env) -> GodCommands.register(dispatcher)
        );

        // Oyuncu ölünce kafayı düşür
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only players drop a head; other living entities that die pass through this handler
            // untouched.
            if (entity instanceof ServerPlayer sp) {
                var profile = sp.getGameProfile();
                var head = new net.minecraft.world.item.ItemStack(
                    net.minecraft.world.item.Items.PLAYER_HEAD
                );
                // The resolved profile is built from the dead player's game profile, so the
                // dropped head shows that player rather than the default head.
                head.set(net.minecraft.core.component.DataComponents.PROFILE,
                    ResolvableProfile.createResolved(profile));
                sp.drop(head, true, false);
            }
        });

        LOGGER.info("CallaTia mod loaded!");
    }
}
