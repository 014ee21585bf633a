/*
 * Keeps, per world, the UUIDs of players who have crafted the God Spear and of those who have
 * crafted the God Mace, stored as a JSON file of UUID strings in the world root. init caches the
 * server and loads the file, and get returns that single instance. shutdown clears both fields, so
 * get and getRegistryAccess return null until the next init. Each mark call adds a UUID and then
 * rewrites the whole file. CraftLimitMixin reads this state and the registry access, and it lets a
 * pickup through unchecked when get returns null.
 */
package com.callatia.recipe;

import com.callatia.CallaTiaMod;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class GodCraftState {

    private static final Gson GSON = new Gson();
    /**
     * Null before init and after shutdown, so every caller of get must handle null.
     */
    private static GodCraftState INSTANCE;
    private static MinecraftServer cachedServer;

    private final Set<UUID> spearCrafters = new HashSet<>();
    private final Set<UUID> maceCrafters  = new HashSet<>();
    private File dataFile;

    public boolean hasCraftedSpear(UUID uuid) { return spearCrafters.contains(uuid); }
    public boolean hasCraftedMace(UUID uuid)  { return maceCrafters.contains(uuid); }
    /**
     * Marking a UUID that is already present leaves the set unchanged but still rewrites the file.
     */
    public void markSpear(UUID uuid) { spearCrafters.add(uuid); save(); }
    public void markMace(UUID uuid)  { maceCrafters.add(uuid);  save(); }

    // ─── Factory ──────────────────────────────────────────────────────────

    public static void init(MinecraftServer server) {
        cachedServer = server;
        // A second init replaces the instance with a fresh read of the file.
        INSTANCE = load(server);
    }

    public static void shutdown() { INSTANCE = null; cachedServer = null; }

    public static GodCraftState get() { return INSTANCE; }

    public static HolderLookup.Provider getRegistryAccess() {
        return cachedServer != null ? cachedServer.registryAccess() : null;
    }

    private static GodCraftState load(MinecraftServer server) {
        GodCraftState state = new GodCraftState();
        Path worldRoot = server.getWorldPath(LevelResource.ROOT);
        // The file name is fixed and resolved under each world's root, so every world keeps its
        // own list.
        state.dataFile = worldRoot.resolve("callatia_crafts.json").toFile();

        if (state.dataFile.exists()) {
            // An I/O or JSON error (a truncated file) is logged and keeps whatever was read before
            // it; an empty file parses to null and leaves the sets empty.
            try (Reader reader = new FileReader(state.dataFile)) {
                SaveData data = GSON.fromJson(reader, SaveData.class);
                if (data != null) {
                    if (data.spearCrafters != null)
                        for (String s : data.spearCrafters) {
                            // A string that is not a valid UUID is skipped on its own, so one bad
                            // entry does not drop the rest of the list.
                            try { state.spearCrafters.add(UUID.fromString(s)); } catch (IllegalArgumentException ignored) {}
                        }
                    if (data.maceCrafters != null)
                        for (String s : data.maceCrafters) {
                            try { state.maceCrafters.add(UUID.fromString(s)); } catch (IllegalArgumentException ignored) {}
                        }
                }
            } catch (IOException | JsonParseException e) {
                CallaTiaMod.LOGGER.error("Could not read {}", state.dataFile, e);
            }
        }
        return state;
    }

    private void save() {
        // dataFile is set only in load, so instances created through init always have it, and this
        // check stops writes for any other instance.
        if (dataFile == null) return;
        try {
            SaveData data = new SaveData();
            // Full string sets are rebuilt from memory each time, so the file always mirrors both
            // sets instead of being appended to.
            for (UUID u : spearCrafters) data.spearCrafters.add(u.toString());
            for (UUID u : maceCrafters)  data.maceCrafters .add(u.toString());
            // FileWriter truncates first; write errors are logged and the in-memory sets keep the
            // new entry.
            try (Writer writer = new FileWriter(dataFile)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            CallaTiaMod.LOGGER.error("Could not write {}", dataFile, e);
        }
    }

    /**
     * Matches the Gson shape of the file, two arrays of UUID strings; the field initializers give
     * save non-null sets to fill.
     */
    private static class SaveData {
        Set<String> spearCrafters = new HashSet<>();
        Set<String> maceCrafters  = new HashSet<>();
    }
}
