// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.resources.sounds;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume;
    private final float pitch;
    private final boolean looping;
    private final int delay;
    private final SoundInstance.Attenuation attenuation;
    private final double x;
    private final double y;
    private final double z;
    private final boolean relative;

    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
                               RandomSource random, boolean looping, int delay,
                               SoundInstance.Attenuation attenuation, double x, double y, double z,
                               boolean relative) {
        // The random source is dropped, while the game keeps it to pick among a sound event's
        // variants.
        this.location = location;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.looping = looping;
        this.delay = delay;
        this.attenuation = attenuation;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }

    @Override
    public SoundSource m_8070_() {
        return source;
    }

    @Override
    public float getVolume() {
        // The raw volume is returned, while the game scales it by the resolved sound's own volume.
        return volume;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s %s %.2f pitch %.2f at %.1f %.1f %.1f%s%s, %s, delay %d",
                location, source.name().toLowerCase(Locale.ROOT), volume, pitch, x, y, z,
                relative ? " relative" : "", looping ? " looping" : "",
                attenuation.name().toLowerCase(Locale.ROOT), delay);
    }
}
