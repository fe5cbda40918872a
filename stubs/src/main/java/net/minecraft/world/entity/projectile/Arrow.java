// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Arrow carrying extra effects, each copied onto any living target it hurts; unlike Minecraft's
 * arrow it has no potion or colour, and saves effects under numbered keys with a count rather than
 * as a list.
 */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, double x, double y, double z) {
        super(EntityType.ARROW, x, y, z, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        Entity owner = m_19749_();
        for (MobEffectInstance e : effects) target.m_147207_(new MobEffectInstance(e), owner == null ? this : owner);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < effects.size(); i++) list.m_128365_(Integer.toString(i), effects.get(i).save(new CompoundTag()));
        list.m_128405_("Count", effects.size());
        tag.m_128365_("CustomPotionEffects", list);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        effects.clear();
        CompoundTag list = tag.m_128469_("CustomPotionEffects");
        for (int i = 0; i < list.m_128451_("Count"); i++) {
            MobEffectInstance e = MobEffectInstance.load(list.m_128469_(Integer.toString(i)));
            if (e != null) effects.add(e);
        }
    }
}
