// Stand-in for Minecraft's Holder: a value, or a registry entry with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {}
}
