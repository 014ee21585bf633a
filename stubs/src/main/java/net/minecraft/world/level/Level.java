// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class Level {
    protected long gameTime;
    public final List<Entity> entities = new ArrayList<>();

    public long getGameTime() { return gameTime; }

    /**
     * Always succeeds here, whereas the game refuses an entity whose UUID is already present.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        System.out.println("[level] added " + entity);
        return true;
    }
}
