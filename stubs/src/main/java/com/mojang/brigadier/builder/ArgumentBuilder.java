// Stand-in for Brigadier's argument builders and command nodes: a literal (no type) or an argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    /** Parses the words from {@code next} on below this node and runs the command it ends on. */
    public int execute(String[] words, int next, CommandContext<S> context) throws CommandSyntaxException {
        if (next == words.length) {
            if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return command.run(context);
        }
        // The first passing child wins, and an argument's parse error ends the search. Brigadier
        // ranks literals first and compares all branches.
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(context.getSource())) continue;
            if (child.type != null) context.arguments.put(child.name, child.type.parse(words[next]));
            else if (!child.name.equals(words[next])) continue;
            return child.execute(words, next + 1, context);
        }
        throw new CommandSyntaxException(name.isEmpty() ? "Unknown command" : "Incorrect argument for command");
    }
}
