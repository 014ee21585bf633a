// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final Map<Identifier, Holder.Reference<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // A repeated key silently replaces the entry here; Minecraft's registries reject
        // duplicates.
        registry.entries.put(key.identifier(), new Holder.Reference<>(key, value));
        return value;
    }

    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(entries.get(key.identifier())); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(entries.get(id)).map(Holder.Reference::value); }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return entries.values().stream().filter(e -> e.value() == value).map(Holder.Reference::key).findFirst();
    }
}
