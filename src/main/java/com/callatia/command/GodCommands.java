/*
 * Adds the /callatia command tree for operators: setgear opens the gear chest, and spawn creates a
 * number of mobs of a given type about ten blocks ahead of the caller, dressed in the saved gear.
 * Both subcommands need a player as source and fail through getPlayerOrException otherwise.
 * Spawned mobs take copies of gear slot 0 (main hand), 36 to 39 (armour) and 40 (off hand) from
 * GodGearState, so later changes to the chest do not alter mobs already in the world.
 */
package com.callatia.command;

import com.callatia.gear.GodGearChestMenu;
import com.callatia.gear.GodGearState;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Registers /callatia with the setgear and spawn subcommands, all gated by isOp.
 */
public class GodCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("callatia")
                .requires(GodCommands::isOp)
                .then(Commands.literal("setgear")
                    .executes(ctx -> openSetGear(ctx.getSource()))
                )
                .then(Commands.literal("spawn")
                    .then(Commands.argument("mob", StringArgumentType.word())
                        .then(Commands.argument("count", IntegerArgumentType.integer(1, 500))
                            .executes(ctx -> spawnMobs(
                                ctx.getSource(),
                                StringArgumentType.getString(ctx, "mob"),
                                IntegerArgumentType.getInteger(ctx, "count")
                            ))
                        )
                    )
                )
        );
    }

    /**
     * Player sources pass only if their UUID and scoreboard name are on the server's op list; any
     * non-player source, such as the console or a command block, gets true.
     */
    private static boolean isOp(CommandSourceStack src) {
        var e = src.getEntity();
        if (e instanceof ServerPlayer sp) {
            return src.getServer().getPlayerList().isOp(new NameAndId(sp.getUUID(), sp.getScoreboardName()));
        }
        return true;
    }

    // ── /callatia setgear ───────────────────────────────────────────────────

    private static int openSetGear(CommandSourceStack source) throws CommandSyntaxException {
        // Throws a command syntax error back to the sender when the source is not a player, so the
        // console cannot open the menu.
        ServerPlayer sp = source.getPlayerOrException();
        sp.openMenu(GodGearChestMenu.createProvider());
        sp.sendSystemMessage(
            Component.literal("God Gear: 0-35=esya | 36=kask | 37=gogus | 38=pantolon | 39=bot | 40=2.el | Kapatinca kaydedilir")
                .withStyle(ChatFormatting.YELLOW)
        );
        return 1;
    }

    // ── /callatia spawn <mob> <count> ──────────────────────────────────────

    private static int spawnMobs(CommandSourceStack source, String mobId, int count)
            throws CommandSyntaxException {
        ServerPlayer sp    = source.getPlayerOrException();
        ServerLevel  level = source.getLevel();

        // Bare ids get the minecraft namespace: zombie becomes minecraft:zombie, while an id that
        // already has a colon is used as typed.
        String fullId = mobId.contains(":") ? mobId : "minecraft:" + mobId;
        Identifier id;
        // parse throws for ids containing characters it rejects, such as an uppercase letter; that
        // is reported as an invalid id and the command returns 0.
        try { id = Identifier.parse(fullId); }
        catch (Exception e) {
            source.sendFailure(Component.literal("Gecersiz mob ID: " + mobId));
            return 0;
        }

        // A well-formed id that is not a registered entity type ends the command with 0 before
        // anything is spawned.
        var typeOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(id);
        if (typeOpt.isEmpty()) {
            source.sendFailure(Component.literal("Mob bulunamadi: " + mobId).withStyle(ChatFormatting.RED));
            return 0;
        }

        EntityType<?> entityType = typeOpt.get();

        // Oyuncunun bakış yönünde alan
        Vec3 look = sp.getLookAngle();
        // The look vector has length 1, so the point is at most ten blocks away horizontally: a
        // player at x=100 looking level along +x gets spawnX=110, while looking straight down
        // gives almost no offset.
        double spawnX = sp.getX() + look.x * 10;
        double spawnZ = sp.getZ() + look.z * 10;

        // Flooring finds the column that holds the point, so -3.7 lies in column -4. The height is
        // read from that column's top motion-blocking, non-leaf block.
        int groundY = level.getHeight(
            net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            (int) Math.floor(spawnX), (int) Math.floor(spawnZ)
        );

        // Fetched once before the loop; it is null outside a running server's lifetime, and then
        // mobs spawn without gear.
        GodGearState gearState = GodGearState.get();
        int spawned = 0;

        for (int i = 0; i < count; i++) {
            Entity entity = entityType.create(level, EntitySpawnReason.COMMAND);
            // The loop stops at the first null from create, and spawned counts only entities
            // actually added, so the message and result can be below count.
            if (entity == null) break;

            // Every mob is placed on the same point and faces the player's yaw.
            entity.setPos(spawnX, groundY, spawnZ);
            entity.setYRot(sp.getYRot());

            // Canlı moblara gear uygula
            if (entity instanceof LivingEntity living && gearState != null) {
                applyGear(living, gearState);
            }

            level.addFreshEntity(entity);
            spawned++;
        }

        final int finalSpawned = spawned;
        // The true flag also lets the success message be broadcast to other operators.
        source.sendSuccess(
            () -> Component.literal(finalSpawned + "x " + mobId + " spawn edildi.").withStyle(ChatFormatting.GREEN),
            true
        );
        // The number actually spawned becomes the command's result.
        return spawned;
    }

    /**
     * Kayıtlı gear'ı LivingEntity'ye uygular.
     */
    private static void applyGear(LivingEntity mob, GodGearState state) {
        // MAINHAND = slot 0 (kutu slotu 0) — tüm gear kutudan gelir
        ItemStack mainhand = state.getSlot(0);
        // Each stack is copied so every mob owns its own item and the stored gear is untouched by
        // what happens to the mob's; an empty slot leaves that equipment slot as the new mob
        // already had it.
        if (!mainhand.isEmpty()) {
            mob.setItemSlot(EquipmentSlot.MAINHAND, mainhand.copy());
        }

        // Zırh (head=36, chest=37, legs=38, feet=39)
        ItemStack head  = state.getSlot(36);
        ItemStack chest = state.getSlot(37);
        ItemStack legs  = state.getSlot(38);
        ItemStack feet  = state.getSlot(39);

        if (!head.isEmpty()) mob.setItemSlot(EquipmentSlot.HEAD, head.copy());
        if (!chest.isEmpty()) mob.setItemSlot(EquipmentSlot.CHEST, chest.copy());
        if (!legs.isEmpty()) mob.setItemSlot(EquipmentSlot.LEGS, legs.copy());
        if (!feet.isEmpty()) mob.setItemSlot(EquipmentSlot.FEET, feet.copy());

        // Offhand (slot 40)
        ItemStack offhand = state.getSlot(40);
        if (!offhand.isEmpty()) {
            mob.setItemSlot(EquipmentSlot.OFFHAND, offhand.copy());
        }

        // Loot pickup is turned off only for Mob instances; other living entities, such as armour
        // stands, skip this step.
        if (mob instanceof Mob m) m.setCanPickUpLoot(false);
    }
}
