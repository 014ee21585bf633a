/*
 * Checks the two god weapons from end to end. It covers their item components and attribute
 * modifiers, their tooltips, the enchanted template stacks built on server start, and the periodic
 * enchanting of plain weapons held by survival players. It also covers the creative tab contents,
 * the mace and spear dashes with their cooldowns, and the spear's effect on hunger. Each test
 * first turns the player to yaw -90, which is +x, so every dash vector lies along x. levels()
 * reduces an enchantment component to a map from registry path to level, so a stack can be
 * compared with SPEAR or MACE, and an empty map means "not enchanted".
 */
package com.callatia.item;

import static org.junit.jupiter.api.Assertions.*;

import com.callatia.ServerTest;
import com.callatia.tab.GodCreativeTab;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers.Entry;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GodWeaponsTest extends ServerTest {
    /**
     * These are the expected enchantment levels, keyed by registry path. Map equality ignores
     * order, so only the set of enchantments and their levels matter.
     */
    static final Map<String, Integer> SPEAR = Map.of("sharpness", 10, "fire_aspect", 2, "knockback", 2, "looting", 3, "unbreaking", 3, "lunge", 5);
    static final Map<String, Integer> MACE = Map.of("breach", 5, "density", 5, "wind_burst", 3, "mending", 1, "unbreaking", 3);

    @BeforeEach
    void faceEast() { player.setYRot(-90); }

    static Map<String, Integer> levels(ItemStack stack) {
        // A stack with no enchantment component yields the EMPTY set here rather than failing,
        // which is how the plain-stack assertions get Map.of(). The key is cast to
        // Holder.Reference to read its registry path.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().entrySet().stream()
            .collect(Collectors.toMap(e -> ((Holder.Reference<?>) e.getKey()).key().identifier().path(), Map.Entry::getValue));
    }

    static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        // Any item that is not a GodSpearItem is cast to GodMaceItem, so only the two god weapons
        // may be passed. The lines are collected through the sink and then reduced to plain
        // strings.
        if (item instanceof GodSpearItem spear) spear.appendHoverText(new ItemStack(item), null, null, lines::add, null);
        else ((GodMaceItem) item).appendHoverText(new ItemStack(item), null, null, lines::add, null);
        return lines.stream().map(Component::getString).toList();
    }

    static void assertWeapon(Item item, double damage, double speed) {
        ItemStack stack = new ItemStack(item);
        assertEquals(9999, stack.get(DataComponents.MAX_DAMAGE));
        assertEquals(Rarity.EPIC, stack.get(DataComponents.RARITY));
        assertEquals(true, stack.get(DataComponents.DAMAGE_RESISTANT));
        List<Entry> modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        // The modifiers must be exactly attack damage and then attack speed, in that order, with
        // nothing else.
        assertEquals(List.of(Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED), modifiers.stream().map(Entry::attribute).toList());
        assertEquals(List.of(damage, speed), modifiers.stream().map(e -> e.modifier().amount()).toList());
        // Both modifiers add a flat amount while the item is in the main hand. With the player's
        // base attack speed of 4, the spear's -2.4 gives 1.6 swings per second and the mace's -3.4
        // gives 0.6.
        assertTrue(modifiers.stream().allMatch(e -> e.slot() == EquipmentSlotGroup.MAINHAND
            && e.modifier().operation() == AttributeModifier.Operation.ADD_VALUE));
    }

    @Test
    void weaponsCarryTheirPropertiesAndTooltips() {
        assertWeapon(GodItems.GOD_SPEAR, 11, -2.4);
        assertWeapon(GodItems.GOD_MACE, 9, -3.4);
        // Using the spear does nothing, because the spear's dash is tied to a swing, not to use.
        assertEquals(InteractionResult.PASS, GodItems.GOD_SPEAR.use(server.overworld(), player, InteractionHand.MAIN_HAND));
        assertEquals(List.of("⚡ Shift + Sol Tık: Dash (15s cd)", "Efsanevi bir mızrak — açlık tüketmez",
            "Büyüler: Sharpness X · Fire Aspect II · Knockback II", "         Lunge V · Looting III · Unbreaking III"), tooltip(GodItems.GOD_SPEAR));
        assertEquals(List.of("💨 Shift + Sağ Tık: Dash (20s cd)", "Efsanevi bir gürzeç",
            "Büyüler: Breach V · Density V · Wind Burst III", "         Mending · Unbreaking III"), tooltip(GodItems.GOD_MACE));
    }

    @Test
    void serverStartBuildsTheEnchantedTemplates() {
        // startServer has just started a server, and that server start is what filled both
        // template fields.
        assertEquals(SPEAR, levels(GodItems.enchantedSpear));
        assertEquals(MACE, levels(GodItems.enchantedMace));
    }

    @Test
    void everyTwentiethTickEnchantsPlainWeaponsOfSurvivalPlayersOnly() {
        // This spear already carries the mace's enchantments. It still holds MACE after the pass,
        // which shows that enchanted stacks are left alone rather than reset to the spear's set.
        ItemStack touched = new ItemStack(GodItems.GOD_SPEAR);
        GodItems.applyMaceEnchantments(touched, server.registryAccess());
        player.getInventory().setItem(3, new ItemStack(GodItems.GOD_SPEAR));
        player.getInventory().setItem(10, new ItemStack(GodItems.GOD_MACE));
        player.getInventory().setItem(5, touched);
        player.getInventory().setItem(7, new ItemStack(Items.MACE));
        ServerPlayer creative = join(UUID.randomUUID(), true);
        // This player is both op and creative, and the later check shows that creative inventories
        // are skipped.
        creative.creative = true;
        creative.getInventory().setItem(0, new ItemStack(GodItems.GOD_SPEAR));

        // After 19 ticks of a new server nothing has changed. The pass first runs on the 20th
        // tick.
        for (int i = 0; i < 19; i++) server.tickServer();
        assertEquals(Map.of(), levels(player.getInventory().getItem(3)));
        server.tickServer();
        assertEquals(SPEAR, levels(player.getInventory().getItem(3)));
        assertEquals(MACE, levels(player.getInventory().getItem(10)));
        assertEquals(MACE, levels(player.getInventory().getItem(5)));
        // A vanilla mace is not a god weapon, so it is never enchanted.
        assertEquals(Map.of(), levels(player.getInventory().getItem(7)));
        assertEquals(Map.of(), levels(creative.getInventory().getItem(0)));
    }

    @Test
    void tabsListTheWeapons() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(GodCreativeTab.GOD_WEAPONS_KEY.identifier()).orElseThrow();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        List<ItemStack> items = tab.getDisplayItems();
        // The mod's own tab lists the spear, the mace and a player head, in that order.
        assertEquals(List.of(GodItems.GOD_SPEAR, GodItems.GOD_MACE, Items.PLAYER_HEAD), items.stream().map(ItemStack::getItem).toList());
        assertEquals(SPEAR, levels(items.get(0)));
        // The tab's icon is the enchanted mace template.
        assertEquals(MACE, levels(tab.getIconItem()));

        ItemStack spear = GodItems.enchantedSpear, mace = GodItems.enchantedMace;
        // Without templates the tab falls back to plain stacks. The fields are put back before the
        // assertion, so a failing check does not leave them null for later tests.
        GodItems.enchantedSpear = GodItems.enchantedMace = null; // as before any server has started
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        GodItems.enchantedSpear = spear;
        GodItems.enchantedMace = mace;
        assertTrue(tab.getDisplayItems().stream().allMatch(s -> levels(s).isEmpty()));

        CreativeModeTab combat = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(CreativeModeTabs.COMBAT.identifier()).orElseThrow();
        combat.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        // The two plain weapons are added to the vanilla combat tab at positions 1 and 2, right
        // after its first entry.
        List<ItemStack> added = combat.getDisplayItems().subList(1, 3);
        assertEquals(List.of(GodItems.GOD_SPEAR, GodItems.GOD_MACE), added.stream().map(ItemStack::getItem).toList());
        assertTrue(added.stream().allMatch(s -> levels(s).isEmpty()));
    }

    @Test
    void maceDashPushesOnceAWhileAndSaysWhenReady() {
        // Without sneaking, the mace's use passes and nothing moves.
        assertEquals(InteractionResult.PASS, GodItems.GOD_MACE.use(server.overworld(), player, InteractionHand.MAIN_HAND));
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, GodItems.GOD_MACE.use(server.overworld(), player, InteractionHand.MAIN_HAND));
        // The sneaking dash sets the motion to 3 blocks per tick forward (east here) and 0.8 up.
        assertEquals("(3.00, 0.80, 0.00)", player.getDeltaMovement().toString());
        // The new motion is also sent to the player's client as a motion packet, and it is the
        // first packet sent.
        assertEquals(player.getDeltaMovement(), ((ClientboundSetEntityMotionPacket) player.connection.sent.get(0)).movement());
        assertEquals(List.of(ParticleTypes.GUST), server.overworld().particles);

        server.tickServer();
        // One tick after the dash the mace is still cooling down. 399 ticks are left, or 19.95 s,
        // which is shown as 20s.
        assertEquals(InteractionResult.FAIL, GodItems.GOD_MACE.use(server.overworld(), player, InteractionHand.MAIN_HAND));
        assertEquals("[YELLOW] ⏳ Dash bekleniyor: 20s", player.overlayMessages.get(0).toString());
        for (int i = 0; i < 398; i++) server.tickServer();
        // The ready message has not appeared after 399 ticks in total.
        assertEquals(1, player.overlayMessages.size());
        for (int i = 0; i < 5; i++) server.tickServer();
        // Within the next five ticks the 20 s (400-tick) cooldown ends, and the ready message is
        // shown exactly once.
        assertEquals("[AQUA, BOLD] 💨 Dash hazır!", player.overlayMessages.get(1).toString());
        assertEquals(2, player.overlayMessages.size());
        assertEquals(InteractionResult.SUCCESS, GodItems.GOD_MACE.use(server.overworld(), player, InteractionHand.MAIN_HAND));
    }

    @Test
    void sneakingMainHandSwingWithTheSpearDashesOnceInFifteenSeconds() {
        // An unsneaking swing, a sneaking swing with the mace, and an off-hand swing with the
        // spear all leave the player still and send no packet.
        player.swing(InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(true);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(GodItems.GOD_MACE));
        player.swing(InteractionHand.MAIN_HAND);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(GodItems.GOD_SPEAR));
        player.swing(InteractionHand.OFF_HAND);
        assertEquals("(0.00, 0.00, 0.00)", player.getDeltaMovement().toString());
        assertTrue(player.connection.sent.isEmpty());

        player.swing(InteractionHand.MAIN_HAND);
        // Unlike the mace's dash, the spear's dash has no upward part, only 3 blocks per tick
        // forward.
        assertEquals("(3.00, 0.00, 0.00)", player.getDeltaMovement().toString());
        assertEquals(1, player.connection.sent.size());
        player.setDeltaMovement(0, 0, 0);
        // A second swing within the same tick is blocked by the 15 s cooldown: there is no motion
        // and no further packet.
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals("(0.00, 0.00, 0.00)", player.getDeltaMovement().toString());
        assertEquals(1, player.connection.sent.size());
    }

    @Test
    void spearInMainHandStopsFoodExhaustion() {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(GodItems.GOD_SPEAR));
        player.causeFoodExhaustion(2);
        // Holding the spear in the main hand drops the exhaustion entirely. The mace does not, so
        // 2 is added as usual.
        assertEquals(0, player.foodExhaustion);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(GodItems.GOD_MACE));
        player.causeFoodExhaustion(2);
        assertEquals(2, player.foodExhaustion);
    }
}
