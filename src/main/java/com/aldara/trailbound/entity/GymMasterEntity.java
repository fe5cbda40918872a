/*
 * A boss whose server-side AI step works as a priority chain: an active pose blocks everything
 * else, then a leap in flight, then a spinning lariat, and only after these do the pose, protein,
 * leap and lariat cooldowns advance. While posing it rejects all server-side damage and sends out
 * shockwave pulses. The end of a pose starts a tired window in which incoming damage is multiplied
 * by 1.6. Protein adds a timed modifier to the f_22281_ attribute under a fixed UUID and removes
 * it when proteinTicks runs out. Spoken lines share one 90-call cooldown.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Gym Master. He poses (ignoring all damage while sending out shockwaves), then gets tired and
 * takes extra damage. He also drinks protein for an attack boost, leaps onto distant targets and
 * spins a lariat up close.
 */
public class GymMasterEntity extends TrailboundBoss {

    /**
     * The fixed id lets the protein modifier be found and removed again, and stops it from being
     * added twice.
     */
    private static final UUID PROTEIN = UUID.fromString("5a7c2d10-3b1e-4c55-9a0e-7c1d2e3f4a70");

    /**
     * Countdowns in calls of the AI step. poseTicks and tired also decide how m_6469_ treats
     * damage.
     */
    private int poseTicks, tired;
    private int poseCd = 160;
    private int proteinCd = 300, proteinTicks;
    private int leapCd = 120; private boolean leaping; private int airTicks;
    private int lariatCd = 100; private int lariatTicks;
    private int chatCd;

    public GymMasterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.RED);
        this.f_21364_ = 900;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 720.0)
                .m_22268_(Attributes.f_22281_, 20.0).m_22268_(Attributes.f_22279_, 0.27).m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22285_, 3.0).m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22282_, 1.3).m_22268_(Attributes.f_22277_, 36.0);
    }

    /**
     * While chatCd is above zero the line is dropped, not queued.
     */
    private void line(String key) {
        if (chatCd > 0) return;
        chatCd = 90;
        speak(Component.m_237115_(key));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While posing, all damage is ignored; while tired, damage taken is increased.
        if (poseTicks > 0 && !m_9236_().f_46443_) {
            m_5496_(SoundEvents.f_11668_, 0.6F, 1.8F);
            // Returning false reports the hit as not taken. On the client side the hit falls
            // through instead.
            return false;
        }
        // Example: a 10-point hit during the tired window arrives as 16.
        if (tired > 0) amount *= 1.6F;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        if (chatCd > 0) chatCd--;
        float ratio = m_21223_() / m_21233_();

        // Because the decrement sits inside the test, the modifier is removed on the call that
        // takes proteinTicks from 1 to 0. A value of 0 is left alone.
        if (proteinTicks > 0 && --proteinTicks == 0) {
            AttributeInstance inst = m_21051_(Attributes.f_22281_);
            if (inst != null) inst.m_22120_(PROTEIN);
        }
        if (tired > 0) {
            tired--;
            // Starting from 70, puffs appear at 66, 60 and so on down to 0, twelve in all.
            if (tired % 6 == 0) sl.m_8767_(ParticleTypes.f_123769_, m_20185_(), m_20227_(2.0), m_20189_(), 8, 0.4, 0.3, 0.4, 0.1);
        }
        if (poseTicks > 0) {
            poseTicks--;
            m_21573_().m_26573_();
            // With poseTicks starting at 90, the pulses land at 80, 60, 40, 20 and 0, five in all.
            if (poseTicks % 20 == 0) {  // shockwave pulses
                aoe(sl, 5.0, 7.0F, 0.9, 0.2);
                sl.m_8767_(ParticleTypes.f_123797_, m_20185_(), m_20227_(1.5), m_20189_(), 30, 1, 1, 1, 0.3);
                m_5496_(SoundEvents.f_12057_, 1.5F, 0.6F);
            }
            if (poseTicks == 0) { tired = 70; line("message.trailbound.gym.tired"); }
            // Returning keeps all other attacks and cooldowns frozen during the pose.
            return;
        }

        LivingEntity target = m_5448_();

        // A leap resolves with or without a target.
        if (leaping) {
            airTicks++;
            // The landing check waits past the jump tick, as in the Green Glutton leap. If it
            // never lands, the leap ends after 80 ticks with no slam.
            if (airTicks > 6 && m_20096_()) {
                leaping = false;
                aoe(sl, 6.5, 18.0F, 1.6, 0.55);
                sl.m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20227_(0.3), m_20189_(), 4, 2.5, 0.2, 2.5, 0);
                m_5496_(SoundEvents.f_11913_, 1.6F, 0.7F);
            } else if (airTicks > 80) leaping = false;
            // Until the leap resolves, the target check and all cooldowns are skipped.
            return;
        }
        if (!isTargetValid(target)) return;
        double dist = m_20270_(target);
        // The lariat also needs a valid target. If the target is lost, lariatTicks stays frozen
        // and the spin resumes when a target returns.
        if (lariatTicks > 0) {
            lariatTicks--;
            m_21573_().m_26573_();
            // The added angle shrinks with the remaining ticks, from 23 × 40 = 920 on the first
            // spin call to 0 on the last.
            m_5618_(m_146908_() + lariatTicks * 40F);
            // Hits land at 20, 15, 10, 5 and 0: five hits over 24 calls.
            if (lariatTicks % 5 == 0) {
                aoe(sl, 4.5, 11.0F, 1.2, 0.2);
                sl.m_8767_(ParticleTypes.f_123766_, m_20185_(), m_20227_(1.0), m_20189_(), 6, 2, 0.3, 2, 0);
            }
            return;
        }

        // Starting a pose returns, so no other cooldown counts down on that call. Below 40% health
        // the base passed to cd drops from 280 to 180.
        if (--poseCd <= 0) { poseCd = cd(ratio < 0.4F ? 180 : 280); poseTicks = 90; line("message.trailbound.gym.pose"); m_5496_(SoundEvents.f_12275_, 1.5F, 0.5F); return; }
        // The counter keeps falling above 85% health, so if it has run out, protein fires as soon
        // as health first drops below that.
        if (--proteinCd <= 0 && ratio < 0.85F) {
            proteinCd = cd(420); proteinTicks = 220;
            AttributeInstance inst = m_21051_(Attributes.f_22281_);
            // MULTIPLY_BASE with 0.5 adds half of the base value.
            if (inst != null && inst.m_22111_(PROTEIN) == null) inst.m_22118_(new AttributeModifier(PROTEIN, "Protein", 0.5, AttributeModifier.Operation.MULTIPLY_BASE));
            line("message.trailbound.gym.protein");
            m_5496_(SoundEvents.f_11911_, 1.5F, 0.8F);
            sl.m_8767_(ParticleTypes.f_123792_, m_20185_(), m_20227_(2.2), m_20189_(), 10, 0.5, 0.3, 0.5, 0);
        }
        // Speed is 0.08 per unit of distance plus 0.5, capped at 1.3 from 10 on; 8 blocks gives
        // 1.14.
        if (--leapCd <= 0 && dist > 6 && dist < 22) {
            leapCd = cd(170); leaping = true; airTicks = 0;
            Vec3 d = target.m_20182_().m_82546_(m_20182_());
            // The vertical part is dropped before normalizing, so the height of the launch comes
            // only from the fixed 0.95.
            Vec3 f = new Vec3(d.f_82479_, 0, d.f_82481_).m_82541_();
            m_20334_(f.f_82479_ * Math.min(1.3, dist * 0.08 + 0.5), 0.95, f.f_82481_ * Math.min(1.3, dist * 0.08 + 0.5));
            this.f_19864_ = true;
            line("message.trailbound.gym.leap");
            // Returning here means a leap and a lariat never start on the same call.
            return;
        }
        // The lariat needs a distance under 5 and the leap one over 6, so the two ranges never
        // overlap.
        if (--lariatCd <= 0 && dist < 5) {
            lariatCd = cd(130); lariatTicks = 24;
            line("message.trailbound.gym.lariat");
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The death line calls speak directly, so the chat cooldown does not apply to it.
        if (!m_9236_().f_46443_) speak(Component.m_237115_("message.trailbound.gym.death"));
        super.m_6667_(source);
    }

    @Override protected SoundEvent music() { return ModSounds.BOSS_GYM_MASTER.get(); }
    @Override protected int musicTicks() { return 1117; }
    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12010_; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12008_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12059_; }
}
