/*
 * Checks what the mod's entrypoints leave behind once ServerTest has run them, namely the
 * registered weapons, the creative tab and the root command, and that only a player's death drops
 * a head. Each test gets a fresh server and one op player from ServerTest.
 */
package com.callatia;

import static org.junit.jupiter.api.Assertions.*;

import com.callatia.item.GodItems;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ModLoadTest extends ServerTest {
    @Test
    void loaderRegistersItemsTabAndCommand() {
        // LOAD_LOG holds only what went to standard error while the entrypoints ran; it is passed
        // as the failure message so a miss shows the whole log.
        assertTrue(LOAD_LOG.contains("CallaTia mod loaded!"), LOAD_LOG);
        assertSame(GodItems.GOD_SPEAR, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_spear")).orElseThrow());
        assertSame(GodItems.GOD_MACE, BuiltInRegistries.ITEM.getOptional(Identifier.parse("callatia:god_mace")).orElseThrow());
        assertEquals("itemGroup.callatia.god_weapons", BuiltInRegistries.CREATIVE_MODE_TAB
            .getOptional(Identifier.parse("callatia:god_weapons")).orElseThrow().getDisplayName().getString());
        // A bare "callatia" matches the registered literal, but that node has no command of its
        // own, so it ends as incomplete. An unregistered word finds no child at the root and gives
        // the shorter message.
        assertEquals("[RED] Unknown or incomplete command", console("callatia"));
        assertEquals("[RED] Unknown command", console("nosuchcommand"));
    }

    @Test
    void aDyingPlayerDropsTheirHeadAndAMobNone() {
        player.setPos(1, 70, 2);
        player.die(new DamageSource());
        // The new world has no other entities, so the dropped head is the first one.
        ItemEntity head = (ItemEntity) server.overworld().entities.get(0);
        assertTrue(head.getItem().is(Items.PLAYER_HEAD));
        assertEquals(player.getGameProfile(), head.getItem().get(DataComponents.PROFILE).profile());
        assertEquals(List.of(1.0, 70.0, 2.0), List.of(head.getX(), head.getY(), head.getZ()));
        // The zombie's death adds nothing, so the count stays at the player's single head.
        EntityType.ZOMBIE.create(server.overworld(), EntitySpawnReason.COMMAND).die(new DamageSource());
        assertEquals(1, server.overworld().entities.size());
    }
}
