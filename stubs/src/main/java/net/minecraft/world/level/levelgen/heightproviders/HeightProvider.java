// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.heightproviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.WorldgenData;

public abstract class HeightProvider {
    public static final Codec<HeightProvider> f_161970_ = WorldgenData.jsonCodec(HeightProvider::fromJson, HeightProvider::toJson);

    public abstract int m_213859_(RandomSource random, WorldGenerationContext context);

    public abstract JsonElement toJson();

    public record Anchor(String kind, int value) {
        public int resolve(WorldGenerationContext context) {
            return switch (kind) {
                case "above_bottom" -> context.minGenY() + value;
                case "below_top" -> context.minGenY() + context.genDepth() - 1 - value;
                default -> value;
            };
        }

        static Anchor fromJson(JsonElement json) {
            JsonObject o = json.getAsJsonObject();
            for (String kind : new String[] {"absolute", "above_bottom", "below_top"}) {
                if (o.has(kind)) return new Anchor(kind, o.get(kind).getAsInt());
            }
            throw new IllegalArgumentException("Not a vertical anchor: " + json);
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty(kind, value);
            return o;
        }
    }

    public static HeightProvider constant(Anchor anchor) {
        return new HeightProvider() {
            @Override
            public int m_213859_(RandomSource random, WorldGenerationContext context) {
                return anchor.resolve(context);
            }

            @Override
            public JsonElement toJson() {
                return anchor.toJson();
            }
        };
    }

    public static HeightProvider uniform(Anchor min, Anchor max) {
        return new HeightProvider() {
            @Override
            public int m_213859_(RandomSource random, WorldGenerationContext context) {
                int lo = min.resolve(context), hi = max.resolve(context);
                return lo > hi ? lo : lo + random.m_188503_(hi - lo + 1);
            }

            @Override
            public JsonElement toJson() {
                JsonObject o = new JsonObject();
                o.addProperty("type", "minecraft:uniform");
                o.add("min_inclusive", min.toJson());
                o.add("max_inclusive", max.toJson());
                return o;
            }
        };
    }

    private static HeightProvider fromJson(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        if (!o.has("type")) return constant(Anchor.fromJson(o));
        String type = o.get("type").getAsString();
        return switch (type.contains(":") ? type : "minecraft:" + type) {
            case "minecraft:constant" -> constant(Anchor.fromJson(o.get("value")));
            case "minecraft:uniform" -> uniform(Anchor.fromJson(o.get("min_inclusive")), Anchor.fromJson(o.get("max_inclusive")));
            // Only the constant and uniform types are read here, and any other type throws.
            // Minecraft also reads types such as trapezoid, biased_to_bottom,
            // very_biased_to_bottom and weighted_list.
            default -> throw new IllegalArgumentException("Unsupported height provider type: " + type);
        };
    }
}
