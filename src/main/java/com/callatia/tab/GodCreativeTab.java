/*
 * Registers a mod creative tab holding the God Spear, the God Mace and a player head, and adds
 * plain spear and mace stacks to the vanilla Combat tab. register must run once, because it puts
 * an entry into the built-in registry under a fixed key. The icon and display lambdas read
 * GodItems.enchantedSpear and enchantedMace each time they run. Whether enchanted or plain stacks
 * appear depends on whether those stacks have been set by then.
 */
package com.callatia.tab;

import com.callatia.item.GodItems;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GodCreativeTab {

    /**
     * Public so other code can refer to the tab; the namespace and path give the id
     * callatia:god_weapons.
     */
    public static final ResourceKey<CreativeModeTab> GOD_WEAPONS_KEY = ResourceKey.create(
        Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("callatia", "god_weapons")
    );

    public static void register() {
        Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            GOD_WEAPONS_KEY,
            FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.callatia.god_weapons"))
                .icon(() -> {
                    // Show the enchanted mace in the tab icon if available
                    if (GodItems.enchantedMace != null) return GodItems.enchantedMace.copy();
                    // Fallback: show base god mace without enchantments
                    return new ItemStack(GodItems.GOD_MACE);
                })
                .displayItems((params, output) -> {
                    // Spear first, then Mace
                    if (GodItems.enchantedSpear != null) {
                        // copy gives the tab its own stack, so the shared enchanted stack itself
                        // is never placed in the tab.
                        output.accept(GodItems.enchantedSpear.copy());
                    } else {
                        output.accept(new ItemStack(GodItems.GOD_SPEAR));
                    }
                    if (GodItems.enchantedMace != null) {
                        output.accept(GodItems.enchantedMace.copy());
                    } else {
                        output.accept(new ItemStack(GodItems.GOD_MACE));
                    }
                    // Player head last
                    output.accept(new ItemStack(Items.PLAYER_HEAD));
                })
                .build()
        );

        // Add base variants to the vanilla Combat tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
            .register(output -> {
                // These are new stacks with no enchantments added, unlike the enchanted copies
                // shown in the mod tab when those exist.
                output.accept(new ItemStack(GodItems.GOD_SPEAR));
                output.accept(new ItemStack(GodItems.GOD_MACE));
            });
    }
}
