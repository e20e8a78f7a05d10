package com.mojang.brigadier.context;

import java.util.Map;

/** Stand-in for Brigadier: the arguments parsed from a command line, by name. */
public class CommandContext<S> {
    private final Map<String, String> arguments;

    public CommandContext(Map<String, String> arguments) {
        this.arguments = arguments;
    }

    public String getArgument(String name) {
        return this.arguments.get(name);
    }
}
