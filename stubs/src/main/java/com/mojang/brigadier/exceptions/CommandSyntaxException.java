// Stand-in for Brigadier (not Mojang's code): only what Trailbound calls, plus the host-facing dispatcher.
package com.mojang.brigadier.exceptions;

import java.util.List;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        // Stack traces are never filled in here; Brigadier records them unless its
        // ENABLE_COMMAND_STACK_TRACES flag is turned off.
        super(message, null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? message : message + " at position " + cursor + ": " + context;
    }

    public int getCursor() { return cursor; }

    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        StringBuilder b = new StringBuilder();
        if (c > CONTEXT_AMOUNT) b.append("...");
        b.append(input, Math.max(0, c - CONTEXT_AMOUNT), c);
        b.append("<--[HERE]");
        return b.toString();
    }

    public List<String> playerLines() {
        if (input == null || cursor < 0) return List.of(message);
        int c = Math.min(input.length(), cursor);
        String before = (c > CONTEXT_AMOUNT ? "..." : "") + input.substring(Math.max(0, c - CONTEXT_AMOUNT), c);
        return List.of(message, before + input.substring(c) + "<--[HERE]");
    }
}
