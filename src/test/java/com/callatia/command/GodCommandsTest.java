/*
 * Runs the /callatia setgear and /callatia spawn commands through the server's command dispatcher
 * and checks the replies, the gear chest menu, the saved gear file and the spawned mobs. setgear
 * opens a menu, and its slots go into GodGearState and callatia_gear.json in the world folder when
 * it closes. spawn puts copies of that stored gear on each new mob. The slot-to-equipment mapping
 * shown in the spawn test is also the layout the menu saves.
 */
package com.callatia.command;

import static org.junit.jupiter.api.Assertions.*;

import com.callatia.ServerTest;
import com.callatia.gear.GodGearChestMenu;
import com.callatia.gear.GodGearState;
import com.callatia.item.GodItems;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.util.UUID;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class GodCommandsTest extends ServerTest {
    @Test
    void opGateLetsConsoleAndOpsThroughOnly() {
        // A non-op fails the node's requirement, so the callatia literal is skipped and the root
        // answers as for an unknown word, with no menu opened.
        ServerPlayer other = join(UUID.randomUUID(), false);
        assertEquals("[RED] Unknown command", run(other, "/callatia setgear"));
        assertNull(other.containerMenu);
        // The console passes the op gate but gets no further, since setgear needs a player source.
        assertEquals("[RED] A player is required to run this command here", console("callatia setgear"));
        run(player, "/callatia setgear");
        assertInstanceOf(GodGearChestMenu.class, player.containerMenu);
    }

    @Test
    void setGearSavesSlotsOnCloseAndLoadsThemAfterRestart() throws Exception {
        assertTrue(run(player, "/callatia setgear").startsWith("[YELLOW] God Gear: 0-35=esya | 36=kask"));
        assertEquals("God Gear  [Kapat = Kaydet]", ((ClientboundOpenScreenPacket) player.connection.sent.get(0)).title().getString());
        GodGearChestMenu menu = (GodGearChestMenu) player.containerMenu;
        // Five rows give 45 slots, but only slots 0 to 40 are stored: 0 to 35 for items, 36 to 39
        // for armour and 40 for the offhand.
        assertEquals(5, menu.getRowCount());
        menu.getContainer().setItem(0, GodItems.enchantedSpear.copy());
        menu.getContainer().setItem(40, new ItemStack(Items.MACE, 2));
        // Slot 41 lies past the 41 stored entries, so this star is neither saved nor loaded again
        // (see the empty slot 41 after the restart).
        menu.getContainer().setItem(41, new ItemStack(Items.NETHER_STAR));
        player.closeContainer();
        assertTrue(GodGearState.get().getSlot(40).is(Items.MACE));
        var saved = JsonParser.parseString(Files.readString(world.resolve("callatia_gear.json"))).getAsJsonArray();
        assertEquals(41, saved.size());
        // Empty slots are kept as JSON null, so each index in the array stays the slot number.
        assertTrue(saved.get(1).isJsonNull());

        // The @TempDir path stays the same within the test, so the restarted server reads the file
        // written above.
        server.stop();
        startServer();
        run(player, "/callatia setgear");
        Container loaded = ((GodGearChestMenu) player.containerMenu).getContainer();
        assertEquals(GodItems.enchantedSpear.get(DataComponents.ENCHANTMENTS).levels(), loaded.getItem(0).get(DataComponents.ENCHANTMENTS).levels());
        assertEquals(2, loaded.getItem(40).getCount());
        assertTrue(loaded.getItem(41).isEmpty());
    }

    @Test
    void spawnPutsGearedMobsTenBlocksAheadOnTheGround() {
        player.setPos(0.5, 64, 0.5);
        player.setYRot(-90); // east
        // The saved slots are paired with the equipment slots by index. For example, saved slot 36
        // goes to HEAD and saved slot 40 goes to OFFHAND.
        int[] slots = {0, 36, 37, 38, 39, 40};
        EquipmentSlot[] worn = {EquipmentSlot.MAINHAND, EquipmentSlot.HEAD, EquipmentSlot.CHEST,
            EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.OFFHAND};
        ItemStack[] gear = new ItemStack[41];
        // Counts 1 to 6 mark each source slot, so a stack landing in the wrong equipment slot
        // shows as a wrong count.
        for (int i = 0; i < slots.length; i++) gear[slots[i]] = new ItemStack(Items.NETHER_STAR, i + 1);
        gear[1] = new ItemStack(Items.MACE);
        GodGearState.get().setSlots(gear);
        // The player at (0.5, 0.5) faces yaw -90, which is +x, so the point ten blocks ahead is x
        // = 10.5, in column (10, 0), whose surface is set at y = 70.
        server.overworld().setHeight(10, 0, 70);

        assertEquals("[GREEN] 3x zombie spawn edildi.", run(player, "/callatia spawn zombie 3"));
        assertEquals(3, server.overworld().entities.size());
        for (var entity : server.overworld().entities) {
            Mob zombie = (Mob) entity;
            assertEquals(10.5, zombie.getX(), 1e-9);
            assertEquals(70, zombie.getY());
            assertEquals(-90, zombie.getYRot());
            assertFalse(zombie.canPickUpLoot());
            for (int i = 0; i < slots.length; i++) {
                assertEquals(i + 1, zombie.getItemBySlot(worn[i]).getCount());
                // Each mob gets its own copy of each stack, not the stored instance.
                assertNotSame(GodGearState.get().getSlot(slots[i]), zombie.getItemBySlot(worn[i]));
            }
        }
    }

    @Test
    void spawnReadsTheColumnThatHoldsANegativePoint() {
        player.setPos(6.3, 64, 0.5);
        // Flooring gives column -4 for x = -3.7. Rounding toward zero would give column -3, which
        // has no height set, so the mob would not land at 70.
        player.setYRot(90); // west: the point is x = -3.7, in column -4
        server.overworld().setHeight(-4, 0, 70);
        run(player, "/callatia spawn zombie 1");
        assertEquals(70, server.overworld().entities.get(0).getY());
    }

    @Test
    void spawnRefusesBadInputAndAddsNonLivingTypesWithoutGear() {
        // "Zombie" passes the word argument's character check, so it is the command itself that
        // rejects the capitalised ID.
        assertEquals("Gecersiz mob ID: Zombie", run(player, "/callatia spawn Zombie 1"));
        assertEquals("[RED] Mob bulunamadi: dragon", run(player, "/callatia spawn dragon 1"));
        // The count argument is bounded to 1 to 500, and the parser rejects both ends before the
        // command runs.
        assertEquals("[RED] Integer must not be less than 1, found 0", run(player, "/callatia spawn zombie 0"));
        assertEquals("[RED] Integer must not be more than 500, found 501", run(player, "/callatia spawn zombie 501"));
        assertEquals("[RED] A player is required to run this command here", console("callatia spawn zombie 1"));
        assertTrue(server.overworld().entities.isEmpty());

        // "item" names a non-living type. It is added as an ItemEntity with an empty stack, and
        // the stored spear is not put on it.
        GodGearState.get().setSlots(new ItemStack[] {new ItemStack(GodItems.GOD_SPEAR)});
        run(player, "/callatia spawn item 1");
        assertTrue(((ItemEntity) server.overworld().entities.get(0)).getItem().isEmpty());
    }
}
