package com.torredex;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The launcher with the mod, for Alex, in a class loader of its own: the stand-in events and
 * client are static, so each game starts fresh.
 */
final class Game {
    /**
     * Relative to the working folder, so it is the file in the config folder that
     * FabricLoader.getConfigDir gives.
     */
    static final Path CONFIG = Path.of("config", "torredex.json");
    static final String[] DEFAULT_EXCUSES = {
        "lag", "I ghosted", "my brother walked in", "my mom walked in", "my cat walked on my keyboard", "my mouse disconnected"
    };

    private final Class<?> launcher;

    /** Starts a game on the given config file, or on none when it is null. */
    Game(String configJson) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) {
            // With no file, the mod writes its defaults on load.
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        URL[] classpath = {
            TorreDex.class.getProtectionDomain().getCodeSource().getLocation(),
            Gson.class.getProtectionDomain().getCodeSource().getLocation()
        };
        // With the platform loader as parent, none of this test's classes are shared, so each game
        // gets fresh static state.
        this.launcher = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader()).loadClass("net.minecraft.Launcher");
        this.launcher.getMethod("start", String.class).invoke(null, "Alex");
    }

    /** Feeds the launcher these input lines and returns what it printed. */
    String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts each println in the buffer at once, and the finally restores the console
        // even when a line throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) {
                this.launcher.getMethod("line", String.class).invoke(null, line);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }

    /** Loads or unloads the world of this game's client. */
    void setWorldLoaded(boolean loaded) throws Exception {
        // Loaded through the launcher's loader, because this test's own class_310 would be another
        // class with another instance.
        Class<?> clientType = this.launcher.getClassLoader().loadClass("net.minecraft.class_310");
        Object client = clientType.getMethod("method_1551").invoke(null);
        Field world = clientType.getField("field_1687");
        world.set(client, loaded ? clientType.getClassLoader().loadClass("net.minecraft.class_310$World").getConstructor().newInstance() : null);
    }

    static String config() throws Exception {
        return Files.readString(CONFIG);
    }
}
