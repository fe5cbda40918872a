// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.sounds;

import javax.annotation.Nullable;

import net.minecraft.client.main.Output;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class MusicManager {
    public static final ResourceLocation GAME_MUSIC = new ResourceLocation("minecraft", "music.game");

    private final SoundManager sounds;
    @Nullable
    private SoundInstance current;

    public MusicManager(SoundManager sounds) {
        this.sounds = sounds;
    }

    public void play(ResourceLocation track) {
        if (current != null) {
            sounds.m_120399_(current);
        }
        // The manager keeps the instance it made, whatever a PlaySoundEvent handler plays in its place.
        current = new SimpleSoundInstance(track, SoundSource.MUSIC, 1.0F, 1.0F,
                RandomSource.m_216327_(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        sounds.play(current);
    }

    public void m_120186_() {
        if (current != null) {
            sounds.m_120399_(current);
            Output.line("[music] stop " + current.m_7904_());
            current = null;
        } else {
            Output.line("[music] stop");
        }
    }

    /**
     * Only forgets a track once the sound manager stops listing it; unlike the game's music
     * manager, this tick never picks, delays or starts the next track.
     */
    @Nullable
    public void tick() {
        if (current != null && !sounds.m_120403_(current)) {
            current = null;
        }
    }
}
