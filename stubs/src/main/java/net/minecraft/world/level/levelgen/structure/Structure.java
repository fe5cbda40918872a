// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        // Here biomes is optional and falls back to ANYWHERE, and it is the only setting read.
        // Minecraft's structure settings require biomes and also carry step, spawn_overrides and
        // terrain_adaptation.
        return StructureSettings.CODEC.optionalFieldOf("biomes", StructureSettings.ANYWHERE).forGetter(s -> s.settings);
    }

    public abstract StructureType<?> m_213658_();

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public StructureStart generate(ChunkGenerator generator, RandomState randomState, StructureTemplateManager templates,
            long seed, ChunkPos chunkPos, LevelHeightAccessor height) {
        // The seed comes from the forCell hash, unlike Minecraft's large-feature seed of the
        // chunk. The same world seed therefore gives other draws than the game does.
        WorldgenRandom random = WorldgenRandom.forCell(seed, chunkPos.f_45578_, chunkPos.f_45579_, 0x5EEDL);
        GenerationContext context = new GenerationContext(generator, randomState, templates, random, chunkPos, height);
        Optional<GenerationStub> stub = m_214086_(context);
        if (stub.isEmpty()) return StructureStart.INVALID;
        BlockPos at = stub.get().position();
        if (!settings.allows(generator.biomeAt(at.m_123341_(), at.m_123343_()))) return StructureStart.INVALID;
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        if (builder.pieces().isEmpty()) return StructureStart.INVALID;
        return new StructureStart(this, chunkPos, builder.pieces());
    }

    public record StructureSettings(List<String> biomes) {
        public static final StructureSettings ANYWHERE = new StructureSettings(List.of("#minecraft:is_overworld"));
        public static final Codec<StructureSettings> CODEC = WorldgenData.jsonCodec(StructureSettings::fromJson, StructureSettings::toJson);

        private static StructureSettings fromJson(JsonElement json) {
            List<String> out = new ArrayList<>();
            if (json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) out.add(e.getAsString());
            } else {
                out.add(json.getAsString());
            }
            return new StructureSettings(out);
        }

        private static JsonElement toJson(StructureSettings s) {
            if (s.biomes.size() == 1) return new JsonPrimitive(s.biomes.get(0));
            JsonArray a = new JsonArray();
            s.biomes.forEach(a::add);
            return a;
        }

        /**
         * Any tag other than the two ocean tags matches every biome, and those two match any name
         * ending in "ocean". Minecraft resolves real tag membership instead.
         */
        public boolean allows(String biome) {
            for (String b : biomes) {
                if (b.equals(biome)) return true;
                if (b.startsWith("#")) {
                    if (b.equals("#minecraft:is_ocean") || b.equals("#minecraft:is_deep_ocean")) {
                        if (biome.endsWith("ocean")) return true;
                    } else {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, StructureTemplateManager f_226625_,
            WorldgenRandom f_226626_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
