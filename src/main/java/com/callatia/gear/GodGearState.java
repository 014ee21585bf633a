/*
 * Keeps 41 item stacks of gear in memory and mirrors them to a JSON file. init loads the file when
 * a server starts and caches the server for the registry access that both reading and writing
 * need; shutdown clears both, after which get returns null. The menu writes slots through setSlots
 * and then calls save, while spawned mobs read them through getSlot.
 */
package com.callatia.gear;

import com.callatia.CallaTiaMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mojang.serialization.JsonOps;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Gear for the running world, held as one instance per server start. It is stored in
 * callatia_gear.json in the world root as a JSON array whose index is the slot; empty slots are
 * null.
 */
public class GodGearState {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null before init and after shutdown, so every caller of get has to check for null.
     */
    private static GodGearState INSTANCE;
    /**
     * While this is unset, save returns early and getRegistryAccess gives null.
     */
    private static MinecraftServer cachedServer;

    /** Toplam slot sayısı: 0-35 eşya + 36-40 zırh/offhand */
    public static final int TOTAL_SLOTS = 41;

    /**
     * Holds no null entries: the constructor fills EMPTY, and setSlots and load store only EMPTY
     * or a stack.
     */
    private final ItemStack[] slots = new ItemStack[TOTAL_SLOTS];
    private File dataFile;

    public GodGearState() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public ItemStack getSlot(int index) {
        // Out-of-range indexes such as -1 or 41 give EMPTY instead of throwing. The stored stack
        // itself is returned, so callers copy it before handing it on, as the menu and applyGear
        // do.
        if (index < 0 || index >= TOTAL_SLOTS) return ItemStack.EMPTY;
        return slots[index];
    }

    public void setSlots(ItemStack[] from) {
        // Stops at the shorter array: a 10-element input updates slots 0 to 9 and leaves 10 to 40
        // as they were; null entries become EMPTY and the rest are copied.
        for (int i = 0; i < TOTAL_SLOTS && i < from.length; i++) {
            slots[i] = from[i] == null ? ItemStack.EMPTY : from[i].copy();
        }
    }

    public static void init(MinecraftServer server) {
        cachedServer = server;
        // Loading reads the world path and registries from the server, so it runs only once a
        // server has started.
        INSTANCE = load(server);
    }

    public static void shutdown() { INSTANCE = null; cachedServer = null; }
    public static GodGearState get() { return INSTANCE; }

    public static HolderLookup.Provider getRegistryAccess() {
        return cachedServer != null ? cachedServer.registryAccess() : null;
    }

    private static GodGearState load(MinecraftServer server) {
        GodGearState state = new GodGearState();
        Path worldRoot = server.getWorldPath(LevelResource.ROOT);
        // The path is set before the existence check, so a missing file still leaves a target that
        // the first save creates.
        state.dataFile = worldRoot.resolve("callatia_gear.json").toFile();
        if (!state.dataFile.exists()) return state;

        try (Reader r = new FileReader(state.dataFile)) {
            JsonArray arr = GSON.fromJson(r, JsonArray.class);
            // Gson returns null for an empty file, which leaves an all-EMPTY state.
            if (arr == null) return state;
            // Registry-aware ops let the codec resolve item ids and components against this
            // world's registries.
            RegistryOps<JsonElement> ops = server.registryAccess().createSerializationContext(JsonOps.INSTANCE);
            // Entries past index 40 are ignored, and a shorter array leaves the remaining slots
            // EMPTY.
            for (int i = 0; i < arr.size() && i < TOTAL_SLOTS; i++) {
                JsonElement el = arr.get(i);
                if (el == null || el.isJsonNull()) continue;
                // A slot that fails to parse becomes EMPTY while the others still load. An I/O or
                // JSON error is logged and stops loading with the slots read so far.
                state.slots[i] = ItemStack.OPTIONAL_CODEC.parse(ops, el)
                    .result().orElse(ItemStack.EMPTY);
            }
        } catch (Exception e) {
            CallaTiaMod.LOGGER.error("Could not read {}", state.dataFile, e);
        }
        return state;
    }

    public void save() {
        // dataFile is set only by load, so a state built directly with the constructor is never
        // written.
        if (dataFile == null || cachedServer == null) return;
        try {
            RegistryOps<JsonElement> ops = cachedServer.registryAccess().createSerializationContext(JsonOps.INSTANCE);
            JsonArray arr = new JsonArray();
            // All 41 slots are written in order so each array index is its slot again on reload;
            // empty stacks and stacks the codec cannot encode become null.
            for (ItemStack stack : slots) {
                if (stack == null || stack.isEmpty()) {
                    arr.add(JsonNull.INSTANCE);
                } else {
                    JsonElement el = ItemStack.OPTIONAL_CODEC.encodeStart(ops, stack).result().orElse(null);
                    arr.add(el != null ? el : JsonNull.INSTANCE);
                }
            }
            // Makes sure the world folder exists before the writer opens the file, which replaces
            // any earlier contents.
            dataFile.getParentFile().mkdirs();
            try (Writer w = new FileWriter(dataFile)) {
                GSON.toJson(arr, w);
            }
        } catch (Exception e) {
            CallaTiaMod.LOGGER.error("Could not write {}", dataFile, e);
        }
    }
}
