// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    protected final MoveControl moveControl;
    protected final LookControl lookControl;
    protected final PathNavigation navigation;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private boolean aggressive;
    private boolean leftHanded;
    private int ambientSoundTime;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final float[] dropChances = new float[6];

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(dropChances, 0.085F);
        moveControl = new MoveControl(this);
        lookControl = new LookControl(this);
        navigation = new PathNavigation(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).add(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public int getNoActionTime() {
        return noActionTime;
    }

    @Override
    public HumanoidArm m_5737_() {
        return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The game's spawn setup also adds a random follow-range bonus and makes about one mob in
        // twenty left-handed; this stub returns spawnData unchanged, so leftHanded stays false
        // unless it is loaded from a tag.
        return spawnData;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances[slot.ordinal()] = chance;
    }

    public boolean m_5886_(ProjectileWeaponItem weapon) {
        return false;
    }

    protected void checkDespawn() {
        // Unlike the game, this stub ignores peaceful difficulty and never despawns a mob at
        // random between 32 and 128 blocks; only a nearest player beyond 128 blocks removes the
        // mob.
        if (persistenceRequired || !(m_9236_() instanceof ServerLevel sl)) return;
        double nearest = Double.MAX_VALUE;
        for (ServerPlayer p : sl.m_6907_()) nearest = Math.min(nearest, m_20280_(p));
        if (nearest == Double.MAX_VALUE) return;
        if (nearest > 128 * 128 && m_6785_(nearest)) {
            m_146870_();
        } else if (nearest < 32 * 32) {
            noActionTime = 0;
        }
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems[slot.getIndex()] : armorItems[slot.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        put(slot, stack);
    }

    private void put(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handItems[slot.getIndex()] = stack;
        else armorItems[slot.getIndex()] = stack;
    }

    public double getMeleeAttackRangeSqr(LivingEntity target) {
        double reach = m_20205_() * 2.0;
        return reach * reach + target.m_20205_();
    }

    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        float knockback = (float) getAttributeValue(Attributes.f_22282_);
        // The game also adds enchantment damage and knockback from the held item and sets the
        // target on fire with fire aspect; this stub uses the two attributes alone.
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hit) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                double yaw = Math.toRadians(m_146908_());
                living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            setLastHurtMob(target);
        }
        return hit;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public void playAmbientSound() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, getSoundVolume(), m_6100_());
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (!m_9236_().f_46443_ && m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playAmbientSound();
        }
    }

    @Override
    protected void serverAiStep() {
        noActionTime++;
        jumping = false;
        // The game runs checkDespawn from the server level's entity loop, not from the AI step,
        // and does not clear a dead target here as this stub does.
        checkDespawn();
        if (isRemoved()) return;
        if (target != null && (!target.m_6084_() || target.isRemoved())) target = null;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        m_8024_();
        moveControl.tick();
        lookControl.tick();
    }

    protected void m_8024_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("LeftHanded", leftHanded);
        CompoundTag gear = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) gear.m_128365_(slot.getName(), stack.save(new CompoundTag()));
            gear.m_128347_(slot.getName() + "_drop", dropChances[slot.ordinal()]);
        }
        tag.m_128365_("Equipment", gear);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        leftHanded = tag.m_128471_("LeftHanded");
        if (tag.m_128441_("Equipment")) {
            CompoundTag gear = tag.m_128469_("Equipment");
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                put(slot, gear.m_128441_(slot.getName()) ? ItemStack.of(gear.m_128469_(slot.getName())) : ItemStack.f_41583_);
                dropChances[slot.ordinal()] = (float) gear.m_128459_(slot.getName() + "_drop");
            }
        }
    }
}
