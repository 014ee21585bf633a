// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Registers only four types, and create skips Minecraft's check of the level's enabled features.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", null);
    public static final EntityType<Mob> ZOMBIE = register("zombie", Mob::new);
    public static final EntityType<Mob> SKELETON = register("skeleton", Mob::new);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new);

    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }

    private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)), new EntityType<>(factory));
    }

    /** Players cannot be made this way, so their type gives null. */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.apply(this, level); }
}
