// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.players;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    /** A player who joins takes back what the world saved of them last time. */
    public void add(ServerPlayer player) {
        if (players.contains(player)) return;
        CompoundTag saved = NbtIo.readIfSaved(dataFile(player));
        if (saved != null) player.load(saved);
        players.add(player);
        player.serverLevel().m_7967_(player);
    }

    public void saveAll() throws IOException {
        for (ServerPlayer p : players) NbtIo.write(p.saveWithoutId(new CompoundTag()), dataFile(p));
    }

    /**
     * Files are named after the player's name here; the game keys each player's data file by UUID.
     */
    private Path dataFile(ServerPlayer player) {
        return server.worldDir().resolve("playerdata").resolve(player.playerName() + ".dat");
    }

    public List<ServerPlayer> players() {
        return List.copyOf(players);
    }

    public MinecraftServer server() {
        return server;
    }
}
