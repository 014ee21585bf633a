// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Items {
    public static final Item PLAYER_HEAD = register("player_head", Item::new);
    public static final Item NETHER_STAR = register("nether_star", Item::new);
    public static final Item NETHERITE_SPEAR = register("netherite_spear", Item::new);
    /**
     * Unlike the game, the mace here gets no durability, rarity or attribute components.
     */
    public static final Item MACE = register("mace", MaceItem::new);

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
