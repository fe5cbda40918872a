// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class ClientboundSoundEntityPacket implements Packet<ClientGamePacketListener> {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final float volume;
    private final float pitch;

    /**
     * Drops the entity and seed, which Minecraft's packet keeps as the entity id and seed.
     */
    public ClientboundSoundEntityPacket(Holder<SoundEvent> sound, SoundSource source, Entity entity,
            float volume, float pitch, long seed) {
        this.sound = sound;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
    }

    public Holder<SoundEvent> sound() { return sound; }
    public SoundSource source() { return source; }
    public float volume() { return volume; }
    public float pitch() { return pitch; }
}
