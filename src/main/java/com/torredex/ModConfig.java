/*
 * Holds the mod's settings and stores them with Gson as pretty-printed JSON in torredex.json
 * inside the Fabric config directory. load reads the file, restores a null excuse map and any
 * missing default excuse, and otherwise falls back to a new default instance that is written out
 * at once. save serializes the whole object, so the public fields are the file format.
 */
package com.torredex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("torredex.json").toFile();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean modEnabled = true;
    public int delayTicks = 6;

    /**
     * Maps each excuse to whether it may be picked; LinkedHashMap keeps insertion order for the
     * list views.
     */
    public Map<String, Boolean> excuses = new LinkedHashMap<>();

    private static final String[] DEFAULT_EXCUSES = {
        "lag",
        "I ghosted",
        "my brother walked in",
        "my mom walked in",
        "my cat walked on my keyboard",
        "my mouse disconnected"
    };

    /**
     * Seeds every default excuse as enabled; load relies on this for a missing or unreadable file.
     */
    public ModConfig() {
        for (String defaultEx : DEFAULT_EXCUSES) {
            excuses.put(defaultEx, true);
        }
    }

    public static ModConfig load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // Gson returns null for an empty file, which falls through to the defaults.
                if (loaded != null) {
                    if (loaded.excuses == null) loaded.excuses = new LinkedHashMap<>();
                    // A removed default excuse comes back on the next load, while a disabled one
                    // keeps its false value.
                    for (String def : DEFAULT_EXCUSES) {
                        loaded.excuses.putIfAbsent(def, true);
                    }
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                // A read failure or malformed JSON falls through and the file is overwritten with
                // defaults.
                e.printStackTrace();
            }
        }
        // Also reached when the file does not exist yet, creating it with the defaults.
        ModConfig fresh = new ModConfig();
        fresh.save();
        return fresh;
    }

    public void save() {
        // The file is truncated and rewritten each call; a write failure is only printed, and the
        // in-memory settings stay as they are.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
