// Stand-in for Minecraft's CreativeModeTab: contents built on demand, firing Fabric's modify-output event.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Builder builder;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder builder) { this.builder = builder; }
    public Component getDisplayName() { return builder.displayName; }
    public ItemStack getIconItem() { return builder.icon.get(); }
    public List<ItemStack> getDisplayItems() { return displayItems; }

    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        // There is no duplicate check here, whereas the game throws when one tab gets the same
        // stack twice.
        builder.displayItems.accept(parameters, items::add);
        CreativeModeTabEvents.modifyOutputEvent(BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this).orElseThrow())
            .invoker().modifyOutput(items::add);
        displayItems = items;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}
    public interface Output { void accept(ItemStack stack); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private Component displayName;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;

        public Builder title(Component title) { displayName = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { displayItems = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
