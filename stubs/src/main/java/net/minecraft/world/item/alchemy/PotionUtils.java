// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private static final String KEY = "CustomPotionEffects";

    private PotionUtils() {
    }

    /**
     * Stores a numbered compound plus Count and replaces earlier effects; the game appends to a
     * list and skips empty input.
     */
    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        CompoundTag all = new CompoundTag();
        int i = 0;
        for (MobEffectInstance effect : effects) {
            all.m_128365_(Integer.toString(i++), effect.save(new CompoundTag()));
        }
        all.m_128405_("Count", i);
        stack.m_41784_().m_128365_(KEY, all);
        return stack;
    }

    public static List<MobEffectInstance> getMobEffects(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(KEY)) return out;
        CompoundTag all = tag.m_128469_(KEY);
        for (int i = 0; i < all.m_128451_("Count"); i++) {
            MobEffectInstance effect = MobEffectInstance.load(all.m_128469_(Integer.toString(i)));
            if (effect != null) out.add(effect);
        }
        return out;
    }
}
