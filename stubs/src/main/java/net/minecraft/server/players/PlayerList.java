// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<NameAndId> ops = new HashSet<>();

    public void placeNewPlayer(ServerPlayer player) { players.add(player); }
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    /**
     * Only adds to an in-memory set, with no permission level or saving.
     */
    public void op(NameAndId player) { ops.add(player); }
    public boolean isOp(NameAndId player) { return ops.contains(player); }
}
