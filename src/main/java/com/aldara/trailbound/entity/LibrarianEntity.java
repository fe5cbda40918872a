/*
 * Runs a boss whose server-side AI step samples nearby players every 10 ticks, keeps a per-player
 * noise count, and raises a shared agitation value that decays while everyone is quiet. A player
 * whose count reaches 4 is shushed: they are named in chat, damaged, given two effects, and made
 * the target if the boss has none. After sampling, the same step drives three attacks on the
 * current target: a teleport near it, a thrown parcel while agitated, and a single vex summon
 * below half health. Taking damage can cut the teleport cooldown short, and chat lines share a
 * cooldown through line.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** Boss that grows agitated at noisy nearby players and shushes the loudest ones. */
public class LibrarianEntity extends TrailboundBoss {

    /**
     * Noise count per player UUID, 0 to 3 between checks; reaching 4 triggers a shush and resets
     * the count to 0 within the same check.
     */
    private final Map<UUID, Integer> noise = new HashMap<>();
    /**
     * Kept in 0..200. Each noisy player adds 25 per check, and each check with no noisy player
     * takes 8 away. Example: from the cap, 25 quiet checks (250 ticks) bring it to 0.
     */
    private int agitation;
    /**
     * Ticks until the next parcel; it only counts down while agitation is above 0.
     */
    private int bookCd = 50;
    /**
     * Ticks until the next teleport; taking damage may zero it early.
     */
    private int blinkCd = 160;
    /**
     * Latch that limits the vex summon to one per entity instance.
     */
    private boolean spirits;
    /**
     * Ticks left before line() accepts another message; counted down in the server AI step.
     */
    private int chatCd;

    public LibrarianEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.GREEN);
        // Sets the inherited experience reward to 650.
        this.f_21364_ = 650;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the base monster attributes with max health 400, attack damage 10, speed 0.26,
        // armor 5, knockback resistance 0.6 and follow range 36.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 400).m_22268_(Attributes.f_22281_, 10)
                .m_22268_(Attributes.f_22279_, 0.26).m_22268_(Attributes.f_22284_, 5)
                .m_22268_(Attributes.f_22278_, 0.6).m_22268_(Attributes.f_22277_, 36);
    }

    /**
     * A call during the 80-tick cooldown is dropped, not queued. shush and the death line call
     * speak directly and bypass this limit.
     */
    private void line(String key) {
        if (chatCd > 0) return;
        chatCd = 80;
        speak(Component.m_237115_(key));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hit = super.m_6469_(source, amount);
        // Applies only on the server and only when damage landed. While blinkCd is above 30, a
        // 1-in-4 roll zeroes it, so the next AI step's pre-decrement reaches -1 and teleports at
        // once, provided the target is valid.
        if (hit && !this.m_9236_().f_46443_ && blinkCd > 30 && f_19796_.m_188503_(4) == 0) blinkCd = 0;
        return hit;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // On the client, nothing runs after the base step.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (chatCd > 0) chatCd--;
        // Health fraction. Example: 180 of 400 gives 0.45, which passes the 0.5 vex threshold.
        float ratio = m_21223_() / m_21233_();

        // Noise tracking
        if (bossTicks % 10 == 0) {
            // Reset each check; it decides whether agitation may decay.
            boolean anyNoise = false;
            for (ServerPlayer p : playersNear(34)) {
                // Counts as noisy when sprinting, or when off the ground, rising faster than 0.2
                // per tick and not flying.
                boolean noisy = p.m_20142_() || (!p.m_20096_()
                        && p.m_20184_().f_82480_ > 0.2 && !p.m_150110_().f_35935_ && !p.m_20069_());
                int n = noise.getOrDefault(p.m_20148_(), 0);
                // Agitation grows per noisy player, so two noisy players add 50 in one check.
                if (noisy) { n++; anyNoise = true; agitation = Math.min(agitation + 25, 200); }
                else if (n > 0) n--;
                // Four noisy checks in a row count 1, 2, 3, 4 and shush after 40 ticks. A quiet
                // check steps back by one, so noisy, noisy, quiet, noisy, noisy only reaches 3.
                if (n >= 4) {
                    n = 0; // shush
                    shush(level, p);
                }
                // Written back on every check, including zero, so each player ever seen keeps an
                // entry.
                noise.put(p.m_20148_(), n);
            }
            // Decay happens only on checks where no player was noisy.
            if (!anyNoise && agitation > 0) agitation = Math.max(0, agitation - 8);
        }
        // With no target and agitation fully decayed, none of the attacks below run.
        if (m_5448_() == null && agitation == 0) return;
        LivingEntity target = m_5448_();
        if (!isTargetValid(target)) return;
        double dist = m_20270_(target);

        // The pre-decrement fires the teleport on the tick the counter drops to 0 or below; it is
        // then reloaded from cd(180).
        if (--blinkCd <= 0) {
            blinkCd = cd(180);
            // Picks a random point on a circle of radius 7 around the target at the target's
            // height. Example: angle 0 puts the boss 7 blocks along +x.
            double a = f_19796_.m_188500_() * Math.PI * 2;
            if (m_20984_(target.m_20185_() + Math.cos(a) * 7, target.m_20186_(), target.m_20189_() + Math.sin(a) * 7, true)) {
                // Particles appear at the boss's new position only when the teleport call returns
                // true.
                level.m_8767_(ParticleTypes.f_123809_, m_20185_(), m_20227_(1), m_20189_(), 40, 0.5, 0.9, 0.5, 0.6);
            }
        }

        // Short-circuit order freezes bookCd while agitation is 0. Ticks spent out of range still
        // count down, so a due parcel flies on the first in-range tick.
        if (agitation > 0 && --bookCd <= 0 && dist > 3 && dist < 22) {
            // Uses the shorter base cooldown once agitation is above 100.
            bookCd = cd(agitation > 100 ? 30 : 55);
            ParcelEntity parcel = new ParcelEntity(level, this, new ItemStack(Items.f_42690_), 6.0F,
                    new MobEffectInstance(MobEffects.f_19599_, 80, 1));
            // Aims from the boss's eye height to the target's eye height, plus 0.2.
            double dx = target.m_20185_() - m_20185_(), dy = target.m_20188_() - m_20188_() + 0.2, dz = target.m_20189_() - m_20189_();
            // Adds a tenth of the horizontal distance as extra lift so the parcel arcs; 12 blocks
            // horizontal adds 1.2. Speed is 1.2 and spread is 2.0.
            parcel.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.1, dz, 1.2F, 2.0F);
            level.m_7967_(parcel);
        }

        // One-time summon, latched by spirits, the first tick health ratio is under 0.5. A null
        // spawn is skipped, so fewer than three may appear.
        if (!spirits && ratio < 0.5F) {
            spirits = true;
            for (int i = 0; i < 3; i++) {
                Vex v = EntityType.f_20491_.m_20615_(level);
                if (v == null) continue;
                // Offsets of -2..2 blocks in x and z, one block above the boss.
                v.m_7678_(m_20185_() + f_19796_.m_188503_(5) - 2.0, m_20186_() + 1, m_20189_() + f_19796_.m_188503_(5) - 2.0, 0, 0);
                v.m_6518_(level, level.m_6436_(v.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                // Makes the boss the vex's owner, anchors the vex at the boss's block position,
                // gives it an 800-tick life, then aims it at the current target.
                v.m_33994_(this);
                v.m_34033_(m_20183_());
                v.m_33987_(800);
                v.m_6710_(target);
                level.m_7967_(v);
            }
            // Sent through line(), so it is dropped if another line played within the last 80
            // ticks.
            line("message.trailbound.librarian.spirits");
        }
    }

    /**
     * Penalty for a player whose count reached 4. Deals 8 damage and applies two 80-tick effects,
     * the first at amplifier 1. It only targets the player when the boss has no target, so a shush
     * never pulls aggro away from the current target.
     */
    private void shush(ServerLevel level, ServerPlayer p) {
        speak(Component.m_237110_("message.trailbound.librarian.shush", p.m_5446_()));
        m_5496_(SoundEvents.f_12209_.m_203334_(), 2.0F, 0.5F);
        p.m_6469_(m_269291_().m_269425_(), 8.0F);
        p.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 1), this);
        p.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 80, 0), this);
        level.m_8767_(ParticleTypes.f_123762_, p.m_20185_(), p.m_20227_(1), p.m_20189_(), 25, 0.4, 0.8, 0.4, 0.02);
        if (m_5448_() == null) m_6710_(p);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The death line is spoken server-side, before the base death handling runs.
        if (!this.m_9236_().f_46443_) speak(Component.m_237115_("message.trailbound.librarian.death"));
        super.m_6667_(source);
    }

    @Override protected SoundEvent music() { return ModSounds.BOSS_LIBRARIAN.get(); }
    @Override protected int musicTicks() { return 1353; }

    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12503_; }
    @Override protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_12506_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12505_; }
}
