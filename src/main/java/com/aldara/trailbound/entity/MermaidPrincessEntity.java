/*
 * Runs a flying boss whose server AI step steers it around a circle of radius 9, 2.5 blocks above
 * its target, by adding to its velocity. A custom travel override applies that velocity with 0.90
 * drag each tick. Four countdowns drive a thrown potion, a song that pulls, debuffs and damages
 * nearby players, a lingering cloud at the target, and a wave below 35% health. A single guardian
 * summon triggers below 60% health. Incoming damage is scaled by whether the boss is in water, and
 * chat lines share a 100-tick cooldown through line.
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
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Floating boss that circles its target. Takes less damage while in water
 * and more damage out of it.
 */
public class MermaidPrincessEntity extends TrailboundBoss {

    /**
     * Countdowns in ticks; the starting values set the delay before each first use, and each is
     * reloaded via cd() after firing.
     */
    private int songCd = 120, boltCd = 60, whirlCd = 200, waveCd = 260;
    /**
     * Latch that limits the guardian summon to one per entity instance.
     */
    private boolean guards;
    /**
     * Orbit angle in radians. It grows 0.035 per targeted tick, so a full circle takes about 180
     * ticks.
     */
    private double orbit;
    private int chatCd;

    public MermaidPrincessEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.BLUE);
        // With gravity off, vertical motion comes only from orbit steering, song-free idle bobbing
        // and drag.
        this.m_20242_(true);
        this.f_21364_ = 700;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base monster attributes with max health 480, attack damage 11, speed 0.30, armor 5,
        // knockback resistance 0.7 and follow range 40.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 480).m_22268_(Attributes.f_22281_, 11)
                .m_22268_(Attributes.f_22279_, 0.30).m_22268_(Attributes.f_22284_, 5)
                .m_22268_(Attributes.f_22278_, 0.7).m_22268_(Attributes.f_22277_, 40);
    }

    /**
     * Ignores movement input: moves by the current velocity, then keeps 90% of it. Velocity that
     * is not renewed decays 0.5, 0.45, 0.405 and so on.
     */
    @Override
    public void m_7023_(Vec3 input) { this.m_6478_(MoverType.SELF, this.m_20184_()); this.m_20256_(this.m_20184_().m_82490_(0.90)); this.m_267651_(false); }
    @Override public boolean m_6063_() { return false; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Example: 20 damage becomes 16 in water and 25 out of it; on the client the amount passes
        // unchanged.
        if (!this.m_9236_().f_46443_) amount *= this.m_20072_() ? 0.8F : 1.25F; // tougher in water
        return super.m_6469_(source, amount);
    }

    /**
     * Same drop-not-queue rule as the other bosses, with a 100-tick cooldown.
     */
    private void line(String key) {
        if (chatCd > 0) return;
        chatCd = 100;
        speak(Component.m_237115_(key));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (chatCd > 0) chatCd--;
        LivingEntity target = m_5448_();
        // Without a valid target, the boss only gets a tiny vertical nudge of
        // sin(bossTicks*0.1)*0.002, with a period of about 63 ticks, and skips all attacks.
        if (!isTargetValid(target)) { m_20256_(m_20184_().m_82520_(0, Math.sin(bossTicks * 0.1) * 0.002, 0)); return; }
        float ratio = m_21223_() / m_21233_();
        double dist = m_20270_(target);
        m_21563_().m_24960_(target, 30, 30);

        orbit += 0.035;
        // The orbit point sits 9 blocks out at the current angle and 2.5 above the target's feet,
        // so it follows the target as it moves.
        Vec3 want = target.m_20182_().m_82520_(Math.cos(orbit) * 9, 2.5, Math.sin(orbit) * 9);
        Vec3 d = want.m_82546_(m_20182_());
        // Steers only when more than 1 block from the point (squared length above 1), pushing
        // 0.055 toward it; inside that block, drag alone slows the boss.
        Vec3 push = d.m_82556_() > 1 ? d.m_82541_().m_82490_(0.055) : Vec3.f_82478_;
        Vec3 mv = m_20184_().m_82549_(push);
        // Caps speed at 0.5 blocks per tick before storing it.
        if (mv.m_82553_() > 0.5) mv = mv.m_82541_().m_82490_(0.5);
        m_20256_(mv);

        // Counts down on every targeted tick regardless of range, then fires on the first tick the
        // target is between 3 and 26 blocks away.
        if (--boltCd <= 0 && dist > 3 && dist < 26) {
            boltCd = cd(55);
            throwPotion(target, potionStack(false, 4171734, new MobEffectInstance(MobEffects.f_19602_, 1, 0),
                    new MobEffectInstance(MobEffects.f_19597_, 80, 1),
                    new MobEffectInstance(MobEffects.f_19613_, 100, 0)), 1.0F);
        }
        // The song has no range gate on the target; it affects whatever playersNear(24) returns.
        if (--songCd <= 0) {
            songCd = cd(220);
            line("message.trailbound.mermaid.song");
            m_5496_(SoundEvents.f_144050_, 3.0F, 0.6F);
            level.m_8767_(ParticleTypes.f_123758_, m_20185_(), m_20227_(2), m_20189_(), 30, 3, 1, 3, 1.0);
            for (ServerPlayer p : playersNear(24)) {
                // Players with the resisting effect are pulled less and take no debuffs or damage.
                boolean resisted = p.m_21023_(MobEffects.f_19608_);
                // Pull direction runs from the player to the boss. Its horizontal parts are scaled
                // to 0.75, or 0.30 when resisted. For a player due east of the boss, x becomes
                // -0.75.
                Vec3 pull = m_20182_().m_82546_(p.m_20182_()).m_82541_().m_82490_(resisted ? 0.30 : 0.75);
                // The vertical part of the pull is replaced by a fixed 0.10 lift.
                p.m_20256_(p.m_20184_().m_82520_(pull.f_82479_, 0.10, pull.f_82481_));
                // Flags the player so the changed velocity is sent to their client.
                p.f_19864_ = true;
                if (!resisted) {
                    p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 1), this);
                    p.m_147207_(new MobEffectInstance(MobEffects.f_19599_, 80, 1), this);
                    p.m_6469_(m_269291_().m_269425_(), 4.0F);
                }
            }
        }
        if (--whirlCd <= 0 && dist < 30) {
            whirlCd = cd(240);
            // The cloud is fixed where the target stood at cast time; it does not follow the
            // target.
            AreaEffectCloud cloud = new AreaEffectCloud(level, target.m_20185_(), target.m_20186_(), target.m_20189_());
            // Owned by the boss, with radius 4 and a duration of 120 ticks.
            cloud.m_19718_(this); cloud.m_19712_(4.0F); cloud.m_19734_(120); cloud.m_19724_(ParticleTypes.f_123772_);
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19599_, 60, 1));
            level.m_7967_(cloud);
        }
        // Below 60% health, summons up to two guardians once; a null spawn is skipped.
        if (!guards && ratio < 0.6F) {
            guards = true;
            for (int i = 0; i < 2; i++) {
                Guardian g = EntityType.f_20455_.m_20615_(level);
                if (g == null) continue;
                // Offsets of -3..3 blocks in x and z, at the boss's own height.
                g.m_7678_(m_20185_() + f_19796_.m_188503_(7) - 3.0, m_20186_(), m_20189_() + f_19796_.m_188503_(7) - 3.0, 0, 0);
                g.m_6518_(level, level.m_6436_(g.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                g.m_6710_(target);
                level.m_7967_(g);
            }
            line("message.trailbound.mermaid.guards");
        }
        // Short-circuit order means waveCd only counts down below 35% health, so the first wave
        // comes 260 ticks after crossing it.
        if (ratio < 0.35F && --waveCd <= 0) {
            waveCd = cd(300);
            line("message.trailbound.mermaid.wave");
            aoe(level, 16, 12.0F, 2.2, 0.5);
            level.m_8767_(ParticleTypes.f_123769_, m_20185_(), m_20227_(1), m_20189_(), 200, 8, 1.5, 8, 0.3);
            m_5496_(SoundEvents.f_11917_, 3.0F, 0.5F);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The death line is spoken server-side, before the base death handling.
        if (!this.m_9236_().f_46443_) speak(Component.m_237115_("message.trailbound.mermaid.death"));
        super.m_6667_(source);
    }

    @Override protected SoundEvent music() { return ModSounds.BOSS_MERMAID.get(); }
    @Override protected int musicTicks() { return 1420; }

    @Override protected SoundEvent m_7515_() { return SoundEvents.f_11799_; }
    @Override protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_11804_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_11802_; }
}
