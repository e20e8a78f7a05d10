package com.mojang.brigadier.arguments;

/** Stand-in for Brigadier: how a command argument reads its part of the line. */
public interface ArgumentType {
    /** How many characters from the start of the rest of the line the argument takes. */
    int read(String rest);
}
