package com.mojang.brigadier;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Brigadier: a node of the command tree, a literal word when it has no argument type. */
public class ArgumentBuilder<S> {
    final String name;
    final ArgumentType type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    public ArgumentBuilder(String name, ArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        this.children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** How many characters of the rest of the line this node takes, or -1 when it doesn't match. */
    int read(String rest) {
        if (this.type != null) return this.type.read(rest);
        return rest.equals(this.name) || rest.startsWith(this.name + " ") ? this.name.length() : -1;
    }
}
