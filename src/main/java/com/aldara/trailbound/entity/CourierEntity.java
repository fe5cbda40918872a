/*
 * Drives a boss that mixes a straight-line dash, single aimed parcel throws and, below half
 * health, a ring of eight parcels launched around itself. Every attack runs from the update
 * override, and the attacks share that update in a fixed order. A running dash takes the whole
 * update, and starting a dash also returns early, so throws and rings happen only on updates with
 * no dash running or starting. Spoken lines go through one shared throttle, so attacks that fire
 * close together don't both talk.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Courier boss. Throws parcels at its target and charges with a dash. Below half
 * health it also launches parcels in a ring.
 */
public class CourierEntity extends TrailboundBoss {

    /**
     * Counts down on every update that reaches the dash check, even out of range, so it can sit
     * below zero and fire the moment the target enters the 5–26 range.
     */
    private int dashCd = 60;
    /**
     * Updates left in the current dash; set to 12 on start and cut to zero after a hit or when
     * f_19862_ is set.
     */
    private int dashTicks;
    private Vec3 dashDir = Vec3.f_82478_;
    /**
     * Once set, no later update of the same dash deals contact damage. Entities caught in the same
     * update are all hit.
     */
    private boolean dashHit;
    private int parcelCd = 40;
    private int ringCd = 200;
    /**
     * Starts at zero, so the first line is spoken at once.
     */
    private int chatCd;

    public CourierEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.YELLOW);
        this.f_21364_ = 600;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 360.0D)
                .m_22268_(Attributes.f_22281_, 11.0D)
                .m_22268_(Attributes.f_22279_, 0.42D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22284_, 3.0D);
    }

    @Override protected double meleeSpeed() { return 1.3D; }

    /**
     * Drops the message while the throttle runs, otherwise speaks and blocks further lines for 90
     * updates.
     */
    private void line(String key) {
        if (chatCd > 0) return;
        chatCd = 90;
        speak(Component.m_237115_(key));
    }

    /**
     * Aims at the target with random sideways jitter of up to ±inaccuracy/2 on x and z. It aims
     * 0.4 below the target's m_20188_ height and adds an arc of 0.12 per block of horizontal
     * distance: a target 10 blocks away raises dy by 1.2.
     */
    private void parcel(ServerLevel sl, LivingEntity target, Vec3 from, double inaccuracy) {
        ParcelEntity p = new ParcelEntity(sl, this, new ItemStack(Items.f_42768_), 7.0F,
                new MobEffectInstance(MobEffects.f_19597_, 50, 1));
        p.m_6034_(from.f_82479_, from.f_82480_, from.f_82481_);
        double dx = target.m_20185_() - from.f_82479_ + (this.f_19796_.m_188500_() - 0.5) * inaccuracy;
        double dy = target.m_20188_() - from.f_82480_ - 0.4;
        double dz = target.m_20189_() - from.f_82481_ + (this.f_19796_.m_188500_() - 0.5) * inaccuracy;
        p.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.12, dz, 1.3F, 1.5F);
        sl.m_7967_(p);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The attack logic only runs on the server level; other sides stop here.
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        if (chatCd > 0) chatCd--;
        LivingEntity target = m_5448_();
        if (!isTargetValid(target)) return;
        double dist = m_20270_(target);
        float ratio = m_21223_() / m_21233_();

        if (dashTicks > 0) {
            dashTicks--;
            Vec3 mv = m_20184_();
            // Horizontal velocity is replaced every update while the vertical part is kept.
            // Because dashDir has unit length, horizontal speed stays at 1.35.
            m_20334_(dashDir.f_82479_ * 1.35, mv.f_82480_, dashDir.f_82481_ * 1.35);
            this.f_19864_ = true;
            sl.m_8767_(ParticleTypes.f_123796_,
                    m_20185_(), m_20227_(0.4), m_20189_(), 5, 0.3, 0.1, 0.3, 0.02);
            if (!dashHit) {
                for (LivingEntity e : sl.m_6443_(LivingEntity.class, m_20191_().m_82400_(1.0),
                        other -> other != this && !(other instanceof TrailboundMonster) && other.m_6084_())) {
                    e.m_6469_(m_269291_().m_269333_(this), 12.0F);
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 70, 2), this);
                    e.m_147207_(new MobEffectInstance(MobEffects.f_19613_, 100, 0), this);
                    if (e instanceof ServerPlayer sp) sp.m_5661_(
                            Component.m_237115_("message.trailbound.courier.slip"), true);
                    dashHit = true;
                }
            }
            // Ends the dash early on a hit or when f_19862_ is set, instead of running out all 12
            // updates.
            if (dashHit || this.f_19862_) dashTicks = 0;
            return;
        }

        if (--dashCd <= 0 && dist > 5.0 && dist < 26.0) {
            // Below half health the dash comes back faster (55 instead of 85, before cd is
            // applied).
            dashCd = cd(ratio < 0.5F ? 55 : 85);
            dashTicks = 12;
            dashHit = false;
            Vec3 d = target.m_20182_().m_82546_(m_20182_());
            // The y part is dropped before normalizing, so the dash stays level even when the
            // target is higher or lower.
            dashDir = new Vec3(d.f_82479_, 0, d.f_82481_).m_82541_();
            line("message.trailbound.courier.dash");
            m_5496_(SoundEvents.f_12317_, 1.5F, 1.4F);
            return;
        }

        // Same range pattern as the dash, with a 4–24 window; its countdown is skipped on dash
        // updates.
        if (--parcelCd <= 0 && dist > 4.0 && dist < 24.0) {
            parcelCd = cd(45);
            parcel(sl, target, m_146892_(), 1.0);
        }

        // Phase 2: parcel ring.
        if (ratio < 0.5F && --ringCd <= 0) {
            ringCd = cd(230);
            line("message.trailbound.courier.ring");
            // Spawns eight parcels at 45° steps on a 2.5-block circle, 1.3 up. For example, i=2
            // gives angle π/2 and offset (0, 1.3, 2.5). Each parcel is aimed at the target with
            // double jitter, so the ring converges on it.
            for (int i = 0; i < 8; i++) {
                double angle = Math.PI * 2 * i / 8;
                parcel(sl, target, m_20182_().m_82520_(Math.cos(angle) * 2.5, 1.3, Math.sin(angle) * 2.5), 2.0);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The death line is sent only on the server side.
        if (!m_9236_().f_46443_) {
            speak(Component.m_237115_("message.trailbound.courier.death"));
        }
        super.m_6667_(source);
    }

    @Override protected SoundEvent music() { return ModSounds.BOSS_COURIER.get(); }
    @Override protected int musicTicks() { return 1162; } // ~58s loop

    protected SoundEvent m_7515_() { return SoundEvents.f_12503_; }
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12506_; }
    protected SoundEvent m_5592_() { return SoundEvents.f_12505_; }
}
