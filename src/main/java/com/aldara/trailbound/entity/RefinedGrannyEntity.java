/*
 * Runs a boss whose server-side tick drives timed abilities: a parasol guard that cuts incoming
 * damage, a potion thrown at mid range, a teleport behind the target that arms a delayed area
 * smash, and a single summon of three Vex once health falls below half. Each ability counts down
 * its own field once per tick. All speech lines share one chat cooldown, and the summon flag is
 * saved with the entity.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RefinedGrannyEntity extends TrailboundBoss {
    private int parasolTicks;
    private int parasolCooldown = 160;
    private int teleportCooldown = 120;
    /**
     * -1 means no smash is pending; a successful teleport sets 12, and the tick fires the smash
     * when the count drops below zero.
     */
    private int smashTicks = -1;
    private int teaCooldown = 100;
    private int chatCooldown;
    private boolean summoned;

    public RefinedGrannyEntity(EntityType<? extends Monster> type, Level level) { super(type, level, BossEvent.BossBarColor.PURPLE); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 400.0D)
                .m_22268_(Attributes.f_22281_, 13.0D).m_22268_(Attributes.f_22279_, 0.29D)
                .m_22268_(Attributes.f_22284_, 6.0D).m_22268_(Attributes.f_22285_, 2.0D)
                .m_22268_(Attributes.f_22278_, 0.6D).m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * A line plays only when the shared cooldown has run out, and then blocks further lines for
     * 100 ticks.
     */
    private void line(String key) {
        if (chatCooldown > 0) return;
        chatCooldown = 100;
        speak(Component.m_237115_(key));
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While the parasol is up, on the server and unless the source has the first tag checked,
        // damage with the second tag drops to 10% and all other damage to 50%, so a 20-point hit
        // becomes 2 or 10.
        if (parasolTicks > 0 && !source.m_269533_(DamageTypeTags.f_268490_) && !m_9236_().f_46443_) {
            if (source.m_269533_(DamageTypeTags.f_268524_)) { amount *= 0.1F; m_5496_(SoundEvents.f_12346_, 1.0F, 1.4F); }
            else { amount *= 0.5F;
                // A living direct source other than the boss takes 6 damage back and is knocked
                // away from the boss.
                if (source.m_7640_() instanceof LivingEntity attacker && attacker != this) { attacker.m_6469_(m_269291_().m_269374_(this), 6.0F); attacker.m_147240_(0.6D, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_()); }
                m_5496_(SoundEvents.f_12346_, 0.8F, 0.9F); }
        }
        boolean r = super.m_6469_(source, amount);
        // Only a hit the superclass accepted can trigger a hurt line, with a 1-in-18 chance, and
        // the chat cooldown still applies.
        if (r && !m_9236_().f_46443_ && f_19796_.m_188503_(18) == 0) line("message.trailbound.granny.hurt");
        return r;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        if (chatCooldown > 0) chatCooldown--;
        LivingEntity target = m_5448_();
        float ratio = m_21223_() / m_21233_();
        if (parasolTicks > 0) { parasolTicks--; if (parasolTicks % 6 == 0) sl.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20227_(2.1D), m_20189_(), 2, 0.5D, 0.1D, 0.5D, 0.01D); }
        // This check runs before the target check, so the summon happens at half health even with
        // no valid target; the flag limits it to once.
        if (!summoned && ratio < 0.5F) { summoned = true; summonMaids(sl); }
        if (!isTargetValid(target)) return;
        double dist = m_20270_(target);
        // The cooldowns below tick only while a valid target exists; the parasol returns every 280
        // ticks and lasts 100.
        if (--parasolCooldown <= 0) { parasolCooldown = 280; parasolTicks = 100; line("message.trailbound.granny.parasol"); m_5496_(SoundEvents.f_12642_, 1.5F, 1.2F); }
        // Outside 4 to 18 blocks the cooldown keeps falling below zero, so the potion is thrown on
        // the first tick the target comes into range.
        if (--teaCooldown <= 0 && dist > 4.0D && dist < 18.0D) { teaCooldown = 130; throwPotion(target, potionStack(false, 0xF2D7A6, new MobEffectInstance(MobEffects.f_19613_, 160, 1), new MobEffectInstance(MobEffects.f_19604_, 120, 0), new MobEffectInstance(MobEffects.f_19614_, 60, 1)), 0.8F); line("message.trailbound.granny.tea"); }
        // Below half health the teleport comes back every 90 ticks instead of 150, and it is
        // skipped while a smash is pending.
        if (--teleportCooldown <= 0 && dist > 5.0D && smashTicks < 0) { teleportCooldown = ratio < 0.5F ? 90 : 150;
            // The point is 2 blocks behind the target along its horizontal facing; a target at
            // x=10 facing +x gives x=8.
            Vec3 back = target.m_20182_().m_82546_(target.m_20154_().m_82542_(1, 0, 1).m_82541_().m_82490_(2.0D));
            // The smash is armed only when the teleport succeeds, and it lands 12 ticks later.
            if (m_20984_(back.f_82479_, target.m_20186_(), back.f_82481_, true)) { sl.m_8767_(ParticleTypes.f_123760_, m_20185_(), m_20227_(1.0D), m_20189_(), 30, 0.4D, 0.8D, 0.4D, 0.3D); m_5496_(SoundEvents.f_11852_, 1.0F, 1.4F); smashTicks = 12; line("message.trailbound.granny.behind"); } }
        if (smashTicks >= 0 && --smashTicks < 0) { DamageSource src = m_269291_().m_269333_(this);
            // Every living entity within 3.5 blocks horizontally and 2 vertically takes 15 damage,
            // knockback and an upward push; the boss itself, any TrailboundMonster and any Vex are
            // spared.
            for (LivingEntity e : sl.m_6443_(LivingEntity.class, new AABB(m_20183_()).m_82377_(3.5, 2, 3.5), other -> other != this && !(other instanceof TrailboundMonster) && !(other instanceof Vex) && other.m_6084_())) { e.m_6469_(src, 15.0F); e.m_147240_(1.4D, m_20185_() - e.m_20185_(), m_20189_() - e.m_20189_()); knockUp(e, 0.0D, 0.45D); }
            sl.m_8767_(ParticleTypes.f_123766_, m_20185_(), m_20227_(1.0D), m_20189_(), 8, 1.5D, 0.3D, 1.5D, 0.0D);
            m_5496_(SoundEvents.f_12313_, 1.5F, 0.6F); }
    }

    /**
     * Each Vex appears one block above the boss at a random offset of -2 to 2 on each horizontal
     * axis, and gets the boss's target when there is one; a null spawn is skipped.
     */
    private void summonMaids(ServerLevel sl) {
        for (int i = 0; i < 3; i++) {
            Vex v = EntityType.f_20491_.m_20615_(sl);
            if (v == null) continue;
            v.m_7678_(m_20185_() + f_19796_.m_188503_(5) - 2, m_20186_() + 1, m_20189_() + f_19796_.m_188503_(5) - 2, 0.0F, 0.0F);
            v.m_6518_(sl, sl.m_6436_(v.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            v.m_33994_(this); v.m_34033_(m_20183_()); v.m_33987_(800);
            if (m_5448_() != null) v.m_6710_(m_5448_());
            sl.m_7967_(v);
        }
        // The chat cooldown is cleared so the summon line always plays.
        chatCooldown = 0; line("message.trailbound.granny.maids");
    }

    /**
     * The death line ignores the chat cooldown.
     */
    @Override public void m_6667_(DamageSource source) { if (!m_9236_().f_46443_) speak(Component.m_237115_("message.trailbound.granny.death")); super.m_6667_(source); }

    /**
     * Saving the flag keeps a boss reloaded below half health from summoning again.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("Summoned", summoned); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); summoned = tag.m_128471_("Summoned"); }

    @Override protected SoundEvent music() { return ModSounds.BOSS_REFINED_GRANNY.get(); }
    @Override protected int musicTicks() { return 1292; }
    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12503_; }
    @Override protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_12506_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12505_; }
}
