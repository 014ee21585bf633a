// Stand-in for Minecraft's server: one world folder, one level, its players, commands and enchantment registry.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldFolder;
    private final Registry<Enchantment> enchantments = new Registry<>();
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;
    private int tickCount;
    public final List<Component> consoleMessages = new ArrayList<>();

    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
            // Only the enchantment registry can be looked up and any other key throws, while
            // Minecraft's registry access holds every dynamic registry.
            if (!registry.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry: " + registry);
            return (HolderLookup.RegistryLookup<T>) enchantments;
        }
    };

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        for (ResourceKey<Enchantment> key : Enchantments.ALL) Registry.register(enchantments, key, new Enchantment());
        commands = new Commands(registryAccess);
    }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }
    /** Players leave between stopping and stopped, closing their open menus. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (ServerPlayer player : playerList.getPlayers()) if (player.containerMenu != null) player.closeContainer();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public void tickServer() {
        tickCount++;
        overworld.tick();
        // Only the end-of-tick event fires; Fabric also fires a start-of-tick event before the
        // level ticks.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public int getTickCount() { return tickCount; }
    public HolderLookup.Provider registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()).normalize(); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld, null); }

    public void sendSystemMessage(Component message) {
        // Messages are also kept in consoleMessages, which Minecraft's server does not do.
        consoleMessages.add(message);
        System.out.println("[Server] " + message);
    }
}
