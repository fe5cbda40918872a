// Stand-in for Brigadier (not Mojang's code): only what Trailbound calls, plus the host-facing dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
    static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
    static final String EXPECTED_SEPARATOR = "Expected whitespace to end one argument, but found trailing data";

    private final CommandNode<S> root = new CommandNode<>("", null, null, null, s -> true);

    public CommandDispatcher() {
    }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Brigadier's dispatcher has no rootNames method; there the root node is reached through
     * getRoot.
     */
    public List<String> rootNames() {
        List<String> out = new ArrayList<>();
        for (CommandNode<S> child : root.getChildren()) out.add(child.getName());
        return out;
    }

    private record Walk<S>(CommandNode<S> node, Map<String, Object> args, CommandSyntaxException error) {}

    private Walk<S> walk(StringReader reader, S source) {
        CommandNode<S> node = root;
        Map<String, Object> args = new LinkedHashMap<>();
        String input = reader.getString();
        while (reader.canRead()) {
            int start = reader.getCursor();
            String word = input.substring(start).split(" ", -1)[0];
            List<CommandSyntaxException> errors = new ArrayList<>();
            CommandNode<S> matched = null;
            for (CommandNode<S> child : node.relevantChildren(word)) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    Object value = null;
                    if (child.isLiteral()) {
                        reader.readWord();
                    } else {
                        value = child.getType().parse(reader);
                    }
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException(EXPECTED_SEPARATOR, input, reader.getCursor());
                    }
                    if (value != null) args.put(child.getName(), value);
                    matched = child;
                    break;
                } catch (CommandSyntaxException e) {
                    errors.add(e);
                }
            }
            if (matched == null) {
                reader.setCursor(start);
                CommandSyntaxException error = errors.size() == 1 ? errors.get(0)
                        : new CommandSyntaxException(node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, input, start);
                return new Walk<>(node, args, error);
            }
            node = matched;
            if (reader.canRead()) reader.skip();
        }
        return new Walk<>(node, args, null);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Stripping a leading slash here differs from Brigadier, whose execute parses the input as
        // given. In the game, the slash is removed before the line reaches the dispatcher.
        String line = input.startsWith("/") ? input.substring(1) : input;
        StringReader reader = new StringReader(line);
        Walk<S> walk = walk(reader, source);
        if (walk.error() != null) throw walk.error();
        Command<S> command = walk.node().getCommand();
        if (command == null || walk.node() == root || line.endsWith(" ")) {
            throw new CommandSyntaxException(UNKNOWN_COMMAND, line, line.length());
        }
        return command.run(new CommandContext<>(source, line, walk.args()));
    }

    /**
     * Brigadier has no such method. There, suggestions come from parsing the input and then
     * calling getCompletionSuggestions, which returns a future of Suggestions rather than a list
     * of strings.
     */
    public List<String> suggest(String input, S source) {
        String line = input.startsWith("/") ? input.substring(1) : input;
        int lastSpace = line.lastIndexOf(' ');
        String head = lastSpace < 0 ? "" : line.substring(0, lastSpace);
        int start = lastSpace + 1;
        StringReader reader = new StringReader(head);
        Walk<S> walk = walk(reader, source);
        if (walk.error() != null) return List.of();
        CommandContext<S> context = new CommandContext<>(source, line, walk.args());
        String remaining = line.substring(start);
        List<String> out = new ArrayList<>();
        for (CommandNode<S> child : walk.node().getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) {
                if (child.getName().toLowerCase().startsWith(remaining.toLowerCase())) out.add(child.getName());
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(line, start);
            try {
                Suggestions suggestions = child.getCustomSuggestions() != null
                        ? child.getCustomSuggestions().getSuggestions(context, builder).join()
                        : child.getType().listSuggestions(context, builder).join();
                out.addAll(suggestions.texts());
            } catch (CommandSyntaxException e) {
            }
        }
        return out;
    }
}
