// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class Attribute {
    private static final Map<String, Attribute> BY_ID = new LinkedHashMap<>();
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        synchronized (BY_ID) {
            // The game looks attributes up by registry name; this stub keys them by description id
            // and keeps the first attribute made with an id.
            BY_ID.putIfAbsent(descriptionId, this);
        }
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return value;
    }

    public static Attribute byDescriptionId(String id) {
        synchronized (BY_ID) {
            return BY_ID.get(id);
        }
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
