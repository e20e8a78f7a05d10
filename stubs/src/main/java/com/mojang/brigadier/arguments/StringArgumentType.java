package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier: a text argument that takes the rest of the line. */
public final class StringArgumentType implements ArgumentType {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        // A missing argument gives null here; Brigadier throws.
        return context.getArgument(name);
    }

    @Override
    public int read(String rest) {
        return rest.length();
    }
}
