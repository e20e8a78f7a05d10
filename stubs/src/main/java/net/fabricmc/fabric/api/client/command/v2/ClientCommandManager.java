package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.arguments.ArgumentType;

/** Stand-in for the Fabric API: command tree builders for client commands. */
public final class ClientCommandManager {
    /** The client command source; the mod never reads it. */
    public interface Source {
    }

    public static ArgumentBuilder<Source> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<Source> argument(String name, ArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
