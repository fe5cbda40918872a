// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenData;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final ChunkGenerator generator = new ChunkGenerator();
    private final RandomState randomState;
    private final StructureTemplateManager templates;
    private final Registry<Structure> structures;
    private final RegistryAccess registryAccess;
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager;
    private final Set<Long> usedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, new WorldgenRandom(seed), Level.OVERWORLD);
        Blocks.bootstrap();
        this.server = server;
        this.seed = seed;
        this.randomState = new RandomState();
        ClassLoader loader = ServerLevel.class.getClassLoader();
        this.templates = new StructureTemplateManager(loader);
        WorldgenData.Loaded data = WorldgenData.load(loader);
        this.structures = data.structures();
        Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
        registries.put(Registries.f_256944_, data.structures());
        registries.put(Registries.STRUCTURE_SET, data.structureSets());
        this.registryAccess = new RegistryAccess(registries);
        ChunkGeneratorStructureState state = new ChunkGeneratorStructureState(seed, data.sets());
        this.chunkSource = new ServerChunkCache(generator, state);
        this.structureManager = new StructureManager(this, state);
        // Structure starts come from one file under the world folder, where Minecraft keeps them
        // in each chunk's saved data.
        CompoundTag saved = NbtIo.readIfSaved(startsFile());
        if (saved != null) structureManager.load(saved);
    }

    private Path startsFile() {
        return server.worldDir().resolve("data/structure_starts.dat");
    }

    public void save() throws IOException {
        NbtIo.write(structureManager.save(), startsFile());
    }

    public void tickLevel() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) e.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
        gameTime++;
    }

    public ChunkGenerator generator() {
        return generator;
    }

    public RandomState randomState() {
        return randomState;
    }

    public StructureTemplateManager templates() {
        return templates;
    }

    public Registry<Structure> structures() {
        return structures;
    }

    public StructurePieceSerializationContext pieceContext() {
        return new StructurePieceSerializationContext(templates);
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    protected BlockState generatedBlock(int x, int y, int z) {
        return generator.terrainAt(x, y, z);
    }

    @Override
    protected int generatedTop() {
        return Math.max(ChunkGenerator.LAND_TOP, ChunkGenerator.SEA_LEVEL);
    }

    @Override
    protected void ensureChunk(int chunkX, int chunkZ) {
        // Pieces are placed into a chunk the first time it is reached, not during chunk generation
        // steps as in Minecraft; the set of reached chunks lives only in memory and is not written
        // by save.
        if (!usedChunks.add(new ChunkPos(chunkX, chunkZ).m_45588_())) return;
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        BoundingBox chunkBox = new BoundingBox(pos.minBlockX(), m_141937_(), pos.minBlockZ(),
                pos.minBlockX() + 15, maxBuildHeight() - 1, pos.minBlockZ() + 15);
        WorldgenRandom random = WorldgenRandom.forCell(seed, chunkX, chunkZ, 0xC0FFEEL);
        for (StructureStart start : structureManager.startsNear(chunkX, chunkZ, StructureManager.REACH)) {
            BoundingBox all = start.m_73601_();
            if (!all.intersects(chunkBox)) continue;
            BlockPos pivot = new BlockPos((all.m_162395_() + all.m_162399_()) / 2, all.m_162396_(),
                    (all.m_162398_() + all.m_162401_()) / 2);
            for (StructurePiece piece : start.m_73602_()) {
                if (piece.m_73547_().intersects(chunkBox)) {
                    piece.m_213694_(this, structureManager, generator, random, chunkBox, pos, pivot);
                }
            }
        }
    }

    public ChunkAccess m_46819_(int chunkX, int chunkZ, ChunkStatus status) {
        // Only FULL places structure pieces, and each call builds a new ChunkAccess, where
        // Minecraft returns its cached chunk.
        if (status == ChunkStatus.FULL) ensureChunk(chunkX, chunkZ);
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        return new ChunkAccess(pos, structureManager.startsIn(pos));
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public List<ServerPlayer> m_6907_() {
        return m_8795_(p -> true);
    }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p && !p.isRemoved() && filter.test(p)) out.add(p);
        }
        return out;
    }

    private static double distSqr(Entity e, double x, double y, double z) {
        double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        Holder<SoundEvent> holder = BuiltInRegistries.f_256894_.m_263177_(sound);
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (ServerPlayer p : m_6907_()) {
            if (p == except || distSqr(p, x, y, z) > range * range) continue;
            p.f_8906_.m_9829_(new ClientboundSoundPacket(holder, source, x, y, z, volume, pitch));
        }
    }

    /**
     * Counts players within 32 blocks but sends them nothing; Minecraft sends each of them a
     * particle packet and returns how many got one.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        int seen = 0;
        for (ServerPlayer p : m_6907_()) {
            if (distSqr(p, x, y, z) <= 32.0 * 32.0) seen++;
        }
        return seen;
    }

    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y,
            double z, int count, double dx, double dy, double dz, double speed) {
        double range = force ? 512.0 : 32.0;
        // Reports whether the player is in range but sends nothing, where Minecraft also sends the
        // particle packet.
        return player.m_9236_() == this && distSqr(player, x, y, z) <= range * range;
    }
}
