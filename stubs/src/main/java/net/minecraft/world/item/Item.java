// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final ResourceKey<Item> id;
    private final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        id = properties.id;
        components = Map.copyOf(properties.components);
    }

    public Map<DataComponentType<?>, Object> components() { return components; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public String toString() { return id.identifier().toString(); }

    public interface TooltipContext {}

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();
        private ResourceKey<Item> id;

        /**
         * Sets only MAX_DAMAGE, whereas the game also fixes the stack size at 1 and the damage at
         * 0.
         */
        public Properties durability(int maxDamage) { return component(DataComponents.MAX_DAMAGE, maxDamage); }
        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        /**
         * Stores true, where the game stores a damage-resistant value naming the fire damage tag.
         */
        public Properties fireResistant() { return component(DataComponents.DAMAGE_RESISTANT, true); }
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
    }
}
