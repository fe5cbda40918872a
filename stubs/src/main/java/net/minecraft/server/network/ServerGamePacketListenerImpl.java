// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.network;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Output;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** The host's own player plays on this machine's client; a player who joined later is shown by name. */
    private final String remote;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
        this.remote = player.server().m_6846_().players().isEmpty() ? null : "(" + player.playerName() + ") ";
    }

    /**
     * Unlike the game, nothing goes over a network: title, subtitle and action-bar texts become
     * output lines, sound packets play or print locally, and every other packet is dropped without
     * effect.
     */
    public void m_9829_(Object packet) {
        if (packet instanceof ClientboundSetTitleTextPacket p) {
            show("[title] " + p.text().getString());
        } else if (packet instanceof ClientboundSetSubtitleTextPacket p) {
            show("[subtitle] " + p.text().getString());
        } else if (packet instanceof ClientboundSetActionBarTextPacket p) {
            show("[actionbar] " + p.text().getString());
        } else if (packet instanceof ClientboundSoundEntityPacket p) {
            // The sound is placed at this player's position rather than at the entity the packet
            // names, as the game's client would do.
            playSound(p.sound().value().m_11660_(), p.source(), p.volume(), p.pitch(),
                    player.m_20185_(), player.m_20186_(), player.m_20189_());
        } else if (packet instanceof ClientboundSoundPacket p) {
            playSound(p.sound().value().m_11660_(), p.source(), p.volume(), p.pitch(), p.x(), p.y(), p.z());
        } else if (packet instanceof ClientboundStopSoundPacket p) {
            stopSound(p.name(), p.source());
        }
    }

    public void sendChat(Component message, boolean overlay) {
        show((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public void sendBossEvent(String action, BossEvent bar) {
        show(String.format(Locale.ROOT, "[bossbar] %s %s %.2f", action, bar.getName().getString(), bar.getProgress()));
    }

    private void playSound(ResourceLocation id, SoundSource source, float volume, float pitch, double x, double y, double z) {
        String line = String.format(Locale.ROOT, "[sound] %s %s %.2f", id, source.name().toLowerCase(Locale.ROOT), volume);
        Minecraft mc = Minecraft.m_91087_();
        SoundInstance sound = new SimpleSoundInstance(id, source, volume, pitch,
                RandomSource.m_216327_(), false, 0, SoundInstance.Attenuation.NONE, x, y, z, false);
        // Only the host's own player hears the sound through the local client; for anyone else it
        // is only printed, whereas the game sends it to each player's client.
        if (mc != null && remote == null) mc.m_91106_().play(sound);
        else show(line);
    }

    private void stopSound(ResourceLocation id, SoundSource source) {
        show("[stopsound] " + (id == null ? "all" : id.toString()) + " "
                + (source == null ? "all" : source.name().toLowerCase(Locale.ROOT)));
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && remote == null) mc.m_91106_().stop(id, source);
    }

    private void show(String line) {
        Output.line(remote == null ? line : remote + line);
    }
}
