// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = levels; }
    public boolean isEmpty() { return levels.isEmpty(); }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public Map<Holder<Enchantment>, Integer> levels() { return levels; }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }
        /**
         * Stores any level, whereas the game removes the entry at level 0 or below and caps the
         * level at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { levels.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
    }
}
