// Stand-in for Minecraft's ItemStack: item, count and data components; OPTIONAL_CODEC keeps id, count and enchantments.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            JsonObject json = new JsonObject(), levels = new JsonObject();
            if (!stack.isEmpty()) {
                json.addProperty("id", stack.item.toString());
                json.addProperty("count", stack.count);
                stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().forEach((e, level) ->
                    levels.addProperty(((Holder.Reference<Enchantment>) e).key().identifier().toString(), level));
                // Writes levels under a top-level enchantments key, not inside components as the
                // game's codec does.
                if (levels.size() > 0) json.add("enchantments", levels);
            }
            return DataResult.success(ops.fromJson(json));
        }

        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            try {
                JsonObject json = ops.toJson(input).getAsJsonObject();
                if (!json.has("id")) return DataResult.success(EMPTY);
                Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(json.get("id").getAsString())).orElseThrow();
                // A missing count fails the parse here, whereas the game's codec defaults it to 1.
                ItemStack stack = new ItemStack(item, json.get("count").getAsInt());
                if (json.has("enchantments")) {
                    var registry = ((RegistryOps<T>) ops).lookupProvider().lookupOrThrow(Registries.ENCHANTMENT);
                    ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
                    for (var e : json.getAsJsonObject("enchantments").entrySet())
                        enchantments.set(registry.get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(e.getKey())))
                            .orElseThrow(), e.getValue().getAsInt());
                    stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
                }
                return DataResult.success(stack);
            } catch (RuntimeException e) {
                return DataResult.error(e::toString);
            }
        }
    };

    private final Item item;
    /**
     * The count is fixed here, whereas the game's stack can change it with setCount, grow and
     * shrink.
     */
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for EMPTY here, where the game gives air.
     */
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean is(Item other) { return !isEmpty() && item == other; }

    public <T> T get(DataComponentType<? extends T> type) {
        if (components.containsKey(type)) return (T) components.get(type);
        return isEmpty() ? null : (T) item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @Override public String toString() { return count + " " + item; }
}
