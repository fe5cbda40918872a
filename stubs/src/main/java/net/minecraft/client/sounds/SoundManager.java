// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.sounds;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.main.Output;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    /**
     * Each played sound counts as active for this fixed number of ticks, whatever its length. The
     * game instead keeps a sound active until its audio ends or it is stopped.
     */
    public static final int ACTIVE_TICKS = 100;

    private final Map<SoundInstance, Integer> active = new LinkedHashMap<>();

    public void play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance out = event.getSound();
        if (out == null) {
            Output.line("[sound] dropped " + sound.m_7904_());
            return;
        }
        Output.line(String.format(Locale.ROOT, "[sound] %s %s %.2f", out.m_7904_(),
                out.m_8070_().name().toLowerCase(Locale.ROOT), out.getVolume()));
        active.put(out, ACTIVE_TICKS);
    }

    public boolean m_120403_(SoundInstance sound) {
        return active.containsKey(sound);
    }

    public void m_120399_(SoundInstance sound) {
        if (active.remove(sound) != null) {
            Output.line("[sound] stopped " + sound.m_7904_());
        }
    }

    public void stop(@Nullable ResourceLocation id, @Nullable SoundSource source) {
        active.keySet().removeIf(s -> (id == null || id.equals(s.m_7904_()))
                && (source == null || source == s.m_8070_()));
    }

    public void tick() {
        for (Iterator<Map.Entry<SoundInstance, Integer>> it = active.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<SoundInstance, Integer> e = it.next();
            if (e.getValue() <= 1) {
                it.remove();
            } else {
                e.setValue(e.getValue() - 1);
            }
        }
    }
}
