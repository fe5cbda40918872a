/*
 * A boss whose server-side AI step runs three separate cooldowns while it has a valid target: a
 * poison potion throw, an acid cloud left at its feet, and a leap toward the target. It then
 * watches a leap in flight until it lands, and the landing calls quake. The health fraction speeds
 * up the potion and leap cooldowns below one half and triggers two one-shot minion bursts. The
 * flags for those bursts are saved to the tag, so a reload does not repeat them. burst keeps the
 * minions counted near the boss at ten at most and runs once more on death.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/**
 * Green Glutton — leaps and slams the ground, throws poison potions and leaves acid puddles behind.
 * Bursts out minions below two thirds and below one third of its health, and again on death.
 */
public class GreenGluttonEntity extends TrailboundBoss {
    /**
     * Shared tint for the thrown potion and the acid cloud.
     */
    private static final int GREEN = 0x6BD13A;

    /**
     * Starting countdowns: the first cloud, potion and leap can come after 40, 80 and 100 calls
     * with a valid target. Each is reset to its own value after use.
     */
    private int leapCooldown = 100;
    private int potionCooldown = 80;
    private int puddleCooldown = 40;
    /**
     * leaping is set when a jump starts, and leapAge counts calls since then for the landing
     * check.
     */
    private boolean leaping;
    private int leapAge;
    /**
     * One-shot flags for the two health-threshold bursts.
     */
    private boolean phase1;
    private boolean phase2;

    public GreenGluttonEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.GREEN);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 520.0)
                .m_22268_(Attributes.f_22281_, 15.0).m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22285_, 4.0).m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22282_, 1.5).m_22268_(Attributes.f_22277_, 36.0);
    }

    @Override protected double meleeSpeed() { return 1.0; }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        LivingEntity target = m_5448_();
        // Everything below spawns entities or particles, so a client level stops here, after super
        // has run.
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        // Health fraction, e.g. 260 of 520 gives 0.5.
        float ratio = m_21223_() / m_21233_();

        // Each threshold fires only once. A single hit taking the fraction from above 0.66 to
        // below 0.33 fires both bursts in the same call, 3 minions and then 4.
        if (!phase1 && ratio < 0.66F) { phase1 = true; burst(3); }          // minions
        if (!phase2 && ratio < 0.33F) { phase2 = true; burst(4); }

        if (isTargetValid(target)) {
            double dist = m_20270_(target);

            // The decrement runs on every call with a valid target even when the distance test
            // fails. The counter keeps falling, so the throw fires as soon as the target enters
            // the 4 to 22 band.
            if (--potionCooldown <= 0 && dist > 4 && dist < 22) {
                // Below half health the next throw comes after 70 calls instead of 110.
                potionCooldown = ratio < 0.5F ? 70 : 110;
                throwPotion(target, potionStack(true, GREEN, new MobEffectInstance(MobEffects.f_19614_, 120, 1),
                        new MobEffectInstance(MobEffects.f_19604_, 160, 0), new MobEffectInstance(MobEffects.f_19597_, 100, 1)), 0.8F);
                m_5496_(SoundEvents.f_12553_, 1.0F, 0.6F);
            }
            // A cloud drops every 50 calls with a valid target, whatever the distance.
            if (--puddleCooldown <= 0) {
                puddleCooldown = 50;
                AreaEffectCloud cloud = new AreaEffectCloud(sl, m_20185_(), m_20186_(), m_20189_());
                cloud.m_19718_(this); cloud.m_19712_(2.6F); cloud.m_19734_(160); cloud.m_19738_(-0.01F);
                cloud.m_19714_(GREEN);
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                sl.m_7967_(cloud);
            }
            // Because !leaping is tested first, the cooldown does not count down during a leap. A
            // leap starts only from the ground.
            if (!leaping && --leapCooldown <= 0 && m_20096_() && dist > 3 && dist < 24) {
                leapCooldown = ratio < 0.5F ? 90 : 140;
                leaping = true; leapAge = 0;
                double dx = target.m_20185_() - m_20185_(), dz = target.m_20189_() - m_20189_();
                // Horizontal distance, floored at 1 so the division below stays bounded when the
                // target is straight above or below.
                double len = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
                // Launch speed grows with distance and is capped: 6 blocks gives 6/12 + 0.35 =
                // 0.85, and from 12.6 blocks on it stays at 1.4.
                double pow = Math.min(1.4, len / 12.0 + 0.35);
                // The horizontal unit vector toward the target is scaled by pow, and the vertical
                // part is always 0.95.
                m_20334_(dx / len * pow, 0.95, dz / len * pow);
                this.f_19812_ = true;
                m_5496_(SoundEvents.f_12387_, 2.0F, 0.4F);
            }
        }
        // This runs even without a valid target, so a leap already in flight still resolves.
        if (leaping) {
            leapAge++;
            // The leapAge > 6 guard keeps the takeoff itself from counting as a landing. After 80
            // calls without landing, the leap ends with no quake.
            if (leapAge > 6 && m_20096_()) { leaping = false; quake(sl); }
            else if (leapAge > 80) leaping = false;
        }
    }

    /** The slam: damages, knocks back, knocks up and slows nearby entities that are not high in the air. */
    private void quake(ServerLevel sl) {
        // The search box reaches this far horizontally and 3 blocks up and down.
        double r = 10.0;
        sl.m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 2.5F, 0.5F);
        sl.m_8767_(ParticleTypes.f_123812_, m_20185_(), m_20186_(), m_20189_(), 1, 0, 0, 0, 0);
        // Five rings 2 blocks apart with 14 particles per ring step, so ring 5 has 70 particles at
        // radius 10.
        for (int ring = 1; ring <= 5; ring++) {
            int n = ring * 14;
            for (int i = 0; i < n; i++) {
                double a = 2 * Math.PI * i / n;
                sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50374_.m_49966_()),
                        m_20185_() + Math.cos(a) * ring * 2.0, m_20186_() + 0.1, m_20189_() + Math.sin(a) * ring * 2.0,
                        1, 0.1, 0.2, 0.1, 0.1);
            }
        }
        DamageSource src = m_269291_().m_269333_(this);
        for (LivingEntity e : sl.m_6443_(LivingEntity.class, new AABB(m_20183_()).m_82377_(r, 3, r),
                e -> e != this && !(e instanceof TrailboundMonster) && e.m_6084_())) {
            // Only targets that are both off the ground and more than 2.5 above the boss are
            // skipped.
            if (!e.m_20096_() && e.m_20186_() - m_20186_() > 2.5) continue;
            // Closeness factor from 1 at the centre down to a floor of 0.2. At distance 5.5, d = 1
            // - 5.5/11 = 0.5, giving 14 damage, knockback strength 1.5 and an upward push of 0.75.
            double d = Math.max(0.2, 1.0 - m_20270_(e) / (r + 1));
            e.m_6469_(src, (float) (6 + 16 * d));
            // The direction passed points from the target toward the boss.
            e.m_147240_(1.0 + d, m_20185_() - e.m_20185_(), m_20189_() - e.m_20189_());
            knockUp(e, 0.0, 0.55 + 0.4 * d);
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
        }
    }

    /**
     * Spawns up to count minions in a random direction 2.2 blocks out, without letting the
     * ChubbyMinionEntity count in the box grown by 40 pass 10. With 8 present, burst(4) spawns 2;
     * with 10 or more it spawns none. Particles, sound and the message still play when none spawn.
     */
    private void burst(int count) {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        int existing = sl.m_45976_(ChubbyMinionEntity.class, m_20191_().m_82400_(40)).size();
        int n = Math.min(count, Math.max(0, 10 - existing));
        for (int i = 0; i < n; i++) {
            ChubbyMinionEntity m = ModEntities.CHUBBY_MINION.get().m_20615_(sl);
            // A null from the factory only skips that slot, so fewer minions may appear.
            if (m == null) continue;
            double a = f_19796_.m_188500_() * Math.PI * 2;
            m.m_7678_(m_20185_() + Math.cos(a) * 2.2, m_20186_() + 0.5, m_20189_() + Math.sin(a) * 2.2,
                    f_19796_.m_188501_() * 360, 0);
            m.m_6518_(sl, sl.m_6436_(m.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            // Each minion is thrown outward along its spawn angle.
            m.m_20334_(Math.cos(a) * 0.5, 0.45, Math.sin(a) * 0.5);
            if (m_5448_() != null) m.m_6710_(m_5448_());
            sl.m_7967_(m);
        }
        sl.m_8767_(ParticleTypes.f_123753_, m_20185_(), m_20227_(0.6), m_20189_(), 40, 1, 1, 1, 0.2);
        m_5496_(SoundEvents.f_12388_, 2.0F, 0.5F);
        speak(Component.m_237115_("message.trailbound.glutton.burst"));
    }

    @Override public void m_6667_(DamageSource source) {
        // Runs once on the server: super sets the dead flag. The death burst still respects the 10-minion cap.
        if (!m_9236_().f_46443_ && !f_20890_) { speak(Component.m_237115_("message.trailbound.glutton.death")); burst(3); }
        super.m_6667_(source);
    }

    /**
     * Only the burst flags are saved here. Cooldowns and leap state start again from their field
     * defaults after a reload.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("Phase1", phase1); tag.m_128379_("Phase2", phase2); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); phase1 = tag.m_128471_("Phase1"); phase2 = tag.m_128471_("Phase2"); }

    @Override protected SoundEvent music() { return ModSounds.BOSS_GREEN_GLUTTON.get(); }
    @Override protected int musicTicks() { return 1536; }
    @Override protected SoundEvent m_7515_() { return SoundEvents.f_11956_; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12386_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12385_; }
}
