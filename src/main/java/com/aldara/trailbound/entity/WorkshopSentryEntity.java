/*
 * Unarmed melee mob that, on the server side, gives itself MobEffects.f_19596_ at amplifier 2 for
 * 50 ticks. It does this, with a sound and particles, when its target is at mid range and in
 * sight, and a cooldown limits how often. It also gives off an occasional idle particle, uses its
 * own set of sounds, and refuses the f_19614_ effect.
 */
package com.aldara.trailbound.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class WorkshopSentryEntity extends TrailboundMonster {

    /**
     * Starting at 60 means the first burst can come only after 60 m_8107_ ticks; each burst then
     * sets it to 140.
     */
    private int overclockCooldown = 60;

    public WorkshopSentryEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Repeats the 8 already set by the TrailboundMonster constructor.
        this.f_21364_ = 8;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.21)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22278_, 0.4)
                .m_22268_(Attributes.f_22282_, 0.8)
                .m_22268_(Attributes.f_22277_, 20.0);
    }

    @Override
    protected ItemStack createWeapon(RandomSource random) {
        // Same empty stack as the base class, so no weapon is equipped.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Client-side ticks stop after super, so the cooldown and effects run only on the server.
        if (this.m_9236_().f_46443_) return;
        // The count stops at 0 and stays there until the burst conditions hold, so a burst fires
        // on the first tick they do.
        if (this.overclockCooldown > 0) this.overclockCooldown--;

        LivingEntity target = this.m_5448_();
        if (target != null && this.overclockCooldown <= 0) {
            // dist is squared, so the range check below means more than 3 and fewer than 14 blocks
            // away.
            double dist = this.m_20280_(target);
            // only gear up at mid range, and only with line of sight
            if (dist > 9 && dist < 196 && this.m_142582_(target)) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 50, 2, false, false));
                this.m_5496_(SoundEvents.f_12312_, 0.9F, 1.4F);
                if (this.m_9236_() instanceof ServerLevel server) {
                    server.m_8767_(ParticleTypes.f_175830_,
                            this.m_20185_(), this.m_20186_() + 1.4, this.m_20189_(),
                            12, 0.3, 0.4, 0.3, 0.05);
                    server.m_8767_(ParticleTypes.f_123762_,
                            this.m_20185_(), this.m_20186_() + 2.1, this.m_20189_(),
                            6, 0.1, 0.1, 0.1, 0.02);
                }
                // Reset only after a burst. If the range or sight check fails, the check repeats
                // every tick.
                this.overclockCooldown = 140;
            }
        }

        // Only on every 40th value of f_19797_, and only when m_188503_(3) returns 0, so most of
        // those ticks send nothing.
        if (this.f_19797_ % 40 == 0 && this.m_9236_() instanceof ServerLevel server && this.f_19796_.m_188503_(3) == 0) {
            server.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                    1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The sound plays only when super reports a landed hit, and super's result is passed
        // through unchanged.
        boolean hit = super.m_7327_(target);
        if (hit) {
            this.m_5496_(SoundEvents.f_12057_, 0.8F, 1.3F);
        }
        return hit;
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Refuses only f_19614_; every other effect goes through super's rules.
        if (effect.m_19544_() == MobEffects.f_19614_) return false;
        return super.m_7301_(effect);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // The same step sound plays whatever pos and state are.
        this.m_5496_(SoundEvents.f_12010_, 0.4F, 1.5F);
    }

    @Override
    public float m_6100_() {
        return 1.3F;
    }
}
