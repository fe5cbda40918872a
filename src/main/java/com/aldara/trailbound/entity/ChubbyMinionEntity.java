/*
 * Defines a fast melee Trailbound monster with its own attribute values, a melee speed of 1.25 and
 * fixed sounds. Every confirmed hit on a living entity adds a 50-tick effect at amplifier 1, and
 * the fall handler always returns false.
 */
package com.aldara.trailbound.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Fast melee Trailbound monster that applies an effect to whatever it strikes and takes no fall
 * damage.
 */
public class ChubbyMinionEntity extends TrailboundMonster {

    public ChubbyMinionEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Set after the parent constructor so it replaces the inherited value: 10 here, against 15
        // on the watcher and 12 on the warden.
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Each chained call replaces one value from the base monster builder, and the builder is
        // returned unbuilt for the caller to finish.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 34.0)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22279_, 0.36)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22282_, 1.2);
    }

    @Override
    protected double meleeSpeed() {
        // Higher than the warden's 1.1.
        return 1.25;
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            // A stronger version of the watcher's effect: 50 ticks at amplifier 1 instead of 40
            // ticks at amplifier 0, applied only after a confirmed hit on a living entity.
            living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 50, 1), this);
        }
        return hit;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Always returns false without calling the base method.
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12233_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12235_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12234_;
    }
}
