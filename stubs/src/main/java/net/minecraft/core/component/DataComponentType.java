// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

/**
 * A class here, where Minecraft's DataComponentType is an interface.
 */
public class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
