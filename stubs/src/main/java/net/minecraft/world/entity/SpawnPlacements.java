// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new LinkedHashMap<>();

    private SpawnPlacements() {
    }

    public static synchronized <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap,
            SpawnPredicate<T> predicate) {
        if (DATA.containsKey(type)) throw new IllegalStateException("Duplicate registration for type " + type);
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    @Nullable
    public static synchronized Data get(EntityType<?> type) {
        return DATA.get(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        Data data = get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate()).test(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    public enum Type {
        ON_GROUND, IN_WATER, IN_LAVA, NO_RESTRICTIONS;

        public boolean fits(Level level, BlockPos pos) {
            return switch (this) {
                // The game checks water and lava apart and, on ground, also needs the space above
                // the position free; here any fluid passes both fluid types, and only the block
                // below and the position itself are checked.
                case ON_GROUND -> level.m_8055_(pos.m_7918_(0, -1, 0)).isSolid() && !level.m_8055_(pos).isSolid();
                case IN_WATER, IN_LAVA -> !level.m_8055_(pos).m_60819_().m_76178_();
                case NO_RESTRICTIONS -> true;
            };
        }
    }
}
