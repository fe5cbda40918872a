// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    protected final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> changes = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private int highestChangeY = Integer.MIN_VALUE;
    private DamageSources damageSources;

    protected Level(boolean clientSide, RandomSource random, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.random = random;
        this.dimension = dimension;
    }

    protected abstract BlockState generatedBlock(int x, int y, int z);

    protected abstract int generatedTop();

    protected void ensureChunk(int chunkX, int chunkZ) {
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    /**
     * Fixed for every level; the game takes floor and height from the dimension type.
     */
    @Override
    public int m_141937_() {
        return -64;
    }

    @Override
    public int buildHeight() {
        return 384;
    }

    public boolean isOutsideBuildHeight(int y) {
        return y < m_141937_() || y >= maxBuildHeight();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        // Out of range gives plain air; the game gives void air.
        if (isOutsideBuildHeight(y)) return Blocks.AIR.m_49966_();
        ensureChunk(x >> 4, z >> 4);
        BlockState changed = changes.get(key(x, y, z));
        return changed != null ? changed : generatedBlock(x, y, z);
    }

    /**
     * Flags are ignored: the state is only stored, without the game's neighbour updates, placement
     * callbacks, lighting or client sync.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        if (isOutsideBuildHeight(y)) return false;
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        long k = key(x, y, z);
        if (state.equals(generatedBlock(x, y, z))) changes.remove(k); else changes.put(k, state);
        if (!state.m_60795_()) highestChangeY = Math.max(highestChangeY, y);
        if (old.getBlock() != state.getBlock() || !state.getBlock().hasBlockEntity()) blockEntities.remove(k);
        return true;
    }

    /**
     * Drops nothing, ignores the breaker and always leaves air; the game may drop loot, shows the
     * break effect and keeps any fluid.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /**
     * Creates a generic BlockEntity on first access, not one of the block's own type.
     */
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (!state.getBlock().hasBlockEntity()) return null;
        BlockPos at = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        return blockEntities.computeIfAbsent(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()),
                k -> new BlockEntity(at, state));
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = Math.min(Math.max(generatedTop(), highestChangeY), maxBuildHeight() - 1);
        for (int y = top; y >= m_141937_(); y--) {
            if (type.counts(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    private boolean stops(BlockState state, ClipContext context) {
        if (state.isSolid()) return true;
        if (context.block == ClipContext.Block.OUTLINE && !state.m_60795_() && state.m_60819_().m_76178_()) return true;
        return context.fluid != ClipContext.Fluid.NONE && !state.m_60819_().m_76178_();
    }

    /**
     * Stopping blocks count as full cubes and SOURCE_ONLY acts like ANY; the game tests real
     * shapes and, for SOURCE_ONLY, source fluids only.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 a = context.from, b = context.to;
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        int x = (int) Math.floor(a.f_82479_), y = (int) Math.floor(a.f_82480_), z = (int) Math.floor(a.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dx);
        double tdy = dy == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dy);
        double tdz = dz == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dz);
        double tx = dx == 0 ? Double.POSITIVE_INFINITY : (sx > 0 ? x + 1 - a.f_82479_ : a.f_82479_ - x) * tdx;
        double ty = dy == 0 ? Double.POSITIVE_INFINITY : (sy > 0 ? y + 1 - a.f_82480_ : a.f_82480_ - y) * tdy;
        double tz = dz == 0 ? Double.POSITIVE_INFINITY : (sz > 0 ? z + 1 - a.f_82481_ : a.f_82481_ - z) * tdz;
        double t = 0;
        Direction face = null;
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            if (stops(m_8055_(pos), context)) {
                Vec3 at = new Vec3(a.f_82479_ + dx * t, a.f_82480_ + dy * t, a.f_82481_ + dz * t);
                return new BlockHitResult(at, face == null ? nearest(-dx, -dy, -dz) : face, pos);
            }
            if (tx <= ty && tx <= tz) {
                if (tx > 1) break;
                t = tx; tx += tdx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                if (ty > 1) break;
                t = ty; ty += tdy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP;
            } else {
                if (tz > 1) break;
                t = tz; tz += tdz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        // The miss face follows the ray; the game faces it back towards the start.
        return BlockHitResult.miss(b, nearest(dx, dy, dz),
                new BlockPos((int) Math.floor(b.f_82479_), (int) Math.floor(b.f_82480_), (int) Math.floor(b.f_82481_)));
    }

    private static Direction nearest(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ax >= ay && ax >= az) return dx >= 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return dy >= 0 ? Direction.UP : Direction.DOWN;
        return dz >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Solid blocks only, as full cubes; the game also checks shapes, colliding entities and the
     * world border.
     */
    public boolean m_45786_(Entity entity) {
        return noBlockCollision(entity.m_20191_());
    }

    public boolean noBlockCollision(AABB box) {
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX - 1.0E-7);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY - 1.0E-7);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    if (m_8055_(new BlockPos(x, y, z)).isSolid()) return false;
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved() && type.isInstance(e) && e.m_20191_().intersects(area)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, e -> true);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_142425_(EntityType<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : m_6443_(Entity.class, area, e -> true)) {
            if (e.m_6095_() == type && filter.test((T) e)) out.add((T) e);
        }
        return out;
    }

    public RandomSource m_213780_() {
        return random;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    /**
     * Game time, inhabited time 0 and moon brightness 0.25; the game uses day time, chunk
     * inhabited time and moon phase.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty, gameTime, 0L, 0.25F);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public abstract void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch);

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
