/*
 * Applies a tool tier's on-hit bonus by comparing the tier object with each ModTiers constant by
 * identity; an unmatched tier, including null, does nothing. Depending on the tier, the bonus
 * applies effects to the target, heals the attacker through m_5634_, deals extra damage, or
 * damages nearby Enemy mobs. All of it runs only while the attacker's level has f_46443_ false.
 * hitKey maps the same six constants to tooltip keys, so a new tier needs a branch in both
 * methods.
 */
package com.aldara.trailbound.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Enemy;

/**
 * The signature on-hit proc of each trailbound tool/weapon, built from vanilla status effects and damage.
 */
public final class TierPerks {
    private TierPerks() {}

    public static void onHit(Object tier, LivingEntity target, LivingEntity attacker) {
        if (attacker.m_9236_().f_46443_) return;
        if (tier == ModTiers.AETHER) {
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 60, 1), attacker);
        } else if (tier == ModTiers.ABYSSAL) {
            // The effect is skipped for targets whose m_6336_() is MobType.f_21641_. The
            // attacker's m_5634_(1.5F) runs either way.
            if (target.m_6336_() != MobType.f_21641_) {
                target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 80, 0), attacker);
            }
            attacker.m_5634_(1.5F);
        } else if (tier == ModTiers.AWAKENED) {
            target.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 120, 0), attacker);
            // The damage source names the attacker in both arguments. target.f_19802_ is set to 0
            // right before the bonus m_6469_ call on the same target, as in ECLIPSE and MOCHI, so
            // keep those two lines together and in this order.
            DamageSource echo = attacker.m_269291_().m_269104_(attacker, attacker);
            target.f_19802_ = 0;
            target.m_6469_(echo, 4.0F);
        } else if (tier == ModTiers.SOLAR) {
            // The target gets m_20254_(6).
            target.m_20254_(6);
            DamageSource flame = attacker.m_269291_().m_269104_(attacker, attacker);
            // The search box is the target's box grown by 2.5 on each side. The filter drops the
            // attacker, the target, anything with m_6084_() false and anything not implementing
            // Enemy. Each remaining entity gets m_20254_(4) and 4 damage.
            for (LivingEntity e : attacker.m_9236_().m_6443_(LivingEntity.class,
                    target.m_20191_().m_82400_(2.5), other -> other != attacker && other != target && other.m_6084_()
                    && other instanceof Enemy)) {
                e.m_20254_(4);
                e.m_6469_(flame, 4.0F);
            }
        } else if (tier == ModTiers.ECLIPSE) {
            target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 80, 0), attacker);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 1), attacker);
            attacker.m_5634_(3.0F);
            DamageSource dusk = attacker.m_269291_().m_269104_(attacker, attacker);
            target.f_19802_ = 0;
            target.m_6469_(dusk, 6.0F);
        } else if (tier == ModTiers.MOCHI) {
            // MOCHI uses a 4.0 box and deals 8 damage to each nearby Enemy. Its main bonus hit on
            // the target is also 8.
            target.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 100, 2), attacker);
            target.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 1), attacker);
            attacker.m_5634_(4.0F);
            DamageSource riceCake = attacker.m_269291_().m_269104_(attacker, attacker);
            for (LivingEntity e : attacker.m_9236_().m_6443_(LivingEntity.class,
                    target.m_20191_().m_82400_(4.0), other -> other != attacker && other != target && other.m_6084_()
                    && other instanceof Enemy)) {
                e.m_6469_(riceCake, 8.0F);
                // The x and z arguments are the attacker's position minus the nearby entity's.
                // Example: attacker at x 10 and entity at x 13 gives -3.
                e.m_147240_(0.8, attacker.m_20185_() - e.m_20185_(), attacker.m_20189_() - e.m_20189_());
            }
            target.f_19802_ = 0;
            target.m_6469_(riceCake, 8.0F);
            // Particles are spawned only when the level is a ServerLevel: 10 of the first type
            // with a 0.5 spread, then 14 of the second with a 1.2, 0.6, 1.2 spread. Both are
            // centred at the target's x, m_20227_(0.5) and z.
            if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123810_, target.m_20185_(), target.m_20227_(0.5),
                        target.m_20189_(), 10, 0.5, 0.5, 0.5, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_276452_, target.m_20185_(), target.m_20227_(0.5),
                        target.m_20189_(), 14, 1.2, 0.6, 1.2, 0.02);
            }
        }
    }

    /** Lang key for the on-hit proc, or {@code null} for tiers without one. */
    public static String hitKey(Object tier) {
        // Keys follow "tooltip.trailbound.hit." plus the lower-case tier name. Any other object
        // gets null.
        if (tier == ModTiers.AETHER) return "tooltip.trailbound.hit.aether";
        if (tier == ModTiers.ABYSSAL) return "tooltip.trailbound.hit.abyssal";
        if (tier == ModTiers.AWAKENED) return "tooltip.trailbound.hit.awakened";
        if (tier == ModTiers.SOLAR) return "tooltip.trailbound.hit.solar";
        if (tier == ModTiers.ECLIPSE) return "tooltip.trailbound.hit.eclipse";
        if (tier == ModTiers.MOCHI) return "tooltip.trailbound.hit.mochi";
        return null;
    }
}
