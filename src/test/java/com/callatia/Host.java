package com.callatia;

import com.mojang.authlib.GameProfile;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.loader.standin.LoaderAgent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;

/** Joins the mod to the stand-in host as the game does: entrypoints once, then servers and players. */
public final class Host {
    /** What the mod logged while its entrypoint ran. */
    public static final String LOAD_LOG;

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            LoaderAgent.runEntrypoints();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setErr(err);
        }
        LOAD_LOG = log.toString();
    }

    public static MinecraftServer start(Path world) {
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        return server;
    }

    public static ServerPlayer join(MinecraftServer server, UUID id, boolean op) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, "P" + id.toString().substring(0, 4)));
        if (op) server.getPlayerList().op(new NameAndId(id, player.getScoreboardName()));
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static ServerPlayer join(MinecraftServer server) { return join(server, UUID.randomUUID(), true); }

    public static void run(ServerPlayer player, String command) {
        CommandSourceStack source = player.createCommandSourceStack();
        source.getServer().getCommands().performPrefixedCommand(source, command);
    }
}
