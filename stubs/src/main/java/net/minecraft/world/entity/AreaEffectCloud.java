// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private int reapplicationDelay = 20;
    private float radiusOnUse;
    private float radiusPerTick;
    private int fixedColor = -1;
    @Nullable private ParticleOptions particle;
    @Nullable private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        noPhysics = true;
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    /**
     * The radius is stored as given, whereas the game clamps it to 0..32.
     */
    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void setRadiusOnUse(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void m_19714_(int color) {
        this.fixedColor = color;
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public void m_19718_(@Nullable LivingEntity owner) {
        this.owner = owner;
    }

    public void m_19724_(ParticleOptions particle) {
        this.particle = particle;
    }

    @Override
    public float m_20205_() {
        return radius * 2.0F;
    }

    @Override
    public float m_20206_() {
        return 0.5F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        if (f_19797_ < waitTime) return;
        if (radiusPerTick != 0.0F) {
            radius += radiusPerTick;
            if (radius < 0.5F) {
                m_146870_();
                return;
            }
        }
        if (f_19797_ % 5 != 0) return;
        victims.entrySet().removeIf(e -> f_19797_ >= e.getValue());
        // The game also adds the potion's own effects, clears victims when there are none, and
        // applies a duration-on-use change for each victim, while this stub has only the added
        // effects and no duration-on-use.
        if (effects.isEmpty()) return;
        AABB area = new AABB(m_20185_() - radius, m_20186_(), m_20189_() - radius,
                m_20185_() + radius, m_20186_() + 0.5, m_20189_() + radius);
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, area)) {
            if (victims.containsKey(e) || !e.isAffectedByPotions()) continue;
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > radius * radius) continue;
            victims.put(e, f_19797_ + reapplicationDelay);
            for (MobEffectInstance inst : effects) {
                if (inst.m_19544_().isInstantenous())
                    inst.m_19544_().applyInstantenousEffect(this, owner, e, inst.m_19564_(), 0.5);
                else
                    e.m_147207_(new MobEffectInstance(inst), this);
            }
            if (radiusOnUse != 0.0F) {
                radius += radiusOnUse;
                if (radius < 0.5F) {
                    m_146870_();
                    return;
                }
            }
        }
    }

    /**
     * The owner and particle are not saved, and effects go into a compound of numbered entries
     * plus Count instead of the game's list tag.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Radius", radius);
        tag.m_128405_("Duration", duration);
        tag.m_128405_("WaitTime", waitTime);
        tag.m_128347_("RadiusOnUse", radiusOnUse);
        tag.m_128347_("RadiusPerTick", radiusPerTick);
        tag.m_128405_("Color", fixedColor);
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < effects.size(); i++) list.m_128365_(Integer.toString(i), effects.get(i).save(new CompoundTag()));
        list.m_128405_("Count", effects.size());
        tag.m_128365_("Effects", list);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        radius = (float) tag.m_128459_("Radius");
        duration = tag.m_128451_("Duration");
        waitTime = tag.m_128451_("WaitTime");
        radiusOnUse = (float) tag.m_128459_("RadiusOnUse");
        radiusPerTick = (float) tag.m_128459_("RadiusPerTick");
        fixedColor = tag.m_128451_("Color");
        effects.clear();
        CompoundTag list = tag.m_128469_("Effects");
        for (int i = 0; i < list.m_128451_("Count"); i++) {
            MobEffectInstance e = MobEffectInstance.load(list.m_128469_(Integer.toString(i)));
            if (e != null) effects.add(e);
        }
    }
}
