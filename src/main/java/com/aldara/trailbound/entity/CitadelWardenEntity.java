/*
 * Defines a slow, heavily built Trailbound monster that is given one of two weapon items and cuts
 * damage arriving from in front of it. The hurt override first calls isFromFront, which compares
 * the horizontal direction to the damage's source position with the horizontal look direction. A
 * frontal tagged projectile is cut to 20 percent and a frontal hit from a living attacker to 70
 * percent, each with a sound, before the amount goes to the base hurt logic. Confirmed hits it
 * lands add a 30-tick effect and a sound.
 */
package com.aldara.trailbound.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Heavy axe-wielding Trailbound monster. Damage arriving from the front is reduced: strongly for
 * projectiles, partly for attacks by living entities.
 */
public class CitadelWardenEntity extends TrailboundMonster {

    public CitadelWardenEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22279_, 0.20)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22285_, 2.0)
                .m_22268_(Attributes.f_22278_, 0.7)
                .m_22268_(Attributes.f_22282_, 1.0);
    }

    @Override
    protected ItemStack createWeapon(RandomSource random) {
        // An even random choice between the two items each time a weapon is created.
        return new ItemStack(random.m_188499_() ? Items.f_42386_ : Items.f_42383_);
    }

    @Override
    protected double meleeSpeed() {
        return 1.1;
    }

    private boolean isFromFront(DamageSource source) {
        Vec3 from = source.m_7270_();
        // Damage with no source position counts as not frontal and is never reduced.
        if (from == null) {
            return false;
        }
        Vec3 look = m_20252_(1.0f);
        Vec3 toAttacker = from.m_82546_(m_20182_()).m_82541_();
        // Both vectors are flattened and normalised, so height is ignored. A dot product above
        // 0.25 means within about 75.5 degrees either side of the look direction: a source
        // straight ahead gives 1, one directly beside gives 0, and one straight above flattens to
        // zero and counts as not frontal.
        return new Vec3(toAttacker.f_82479_, 0.0, toAttacker.f_82481_).m_82541_()
                .m_82526_(new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_()) > 0.25;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage carrying this tag skips the frontal check and is never reduced.
        if (!source.m_269533_(DamageTypeTags.f_276146_) && isFromFront(source)) {
            if (source.m_269533_(DamageTypeTags.f_268524_)) {
                // Frontal projectiles are mostly blocked.
                m_5496_(SoundEvents.f_12346_, 1.0f, 0.8f + f_19796_.m_188501_() * 0.2f);
                // For example, 10 damage from a frontal projectile becomes 2 before the base
                // method runs.
                amount *= 0.20f;
            } else if (source.m_7639_() instanceof LivingEntity) {
                // Frontal attacks from living entities are partly blocked.
                m_5496_(SoundEvents.f_12346_, 0.6f, 0.7f);
                // For example, 10 becomes 7. Frontal damage that is neither a tagged projectile
                // nor from a living attacker passes through unchanged.
                amount *= 0.70f;
            }
        }
        // The reduced amount is passed on, and the block sound has already played even if the base
        // method then rejects the hit.
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            // 30 ticks at amplifier 1, plus a quiet, high-pitched sound, only after a confirmed
            // hit on a living target.
            living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 30, 1), this);
            m_5496_(SoundEvents.f_11668_, 0.35f, 1.6f);
        }
        return hit;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12559_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12201_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12560_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(SoundEvents.f_12199_, 0.6f, 0.6f);
    }

    @Override
    public float m_6100_() {
        // A fixed pitch, unlike the watcher's randomised one.
        return 0.6f;
    }
}
