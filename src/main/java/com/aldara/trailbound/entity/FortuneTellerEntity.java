/*
 * Runs a boss that keeps its distance with a blink, throws potions and now and then draws a random
 * tarot card. Each drawn card except the Empress applies its effect to every player returned by
 * playersNear(26.0); the Empress sets a shield counter and heals the boss. The shield counter
 * links the update, which counts it down and shows particles, with the damage override, which cuts
 * incoming damage while it is positive. Taking damage can also reset the blink cooldown, so the
 * next update with the target close blinks at once. Below half health every draw happens twice.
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
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Fortune teller boss. Throws potions, blinks away from close targets and "draws"
 * tarot cards whose effects hit nearby players; The Empress shields and heals the boss.
 */
public class FortuneTellerEntity extends TrailboundBoss {

    /**
     * Draws are uniform over all nine values. EMPRESS has no case in the player switch and acts on
     * the boss alone.
     */
    private enum Card { SUN, STAR, TEMPERANCE, TOWER, DEATH, DEVIL, MOON, EMPRESS, WHEEL }

    private int drawCd = 100;
    private int castCd = 60;
    private int blinkCd = 140;
    /**
     * Updates of damage reduction left; each Empress draw sets it to 160 and does not add to it.
     */
    private int shield;
    private int chatCd;

    public FortuneTellerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.PURPLE);
        this.f_21364_ = 600;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 320.0D)
                .m_22268_(Attributes.f_22281_, 9.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is cut only on the server while the shield lasts, e.g. 10 becomes 3.5.
        if (shield > 0 && !this.m_9236_().f_46443_) {
            amount *= 0.35F; // The Empress shields her
            this.m_5496_(SoundEvents.f_144243_, 1.0F, 1.6F);
        }
        boolean r = super.m_6469_(source, amount);
        // After damage that lands, a one-in-five roll zeroes the blink cooldown if it still had
        // more than 40 left. The next update then finds it at or below zero and blinks if the
        // target is within 6.
        if (r && !this.m_9236_().f_46443_ && blinkCd > 40 && this.f_19796_.m_188503_(5) == 0) {
            blinkCd = 0;
        }
        return r;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        if (chatCd > 0) chatCd--;
        if (shield > 0) {
            shield--;
            // Particles show on every fifth shield update (160, 155, …) rather than every update.
            if (shield % 5 == 0) {
                sl.m_8767_(ParticleTypes.f_123809_,
                        this.m_20185_(), this.m_20227_(1.0), this.m_20189_(),
                        6, 0.5, 0.8, 0.5, 0.3);
            }
        }
        LivingEntity target = this.m_5448_();
        if (!isTargetValid(target)) return;
        double dist = this.m_20270_(target);
        float ratio = this.m_21223_() / this.m_21233_();

        // Blink away when the target gets close.
        if (--blinkCd <= 0 && dist < 6.0) {
            blinkCd = cd(140);
            // The target is at distance zero from the boss plus 8 blocks along the line from the
            // target through the boss. The true result of the teleport attempt gates the
            // particles, so a failed blink shows nothing but still uses the cooldown.
            Vec3 away = this.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(8.0);
            if (this.m_20984_(this.m_20185_() + away.f_82479_, this.m_20186_(),
                    this.m_20189_() + away.f_82481_, true)) {
                sl.m_8767_(ParticleTypes.f_123760_,
                        this.m_20185_(), this.m_20227_(1.0), this.m_20189_(), 30, 0.4, 0.8, 0.4, 0.3);
            }
        }

        // Potions are thrown only in a 3.5–20 band, which leaves close range to the blink.
        if (--castCd <= 0 && dist > 3.5 && dist < 20.0) {
            castCd = cd(70);
            throwPotion(target, potionStack(false, 0x9B6BD6,
                    new MobEffectInstance(MobEffects.f_19602_, 1, 0),
                    new MobEffectInstance(MobEffects.f_19597_, 60, 0)), 0.9F);
        }

        // With two draws, the cards are picked independently, so the same card can come up twice.
        if (--drawCd <= 0) {
            drawCd = cd(160);
            draw(sl);
            if (ratio < 0.5F) draw(sl); // a double draw below half health
        }
    }

    private void draw(ServerLevel sl) {
        Card card = Card.values()[this.f_19796_.m_188503_(Card.values().length)];
        Component name = Component.m_237115_("tarot.trailbound." + card.name().toLowerCase());
        speak(Component.m_237110_("message.trailbound.tarot.draw", name));
        this.m_5496_(SoundEvents.f_11713_, 1.5F, 1.0F);
        sl.m_8767_(ParticleTypes.f_123809_,
                this.m_20185_(), this.m_20227_(2.0), this.m_20189_(), 40, 0.8, 0.6, 0.8, 0.5);

        for (ServerPlayer p : playersNear(26.0)) {
            switch (card) {
                case SUN -> {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 240, 0));
                }
                case STAR -> {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 240, 1));
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0));
                }
                case TEMPERANCE -> {
                    p.m_5634_(10.0F);
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 300, 1));
                }
                case TOWER -> {
                    // The bolt may be null, so it is spawned only when created; the 9 damage is
                    // applied either way.
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(sl);
                    if (bolt != null) {
                        bolt.m_6027_(p.m_20185_(), p.m_20186_(), p.m_20189_());
                        bolt.m_20874_(true);
                        sl.m_7967_(bolt);
                    }
                    p.m_6469_(m_269291_().m_269425_(), 9.0F);
                }
                case DEATH -> {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 1));
                    p.m_6469_(m_269291_().m_269425_(), 4.0F);
                }
                case DEVIL -> {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1));
                }
                case MOON -> {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 140, 0));
                }
                case WHEEL -> {
                    double a = this.f_19796_.m_188500_() * Math.PI * 2;
                    // The radius is a whole number from 5 to 10 at a random angle around the boss,
                    // kept at the boss's height. For example, a=0 and r=7 puts the player 7 blocks
                    // along +x.
                    double r = 5 + this.f_19796_.m_188503_(6);
                    p.m_20984_(this.m_20185_() + Math.cos(a) * r, this.m_20186_(),
                            this.m_20189_() + Math.sin(a) * r, true);
                }
            }
        }
        // Applied once per draw, outside the player loop, so it works even with no players near.
        // The heal is 4% of the max: 12.8 at the base 320.
        if (card == Card.EMPRESS) {
            shield = 160;
            this.m_5634_(this.m_21233_() * 0.04F);
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The death line is sent only on the server side.
        if (!this.m_9236_().f_46443_) {
            speak(Component.m_237115_("message.trailbound.tarot.death"));
        }
        super.m_6667_(source);
    }

    @Override protected SoundEvent music() { return ModSounds.BOSS_FORTUNE_TELLER.get(); }
    @Override protected int musicTicks() { return 1198; } // ~60s loop

    protected SoundEvent m_7515_() { return SoundEvents.f_12548_; }
    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12552_; }
    protected SoundEvent m_5592_() { return SoundEvents.f_12550_; }
}
