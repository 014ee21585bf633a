// Stand-in for Minecraft's BuiltInRegistries: items, entity types and creative tabs.
package net.minecraft.core.registries;

import java.util.Objects;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();

    static { Objects.hash(Items.MACE, EntityType.ZOMBIE, CreativeModeTabs.COMBAT); } // registers the vanilla entries, as Bootstrap does
}
