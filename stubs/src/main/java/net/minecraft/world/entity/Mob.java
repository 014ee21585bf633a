// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /**
     * Starts true here, whereas in the game a mob starts false unless spawning sets it.
     */
    private boolean canPickUpLoot = true;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public boolean canPickUpLoot() { return canPickUpLoot; }
    public void setCanPickUpLoot(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }
    @Override public String toString() { return super.toString() + (canPickUpLoot ? "" : ", picks up no loot"); }
}
