// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT =
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("combat"));

    static {
        // Only the combat tab is registered, and it lists only the mace.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, COMBAT, new CreativeModeTab.Builder()
            .title(Component.translatable("itemGroup.combat"))
            .icon(() -> new ItemStack(Items.MACE))
            .displayItems((parameters, output) -> output.accept(new ItemStack(Items.MACE)))
            .build());
    }
}
