// Stand-in for the dedicated server's start: runs the mods, starts a world, lets one op player and the console type.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.loader.standin.LoaderAgent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;

public class Main {
    public static void main(String[] args) throws Exception {
        LoaderAgent.runEntrypoints();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        String name = args.length > 1 ? args[1] : "Dev";
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, name));
        player.setPos(0.5, ServerLevel.GROUND, 0.5);
        server.getPlayerList().op(new NameAndId(id, name));
        server.getPlayerList().placeNewPlayer(player);
        System.out.println(name + " joined: " + player);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            // A leading slash runs the line as the player and anything else as the console, and
            // each command is followed by one server tick instead of ticks running on their own.
            server.getCommands().performPrefixedCommand(
                line.startsWith("/") ? player.createCommandSourceStack() : server.createCommandSourceStack(), line);
            server.tickServer();
        }
        server.stop();
    }
}
