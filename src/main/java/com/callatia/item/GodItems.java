/*
 * Registers two custom weapons, a spear and a mace, whose properties fix their durability, rarity,
 * fire resistance and main-hand attack-damage and attack-speed modifiers, and hooks three server
 * events. When the server starts, it builds one enchanted reference stack of each item from the
 * server's enchantment registry. Every twentieth server tick, it scans each non-creative player's
 * inventory and writes the fixed enchantment set onto any spear or mace that has none. Every tick,
 * it drains the mace's shared dash-ready map and shows an action-bar message to each player whose
 * ready tick has been reached.
 */
package com.callatia.item;

import com.callatia.CallaTiaMod;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class GodItems {

    // ── Item key'leri ────────────────────────────────────────────────────────
    public static final ResourceKey<Item> GOD_SPEAR_KEY = ResourceKey.create(
        Registries.ITEM, Identifier.fromNamespaceAndPath("callatia", "god_spear")
    );
    public static final ResourceKey<Item> GOD_MACE_KEY = ResourceKey.create(
        Registries.ITEM, Identifier.fromNamespaceAndPath("callatia", "god_mace")
    );

    // ── Modifier ID'leri ──────────────────────────────────────────────────────
    public static final Identifier SPEAR_DAMAGE_ID =
        Identifier.fromNamespaceAndPath("callatia", "spear_attack_damage");
    /**
     * Each modifier has its own identifier, so the spear's and the mace's modifiers stay separate
     * entries on the same attribute.
     */
    public static final Identifier SPEAR_SPEED_ID =
        Identifier.fromNamespaceAndPath("callatia", "spear_attack_speed");
    public static final Identifier MACE_DAMAGE_ID =
        Identifier.fromNamespaceAndPath("callatia", "mace_attack_damage");
    public static final Identifier MACE_SPEED_ID =
        Identifier.fromNamespaceAndPath("callatia", "mace_attack_speed");

    // ── Item nesneleri ────────────────────────────────────────────────────────
    public static final GodSpearItem GOD_SPEAR = new GodSpearItem(
        new Item.Properties()
            .durability(9999)
            .rarity(Rarity.EPIC)
            .fireResistant()
            .setId(GOD_SPEAR_KEY)
            // +11 damage → toplam 12 | Speed -2.4 → 1.6 saldırı/sn
            .component(DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(SPEAR_DAMAGE_ID, 11.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(SPEAR_SPEED_ID, -2.4, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                    .build()
            )
    );

    /**
     * The mace uses the same properties as the spear except for the modifier amounts: 9 against 11
     * damage, and -3.4 against -2.4 speed.
     */
    public static final GodMaceItem GOD_MACE = new GodMaceItem(
        new Item.Properties()
            .durability(9999)
            .rarity(Rarity.EPIC)
            .fireResistant()
            .setId(GOD_MACE_KEY)
            // +9 damage → toplam 10 | Speed -3.4 → 0.6 saldırı/sn (yavaş, ağır)
            .component(DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(MACE_DAMAGE_ID, 9.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(MACE_SPEED_ID, -3.4, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                    .build()
            )
    );

    // ── Enchantment edilmiş hazır stack'ler ───────────────────────────────────
    public static ItemStack enchantedSpear = null;
    /**
     * Both stay null until the server-started hook fills them, and the inventory scan uses
     * enchantedSpear being non-null as its sign that setup has run.
     */
    public static ItemStack enchantedMace  = null;

    // ── Kayıt ─────────────────────────────────────────────────────────────────
    public static void register() {
        // These are the same keys each item was given through setId, so the registry name and the
        // item's own id agree.
        Registry.register(BuiltInRegistries.ITEM, GOD_SPEAR_KEY, GOD_SPEAR);
        Registry.register(BuiltInRegistries.ITEM, GOD_MACE_KEY, GOD_MACE);

        // ── Sunucu başlangıcında enchantment stack'lerini hazırla ─────────────
        ServerLifecycleEvents.SERVER_STARTED.register(GodItems::buildEnchantedStacks);

        // ── Oyuncuların envanterindeki mızrak/gürzü tespit et, enchant et ──────
        ServerTickEvents.END_SERVER_TICK.register(GodItems::tickEnchantmentApply);

        // ── Dash cooldown mesajları ────────────────────────────────────────────
        ServerTickEvents.END_SERVER_TICK.register(GodItems::tickDashMessages);
    }

    // ── Enchantment stack oluştur ─────────────────────────────────────────────

    private static void buildEnchantedStacks(MinecraftServer server) {
        // Enchantments are looked up from the server's loaded registries, which is why the
        // reference stacks are built on server start rather than when the class loads.
        HolderLookup.Provider lookup = server.registryAccess();

        enchantedSpear = applySpearEnchantments(new ItemStack(GOD_SPEAR), lookup);
        enchantedMace  = applyMaceEnchantments(new ItemStack(GOD_MACE),   lookup);

        CallaTiaMod.LOGGER.info("CallaTia: enchanted stacks ready.");
    }

    /** Mızrak enchantment'larını ItemStack'e yaz */
    public static ItemStack applySpearEnchantments(ItemStack stack, HolderLookup.Provider lookup) {
        // lookupOrThrow throws if the registry has no enchantment registry, so a failure here
        // stops the whole method rather than producing a partly enchanted stack.
        HolderLookup.RegistryLookup<Enchantment> reg =
            lookup.lookupOrThrow(Registries.ENCHANTMENT);

        // Starting from EMPTY means that when the result is set on the stack, it replaces every
        // enchantment the stack had rather than merging with them.
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        tryAdd(m, reg, Enchantments.SHARPNESS,      10);
        tryAdd(m, reg, Enchantments.FIRE_ASPECT,     2);
        tryAdd(m, reg, Enchantments.KNOCKBACK,       2);
        tryAdd(m, reg, Enchantments.LOOTING,         3);
        tryAdd(m, reg, Enchantments.UNBREAKING,      3);
        tryAdd(m, reg, Enchantments.LUNGE,           5);

        // The stack passed in is changed in place and also returned, so the inventory scan can
        // ignore the return value while buildEnchantedStacks stores it.
        stack.set(DataComponents.ENCHANTMENTS, m.toImmutable());
        return stack;
    }

    /** Gürz enchantment'larını ItemStack'e yaz */
    public static ItemStack applyMaceEnchantments(ItemStack stack, HolderLookup.Provider lookup) {
        HolderLookup.RegistryLookup<Enchantment> reg =
            lookup.lookupOrThrow(Registries.ENCHANTMENT);

        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        tryAdd(m, reg, Enchantments.BREACH,     5);
        tryAdd(m, reg, Enchantments.DENSITY,    5);
        tryAdd(m, reg, Enchantments.WIND_BURST, 3);
        tryAdd(m, reg, Enchantments.MENDING,    1);
        tryAdd(m, reg, Enchantments.UNBREAKING, 3);

        stack.set(DataComponents.ENCHANTMENTS, m.toImmutable());
        return stack;
    }

    private static void tryAdd(ItemEnchantments.Mutable m,
                                HolderLookup.RegistryLookup<Enchantment> reg,
                                ResourceKey<Enchantment> key,
                                int level) {
        // An enchantment key missing from the registry is skipped silently, so the stack still
        // gets every enchantment that does exist.
        reg.get(key).ifPresent(holder -> m.set(holder, level));
    }

    // ── Oyuncuların envanterine enchantment uygula ────────────────────────────

    private static void tickEnchantmentApply(MinecraftServer server) {
        // With the modulo check, the scan runs on ticks 0, 20, 40 and so on, once a second at the
        // normal tick rate, instead of on every tick.
        if (server.getTickCount() % 20 != 0) return; // saniyede bir kontrol
        // Before the start hook has run, the scan is skipped entirely.
        if (enchantedSpear == null) return;

        HolderLookup.Provider lookup = server.registryAccess();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.isCreative()) continue; // creative oyuncular atlanır

            var inv = player.getInventory();
            // Every slot the inventory reports is checked, not just the hotbar.
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack stack = inv.getItem(i);
                if (stack.isEmpty()) continue;

                // Only stacks with no enchantments at all are touched, so a spear or mace carrying
                // even one enchantment from elsewhere is left as it is and never gets the full
                // set.
                if (stack.is(GOD_SPEAR) && isUnenchanted(stack)) {
                    applySpearEnchantments(stack, lookup);
                } else if (stack.is(GOD_MACE) && isUnenchanted(stack)) {
                    applyMaceEnchantments(stack, lookup);
                }
            }
        }
    }

    /**
     * A stack without the enchantments component counts as unenchanted, through the EMPTY default.
     */
    private static boolean isUnenchanted(ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
    }

    // ── Dash cooldown mesajı ──────────────────────────────────────────────────

    private static void tickDashMessages(MinecraftServer server) {
        long tick = server.overworld().getGameTime();
        Map<UUID, Long> pending = GodMaceItem.DashReadyTracker.pending;
        // Returning early when nothing is scheduled skips building the removeIf pass on most
        // ticks.
        if (pending.isEmpty()) return;

        // removeIf both fires and clears each due entry: for example, an entry due at 1400 is kept
        // at tick 1399 and then sent and removed at tick 1400.
        pending.entrySet().removeIf(entry -> {
            if (tick >= entry.getValue()) {
                // A player who has logged off is not found, so their message is dropped, but the
                // entry is still removed below.
                ServerPlayer p = server.getPlayerList().getPlayer(entry.getKey());
                if (p != null) {
                    p.sendOverlayMessage(
                        Component.literal("💨 Dash hazır!")
                            .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)
                    );
                }
                return true;
            }
            return false;
        });
    }
}
