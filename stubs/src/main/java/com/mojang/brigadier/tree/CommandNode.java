// Stand-in for Brigadier (not Mojang's code): only what Trailbound calls, plus the host-facing dispatcher.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> customSuggestions;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> customSuggestions,
            Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.customSuggestions = customSuggestions;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }
    public boolean isLiteral() { return type == null; }
    public ArgumentType<?> getType() { return type; }
    public SuggestionProvider<S> getCustomSuggestions() { return customSuggestions; }
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }

    /**
     * A null requirement passes here; Brigadier calls the predicate unconditionally.
     */
    public boolean canUse(S source) {
        return requirement == null || requirement.test(source);
    }

    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> grandChild : node.getChildren()) existing.addChild(grandChild);
    }

    /**
     * With a matching literal this returns it plus every argument child; Brigadier then returns
     * only the literal.
     */
    public List<CommandNode<S>> relevantChildren(String nextWord) {
        List<CommandNode<S>> out = new ArrayList<>();
        CommandNode<S> literal = children.get(nextWord);
        if (literal != null && literal.isLiteral()) out.add(literal);
        for (CommandNode<S> child : children.values()) if (!child.isLiteral()) out.add(child);
        return out;
    }
}
