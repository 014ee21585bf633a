// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int getId() { return id; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Ignores pitch, so y is always 0, where the game also tilts by the x rotation; for example,
     * yRot 90 gives yaw -π/2 and a vector of (-1, 0, 0).
     */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ENTITY_TYPE.getResourceKey(type).orElseThrow().identifier()
            + String.format(" at (%.2f, %.2f, %.2f) yaw %.1f", x, y, z, yRot);
    }
}
