package com.callatia;

import static org.junit.jupiter.api.Assertions.*;

import com.callatia.item.GodItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

class ModLoadTest extends ServerTest {
    @Test
    void loaderRegistersItemsTabAndCommand() {
        assertTrue(LOAD_LOG.contains("CallaTia mod loaded!"), LOAD_LOG);
        assertSame(GodItems.GOD_SPEAR, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_spear")).orElseThrow());
        assertSame(GodItems.GOD_MACE, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_mace")).orElseThrow());
        assertEquals("itemGroup.callatia.god_weapons", BuiltInRegistries.CREATIVE_MODE_TAB
            .getOptional(Identifier.parse("callatia:god_weapons")).orElseThrow().getDisplayName().getString());
        assertEquals("[RED] Unknown or incomplete command", console("callatia"));
        assertEquals("[RED] Unknown command", console("nosuchcommand"));
    }
}
