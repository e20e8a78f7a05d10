package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier: holds the command trees and runs typed lines through them. */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        this.root.then(command);
    }

    /** Walks the line (without its slash) node by node and runs the command where it ends. */
    public int execute(String line) throws CommandSyntaxException {
        Map<String, String> arguments = new HashMap<>();
        ArgumentBuilder<S> node = this.root;
        String rest = line;
        while (!rest.isEmpty()) {
            ArgumentBuilder<S> next = null;
            int taken = -1;
            for (ArgumentBuilder<S> child : node.children) {
                taken = child.read(rest);
                if (taken >= 0) {
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown command: " + line);
            if (next.type != null) arguments.put(next.name, rest.substring(0, taken));
            node = next;
            rest = rest.substring(taken).replaceFirst("^ ", "");
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + line);
        return node.command.run(new CommandContext<>(arguments));
    }
}
