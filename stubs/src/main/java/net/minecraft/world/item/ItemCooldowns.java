// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new LinkedHashMap<>();

    public boolean m_41519_(Item item) {
        return remaining(item) > 0;
    }

    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) remaining.put(item, ticks);
        else remaining.remove(item);
    }

    public void tick() {
        for (Iterator<Map.Entry<Item, Integer>> it = remaining.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Item, Integer> e = it.next();
            if (e.getValue() <= 1) it.remove();
            else e.setValue(e.getValue() - 1);
        }
    }

    public int remaining(Item item) {
        return remaining.getOrDefault(item, 0);
    }

    public Map<Item, Integer> active() {
        return Collections.unmodifiableMap(remaining);
    }
}
