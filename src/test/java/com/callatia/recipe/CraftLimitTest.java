/*
 * Checks that each player can take each god weapon from a crafting result only once. A refusal
 * shows up in ResultSlot.mayPickup, and only onTake records the craft in GodCraftState. The state
 * is saved to callatia_crafts.json in the world folder and is read again when a server starts. The
 * tests also cover a broken save file, slots and items outside the limit, a stopped server, and
 * the bundled recipe files.
 */
package com.callatia.recipe;

import static org.junit.jupiter.api.Assertions.*;

import com.callatia.ServerTest;
import com.callatia.item.GodItems;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.UUID;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CraftLimitTest extends ServerTest {
    /**
     * Each call builds a new one-slot container holding a plain stack, owned by the test's own
     * player. The limit follows the player passed to mayPickup, not this owner.
     */
    ResultSlot result(Item item) {
        SimpleContainer container = new SimpleContainer(1);
        container.setItem(0, new ItemStack(item));
        return new ResultSlot(player, container, 0);
    }

    @Test
    void eachPlayerCraftsEachWeaponOnceEvenAcrossRestarts() throws Exception {
        ResultSlot first = result(GodItems.GOD_SPEAR);
        assertTrue(first.mayPickup(player));
        // The result slot hands out a stack carrying the template's enchantments, although a plain
        // stack was put in.
        assertEquals(GodItems.enchantedSpear.get(DataComponents.ENCHANTMENTS).levels(), first.getItem().get(DataComponents.ENCHANTMENTS).levels());
        // Asking mayPickup records nothing, so a second result is still allowed until a take
        // really happens.
        assertTrue(result(GodItems.GOD_SPEAR).mayPickup(player), "not recorded before the take, which can fail");
        first.onTake(player, first.getItem());
        // The take writes the file at once, before any server stop.
        assertTrue(Files.readString(world.resolve("callatia_crafts.json")).contains(player.getUUID().toString()));
        assertTrue(player.systemMessages.isEmpty());

        assertFalse(result(GodItems.GOD_SPEAR).mayPickup(player));
        assertEquals("[RED] Bu eşyayı zaten craftladın!", player.systemMessages.get(0).toString());
        ResultSlot mace = result(GodItems.GOD_MACE);
        assertTrue(mace.mayPickup(player));
        mace.onTake(player, mace.getItem());
        // A different player is not affected by this player's record.
        assertTrue(result(GodItems.GOD_SPEAR).mayPickup(join(UUID.randomUUID(), false)));

        UUID id = player.getUUID();
        server.stop();
        startServer();
        ServerPlayer again = join(id, false);
        // After the restart the same UUID, now as a non-op, is still refused both weapons.
        assertFalse(result(GodItems.GOD_SPEAR).mayPickup(again));
        assertFalse(result(GodItems.GOD_MACE).mayPickup(again));
    }

    @Test
    void aTruncatedCraftFileDoesNotStopTheServer() throws Exception {
        server.stop();
        // The file ends inside a string. The server still starts and treats nobody as having
        // crafted.
        Files.writeString(world.resolve("callatia_crafts.json"), "{\"spearCrafters\":[\"0f");
        startServer();
        assertTrue(result(GodItems.GOD_SPEAR).mayPickup(player));
    }

    @Test
    void otherSlotsOtherItemsAndNoStateAreNotLimited() {
        // A plain Slot over the same container is not a ResultSlot, so no limit applies.
        Slot plain = new Slot(result(GodItems.GOD_SPEAR).container, 0);
        assertTrue(plain.mayPickup(player));
        assertTrue(result(Items.MACE).mayPickup(player));
        // Once the server has stopped there is no GodCraftState. The result is then allowed, stays
        // unenchanted, and the take writes no file.
        server.stop();
        ResultSlot noState = result(GodItems.GOD_SPEAR);
        assertTrue(noState.mayPickup(player));
        noState.onTake(player, noState.getItem());
        assertNull(noState.getItem().get(DataComponents.ENCHANTMENTS));
        assertFalse(Files.exists(world.resolve("callatia_crafts.json")));
    }

    @Test
    void recipesMakeBothWeaponsFromRegisteredItems() throws Exception {
        for (Item weapon : new Item[] {GodItems.GOD_SPEAR, GodItems.GOD_MACE}) {
            // The item's toString is "callatia:god_spear" or "callatia:god_mace". Stripping the
            // namespace gives a path such as data/callatia/recipe/god_spear.json.
            String path = "data/callatia/recipe/" + weapon.toString().substring("callatia:".length()) + ".json";
            JsonObject recipe = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(path))).getAsJsonObject();
            assertEquals("minecraft:crafting_shapeless", recipe.get("type").getAsString());
            assertEquals(weapon.toString(), recipe.getAsJsonObject("result").get("id").getAsString());
            for (var ingredient : recipe.getAsJsonArray("ingredients"))
                assertTrue(BuiltInRegistries.ITEM.getOptional(Identifier.parse(ingredient.getAsString())).isPresent(), ingredient.toString());
        }
    }
}
