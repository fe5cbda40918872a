/*
 * Common base for the mod's Monster subclasses. It registers one fixed set of goals, equips the
 * weapon from createWeapon when m_6518_ runs, and makes m_6785_ depend on m_21532_. Subclasses
 * tune it through meleeSpeed and createWeapon, and the MeleeAttackGoal is kept in meleeGoal so
 * they can reach it after registration.
 */
package com.aldara.trailbound.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class TrailboundMonster extends Monster {

    protected TrailboundMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 8;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // meleeSpeed() is read once here, so overriding it changes the goal's speed only for goals
        // built after that.
        this.meleeGoal = new MeleeAttackGoal(this, meleeSpeed(), false);
        this.f_21345_.m_25352_(3, this.meleeGoal);
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // The target selector tries lower priority numbers first: retaliating against attackers,
        // then the nearest Player, then the nearest IronGolem.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, TrailboundMonster.class).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, IronGolem.class, true));
    }

    /** Move speed of this mob's melee goal. */
    protected double meleeSpeed() {
        return 1.0;
    }

    protected MeleeAttackGoal meleeGoal;

    /** Picks this mob's signature weapon. Empty = unarmed. */
    protected ItemStack createWeapon(RandomSource random) {
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        ItemStack weapon = this.createWeapon(random);
        // An empty stack is skipped, so the mainhand slot keeps whatever it already had.
        if (!weapon.m_41619_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, weapon);
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Equipment is applied explicitly after super, using the level's random source. Then
        // m_21409_ gets 0 for every EquipmentSlot and m_21553_ gets false.
        this.m_213945_(level.m_213780_(), difficulty);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0F);
        }
        m_21553_(false);
        return result;
    }

    /** Never despawns once marked persistent. */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !this.m_21532_() && super.m_6785_(distanceToClosestPlayer);
    }
}
