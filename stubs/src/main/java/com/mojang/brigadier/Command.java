package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier: what a command runs. */
public interface Command<S> {
    /**
     * Brigadier's run also declares CommandSyntaxException.
     */
    int run(CommandContext<S> context);
}
