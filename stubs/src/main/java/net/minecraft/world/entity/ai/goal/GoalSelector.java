// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    /**
     * This stub keeps entries sorted by priority, so candidates are tried lowest number first;
     * Minecraft keeps goals in insertion order.
     */
    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, goal));
    }

    public void m_25363_(Goal goal) {
        for (Entry e : new ArrayList<>(entries)) {
            if (e.goal != goal) continue;
            if (e.running) stop(e);
            entries.remove(e);
        }
    }

    public void tick() {
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running && !e.goal.canContinueToUse()) stop(e);
        }
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running || !entries.contains(e) || !free(e) || !e.goal.canUse()) continue;
            for (Goal.Flag f : e.goal.getFlags()) {
                Entry holder = locks.get(f);
                if (holder != null && holder != e) stop(holder);
                locks.put(f, e);
            }
            e.running = true;
            e.goal.start();
        }
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running) e.goal.tick();
        }
    }

    private boolean free(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) {
            Entry holder = locks.get(f);
            if (holder != null && holder != e && !(holder.goal.isInterruptable() && e.priority < holder.priority)) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        if (!e.running) return;
        e.running = false;
        e.goal.stop();
        locks.values().removeIf(holder -> holder == e);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
