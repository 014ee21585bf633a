package com.callatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callatia.item.GodItems;
import java.nio.file.Path;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {
    @TempDir Path world;

    @Test
    void loaderRegistersItemsTabAndCommand() {
        assertTrue(Host.LOAD_LOG.contains("CallaTia mod loaded!"), Host.LOAD_LOG);
        assertSame(GodItems.GOD_SPEAR, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_spear")).orElseThrow());
        assertSame(GodItems.GOD_MACE, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_mace")).orElseThrow());
        assertEquals("itemGroup.callatia.god_weapons", BuiltInRegistries.CREATIVE_MODE_TAB
            .getOptional(Identifier.parse("callatia:god_weapons")).orElseThrow().getDisplayName().getString());

        MinecraftServer server = Host.start(world);
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "callatia");
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "nosuchcommand");
        assertEquals("[RED] Unknown or incomplete command", server.consoleMessages.get(0).toString());
        assertEquals("[RED] Unknown command", server.consoleMessages.get(1).toString());
        server.stop();
    }
}
