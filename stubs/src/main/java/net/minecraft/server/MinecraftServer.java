// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final PlayerList playerList;
    private final ServerLevel overworld;
    private int tickCount;

    /**
     * Builds one overworld from the given seed, where Minecraft's server holds a level for each
     * dimension.
     */
    public MinecraftServer(Path worldDir, long seed) {
        this.worldDir = worldDir;
        this.playerList = new PlayerList(this);
        this.overworld = new ServerLevel(this, seed);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Path worldDir() {
        return worldDir;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int tickCount() {
        return tickCount;
    }

    /** Writes what the world keeps: its players and the structure starts already generated. */
    public void save() throws IOException {
        playerList.saveAll();
        overworld.save();
    }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tickLevel();
        for (ServerPlayer p : playerList.players()) if (p.m_6084_()) p.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
