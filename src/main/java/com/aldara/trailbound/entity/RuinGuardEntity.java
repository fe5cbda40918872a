/*
 * Runs a monster that fights with a bow or in melee depending on its main-hand item. Spawn setup,
 * loading saved data and equipping a slot on the server all call reassessWeaponGoal, which removes
 * both attack goals and adds back only the one that matches the held item. One bow goal is built
 * per entity and reused, and its attack interval is reset from the difficulty each time it is
 * chosen.
 */
package com.aldara.trailbound.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class RuinGuardEntity extends TrailboundMonster implements RangedAttackMob {
    /**
     * Speed 1.0 and a 14-block engage radius; the 30-tick interval is replaced whenever the goal
     * is selected.
     */
    private final RangedBowAttackGoal<RuinGuardEntity> bowGoal = new RangedBowAttackGoal<>(this, 1.0D, 30, 14.0F);

    public RuinGuardEntity(EntityType<? extends Monster> type, Level level) { super(type, level); f_21364_ = 6; }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 24.0D).m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.24D).m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    /**
     * A single roll picks the weapon: below 0.25 gives the item isArcher checks, 0.25 to 0.55 the
     * second item and the rest the third, so the odds are 25%, 30% and 45%.
     */
    @Override protected ItemStack createWeapon(RandomSource random) {
        float r = random.m_188501_();
        if (r < 0.25F) return new ItemStack(Items.f_42411_);
        if (r < 0.55F) return new ItemStack(Items.f_42383_);
        return new ItemStack(Items.f_42425_);
    }

    /**
     * This runs after the superclass has equipped the guard, so the goal matches the final held
     * item.
     */
    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        reassessWeaponGoal();
        return result;
    }

    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); reassessWeaponGoal(); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { super.m_8061_(slot, stack); if (!m_9236_().f_46443_) reassessWeaponGoal(); }

    private void reassessWeaponGoal() {
        // Goals change only on the server, and only once both goals exist.
        if (m_9236_() == null || m_9236_().f_46443_ || meleeGoal == null || bowGoal == null) return;
        // Removing both goals first keeps at most one attack goal registered, even across repeated
        // calls.
        f_21345_.m_25363_(meleeGoal); f_21345_.m_25363_(bowGoal);
        ItemStack held = m_21120_(InteractionHand.MAIN_HAND);
        // Archers fire every 25 ticks on hard and every 35 otherwise, at priority 4; any other
        // item gets the melee goal at priority 3.
        if (held.m_150930_(Items.f_42411_)) { bowGoal.m_25797_(m_9236_().m_46791_() == Difficulty.HARD ? 25 : 35); f_21345_.m_25352_(4, bowGoal); }
        else f_21345_.m_25352_(3, meleeGoal);
    }

    @Override public void m_6504_(LivingEntity target, float power) {
        ItemStack ammo = new ItemStack(Items.f_42412_);
        AbstractArrow arrow = ProjectileUtil.m_37300_(this, ammo, power);
        // The arrow aims at one third of the target's height, and 20% of the horizontal distance
        // is added to the vertical aim to arc the shot; a target 10 blocks away adds 2.
        double dx = target.m_20185_() - m_20185_(), dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_(), dz = target.m_20189_() - m_20189_();
        double d = Math.sqrt(dx * dx + dz * dz);
        // Speed is 1.5, and inaccuracy is 16 minus 4 times the difficulty's numeric value, for
        // example 4 when that value is 3.
        arrow.m_6686_(dx, dy + d * 0.2D, dz, 1.5F, 16 - m_9236_().m_46791_().m_19028_() * 4);
        m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (m_217043_().m_188501_() * 0.4F + 0.8F));
        m_9236_().m_7967_(arrow);
    }

    @Override public boolean m_5886_(ProjectileWeaponItem weapon) { return weapon == Items.f_42411_; }
    @Override public MobType m_6336_() { return MobType.f_21641_; }

    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12423_; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12381_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12424_; }
    @Override protected void m_7355_(BlockPos pos, BlockState state) { m_5496_(SoundEvents.f_11746_, 0.3F, 0.8F); }

    /**
     * Voice pitch varies between 0.75 and 0.85.
     */
    @Override public float m_6100_() { return 0.75F + f_19796_.m_188501_() * 0.10F; }

    public boolean isArcher() { return m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42411_); }
}
