// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        // Sends the add message for each new player, with no visibility check as Minecraft's boss
        // event makes.
        if (players.add(player)) player.f_8906_.sendBossEvent("add", this);
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) player.f_8906_.sendBossEvent("remove", this);
    }

    public void m_7706_() {
        for (ServerPlayer p : new ArrayList<>(players)) m_6539_(p);
    }

    public void m_6456_(Component name) {
        if (Objects.equals(name, this.name)) return;
        this.name = name;
        broadcast();
    }

    public void m_142711_(float progress) {
        if (progress == this.progress) return;
        this.progress = progress;
        broadcast();
    }

    private void broadcast() {
        for (ServerPlayer p : players) p.f_8906_.sendBossEvent("update", this);
    }
}
