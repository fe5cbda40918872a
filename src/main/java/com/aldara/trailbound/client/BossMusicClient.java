package com.aldara.trailbound.client;

import com.aldara.trailbound.TrailboundConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client music priority: while a Trailbound boss track plays, other music
 * stays silent; starting a boss track stops the vanilla music manager.
 * Volumes come from the shared config (see {@link TrailboundConfig}).
 */
@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BossMusicClient {

    /**
     * Last boss track given to the sound engine. Vanilla music stays blocked while it still
     * reports as playing, and it is cleared once vanilla music is let through again.
     */
    private static SoundInstance bossTrack;
    /**
     * The scaled vanilla track last played in place of the music manager's own instance, which
     * the manager cannot stop, so a boss track stops it here.
     */
    private static SoundInstance vanillaTrack;

    private BossMusicClient() {
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance incoming = event.getSound();
        // Only sounds in the MUSIC source are managed. Every other sound passes unchanged.
        if (incoming == null || incoming.m_8070_() != SoundSource.MUSIC) {
            return;
        }
        // Our own scaled wrapper: pass through.
        if (incoming instanceof Scaled) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if ("trailbound".equals(incoming.m_7904_().m_135827_())) {
            float volume = TrailboundConfig.bossMusicVolume();
            // A volume of zero or less drops the track entirely rather than playing it silently.
            if (volume <= 0.0F) {
                event.setSound(null);
                return;
            }

            mc.m_91397_().m_120186_();
            if (vanillaTrack != null) {
                mc.m_91106_().m_120399_(vanillaTrack);
                vanillaTrack = null;
            }
            // Volumes of 0.999 and up keep the original instance. Lower ones rebuild it, so 0.5
            // plays at half volume.
            SoundInstance out = volume < 0.999F
                    ? new Scaled(incoming.m_7904_(), volume)
                    : incoming;
            bossTrack = out;
            event.setSound(out);
        } else {
            float volume = TrailboundConfig.vanillaMusicVolume();
            // Vanilla music is refused while it is muted or while the remembered boss track is
            // still playing.
            if (volume <= 0.0F || (bossTrack != null && mc.m_91106_().m_120403_(bossTrack))) {
                event.setSound(null);
            } else {
                bossTrack = null;
                if (volume < 0.999F) {
                    vanillaTrack = new Scaled(incoming.m_7904_(), volume);
                    event.setSound(vanillaTrack);
                }
            }
        }
    }

    /** A plain music-source track at a scaled volume. */
    private static final class Scaled extends SimpleSoundInstance {
        /**
         * Attenuation NONE at the origin, so the listener's position never changes its loudness.
         */
        Scaled(ResourceLocation id, float volume) {
            super(id, SoundSource.MUSIC, volume, 1.0F,
                    RandomSource.m_216327_(), false, 0,
                    SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true);
        }
    }
}
