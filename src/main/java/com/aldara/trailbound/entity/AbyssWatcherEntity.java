/*
 * Defines a Trailbound monster that teleports beside a distant target it can see, may teleport to
 * a random nearby spot after a tagged projectile hit, and applies a 40-tick effect to living
 * entities it hits. On a client-side level the update only spawns particles and returns, so the
 * chase teleport runs only on the other side. blinkTo serves both the chase and the escape, and
 * plays particles and sounds at the old position only when the move succeeds. The blinkCooldown
 * counter gates only the chase.
 */
package com.aldara.trailbound.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Trailbound monster that blinks next to distant targets it can see, may blink away after being
 * hit by a projectile, and applies an effect to whatever it strikes.
 */
public class AbyssWatcherEntity extends TrailboundMonster {

    /**
     * Starts at 80, so a new watcher waits before its first chase blink. It is set to 160 after a
     * successful blink and 40 after a failed one, so a failed attempt is retried sooner.
     */
    private int blinkCooldown = 80;

    public AbyssWatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 15;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 48.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.24)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22285_, 2.0)
                .m_22268_(Attributes.f_22278_, 0.3);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // On the client side, particles appear on about one call in four, and the method returns
        // before any cooldown or blink logic runs.
        if (m_9236_().f_46443_) {
            if (f_19796_.m_188503_(4) == 0) {
                m_9236_().m_7106_(ParticleTypes.f_123789_, m_20208_(0.5), m_20187_(), m_20262_(0.5), 0.0, 0.02, 0.0);
            }
            return;
        }
        // The counter stops at zero, so it never goes negative while no target is present.
        if (blinkCooldown > 0) {
            blinkCooldown--;
        }
        LivingEntity target = m_5448_();
        if (target != null && blinkCooldown <= 0 && m_20280_(target) > 49.0 && m_142582_(target)) {
            // Blink to a point 2.5 blocks from the target, on the watcher's side of it.
            Vec3 toward = m_20182_().m_82546_(target.m_20182_()).m_82541_();
            // The direction points from the target back to the watcher. For example, a watcher at
            // x 20 and a target at x 0 on one line gives direction (1, 0, 0), and tx is 2.5.
            double tx = target.m_20185_() + toward.f_82479_ * 2.5;
            double tz = target.m_20189_() + toward.f_82481_ * 2.5;
            // The target's own height is used for y, and the cooldown is longer after a success
            // than after a failure.
            if (blinkTo(tx, target.m_20186_(), tz)) {
                blinkCooldown = 160;
            } else {
                blinkCooldown = 40;
            }
        }
    }

    private boolean blinkTo(double x, double y, double z) {
        // The old position is saved before the move because the effects play where the watcher
        // left from.
        double sx = m_20185_();
        double sy = m_20186_();
        double sz = m_20189_();
        boolean moved = m_20984_(x, y, z, true);
        // Effects play only on a server level and only when the teleport reported success, so a
        // failed attempt is silent.
        if (moved && m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123789_, sx, sy + 1.2, sz, 20, 0.3, 0.8, 0.3, 0.05);
            m_9236_().m_6263_(null, sx, sy, sz, SoundEvents.f_144243_, m_5720_(), 1.2f, 0.6f);
            m_5496_(SoundEvents.f_144053_, 1.0f, 0.7f);
        }
        return moved;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // The base result must be true, so rejected hits never trigger an escape. Because the
        // random float is below 0.6 about 60 percent of the time, roughly that share of qualifying
        // hits try to escape.
        if (hurt && !m_9236_().f_46443_ && source.m_269533_(DamageTypeTags.f_268524_) && f_19796_.m_188501_() < 0.6f) {
            // Try up to eight random spots nearby to blink away after a projectile hit.
            for (int i = 0; i < 8; i++) {
                // Offsets fall within 5 blocks either way on x and z, plus a whole number from -2
                // to 2 on y. The loop stops at the first success; eight failures leave the watcher
                // where it is.
                double x = m_20185_() + (f_19796_.m_188500_() - 0.5) * 10.0;
                double z = m_20189_() + (f_19796_.m_188500_() - 0.5) * 10.0;
                double y = m_20186_() + Mth.m_216271_(f_19796_, -2, 2);
                if (blinkTo(x, y, z)) {
                    break;
                }
            }
        }
        // Returns the base result unchanged, so the escape never alters the damage taken.
        return hurt;
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            // The effect lasts 40 ticks at amplifier 0 and is applied only when the base attack
            // reported a hit on a living entity.
            living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 40, 0), this);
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
        return SoundEvents.f_276532_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_144050_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_144242_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(SoundEvents.f_144049_, 0.4f, 0.6f);
    }

    @Override
    public float m_6100_() {
        // Returns a new value from 0.5 up to but not including 0.6 on each call.
        return 0.5f + f_19796_.m_188501_() * 0.1f;
    }
}
