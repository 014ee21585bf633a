// Stand-in for Minecraft's ServerLevel: game time, entities, particles and a flat ground whose columns can be raised.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public static final int GROUND = 64;
    private final MinecraftServer server;
    private final Map<List<Integer>, Integer> heights = new HashMap<>();
    public final List<Identifier> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public MinecraftServer getServer() { return server; }
    public void tick() { gameTime++; }
    public int getHeight(Heightmap.Types type, int x, int z) { return heights.getOrDefault(List.of(x, z), GROUND); }
    public void setHeight(int x, int z, int height) { heights.put(List.of(x, z), height); }

    /**
     * Only the particle type is recorded, and count is returned; Minecraft returns how many
     * players the particles were sent to.
     */
    public int sendParticles(Identifier type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }
}
