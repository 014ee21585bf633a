package com.callatia;

import com.mojang.authlib.GameProfile;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.loader.standin.LoaderAgent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Joins the mod to the stand-in host as the game does: entrypoints once, then a server with an op player a test. */
public abstract class ServerTest {
    /** What the mod logged while its entrypoint ran. */
    protected static final String LOAD_LOG;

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

    @TempDir protected Path world;
    protected MinecraftServer server;
    protected ServerPlayer player;

    @BeforeEach
    protected void startServer() {
        server = new MinecraftServer(world);
        server.start();
        player = join(UUID.randomUUID(), true);
    }

    @AfterEach
    void stopServer() { server.stop(); }

    protected ServerPlayer join(UUID id, boolean op) {
        ServerPlayer joined = new ServerPlayer(server, server.overworld(), new GameProfile(id, "P" + id.toString().substring(0, 4)));
        if (op) server.getPlayerList().op(new NameAndId(id, joined.getScoreboardName()));
        server.getPlayerList().placeNewPlayer(joined);
        return joined;
    }

    /** Runs a player's chat command and gives the last thing the player was told. */
    protected String run(ServerPlayer who, String command) {
        server.getCommands().performPrefixedCommand(who.createCommandSourceStack(), command);
        return who.systemMessages.get(who.systemMessages.size() - 1).toString();
    }

    protected String console(String command) {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
        return server.consoleMessages.get(server.consoleMessages.size() - 1).toString();
    }
}
