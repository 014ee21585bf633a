// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity) {
        this.server = server;
        this.level = level;
        this.entity = entity;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public Entity getEntity() { return entity; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * broadcastToOps is ignored; Minecraft also relays such messages to other operators when it is
     * true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { tell(message.get()); }
    public void sendFailure(Component message) { tell(message); }

    private void tell(Component message) {
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message);
        else server.sendSystemMessage(message);
    }
}
