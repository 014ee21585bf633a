// Stand-in for Minecraft's RegistryOps.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookupProvider;

    public RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        this.delegate = delegate;
        this.lookupProvider = lookupProvider;
    }

    public HolderLookup.Provider lookupProvider() { return lookupProvider; }
    @Override public T fromJson(JsonElement json) { return delegate.fromJson(json); }
    @Override public JsonElement toJson(T value) { return delegate.toJson(value); }
}
