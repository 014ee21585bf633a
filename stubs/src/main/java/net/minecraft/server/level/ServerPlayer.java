// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    private final MinecraftServer server;
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, (ServerLevel) level(), this); }

    public void openMenu(MenuProvider provider) {
        // The counter never wraps and an open menu is not closed first; Minecraft cycles ids 1 to
        // 100 and closes the previous menu.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        connection.send(new ClientboundOpenScreenPacket(containerMenu.containerId, containerMenu.getType(), provider.getDisplayName()));
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
    }
}
