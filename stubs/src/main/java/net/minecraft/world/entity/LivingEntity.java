// Stand-in for Minecraft 1.20.1 and Forge (not their code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorption;
    protected boolean f_20890_;
    public int deathTime;
    public int hurtTime;
    protected float lastHurt;
    public float yBodyRot;
    public float yHeadRot;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    private int noJumpDelay;
    protected int noActionTime;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable private LivingEntity lastHurtMob;
    @Nullable private DamageSource lastDamageSource;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    @Nullable protected InteractionHand usedHand;
    protected boolean fallFlying;
    private int fallFlyTicks;
    @Nullable protected InteractionHand swingingArm;
    public float walkAnimationSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier defaults = DefaultAttributes.get(type);
        this.attributes = new AttributeMap(defaults != null ? defaults : createLivingAttributes().m_22265_());
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_)
                .m_22268_(Attributes.f_22279_, 0.1).add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(m_21233_(), value));
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    /**
     * No heal event is posted here, while Forge lets listeners change or cancel the amount before
     * health rises.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float amount) {
        absorption = Math.max(0.0F, amount);
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean canBeSeenAsEnemy() {
        return m_6084_() && !m_5833_() && !(this instanceof Player p && p.m_7500_());
    }

    @Override
    public float getViewYRot() {
        return this instanceof Mob ? yHeadRot : m_146908_();
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public Map<MobEffect, MobEffectInstance> activeEffects() {
        return activeEffects;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            MobEffectInstance added = new MobEffectInstance(effect);
            activeEffects.put(effect.m_19544_(), added);
            effect.m_19544_().addAttributeModifiers(this, added.m_19564_());
            return true;
        }
        int oldAmp = old.m_19564_();
        if (old.update(effect)) {
            old.m_19544_().removeAttributeModifiers(this, oldAmp);
            old.m_19544_().addAttributeModifiers(this, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance effect) {
        if (m_6336_() == MobType.f_21641_) {
            MobEffect e = effect.m_19544_();
            return e != MobEffects.f_19605_ && e != MobEffects.f_19614_;
        }
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.removeAttributeModifiers(this, old.m_19564_());
        return true;
    }

    public boolean isAffectedByPotions() {
        return m_6084_();
    }

    protected void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            if (!inst.tick(this)) {
                activeEffects.remove(inst.m_19544_());
                inst.m_19544_().removeAttributeModifiers(this, inst.m_19564_());
            }
        }
    }

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /**
     * Every entity reports the right arm here, while in Minecraft players and mobs can be
     * left-handed.
     */
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public void refreshEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            // Stacks are compared by identity and the live stack itself is stored, so a stack
            // changed in place is not picked up. Minecraft compares contents against a stored
            // copy, and Forge posts an equipment change event.
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (now == before) continue;
            if (!before.m_41619_()) attributes.removeAttributeModifiers(before.getAttributeModifiers(slot));
            if (!now.m_41619_()) attributes.addTransientAttributeModifiers(now.getAttributeModifiers(slot));
            lastEquipment.put(slot, now);
        }
        if (health > m_21233_()) m_21153_(m_21233_());
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        swingingArm = hand;
    }

    public void m_21190_(InteractionHand hand) {
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21212_() {
        return useItemRemaining;
    }

    public int getTicksUsingItem() {
        return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || !useItem.m_41619_()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41779_();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    protected void updateUsingItem() {
        if (useItem.m_41619_()) return;
        if (usedHand != null && m_21120_(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining > 0) return;
        ItemStack used = useItem;
        InteractionHand hand = usedHand;
        stopUsingItem();
        ItemStack result = used.finishUsingItem(m_9236_(), this);
        if (hand != null && (result != used || used.m_41619_())) setItemInHand(hand, result);
    }

    public boolean isBlocking() {
        // Only a ShieldItem in use counts as blocking here, while Minecraft with Forge accepts any
        // used item that can block, not just shields.
        return m_6117_() && m_21211_().m_41720_() instanceof ShieldItem
                && m_21211_().m_41779_() - m_21212_() >= 5;
    }

    protected boolean isDamageSourceBlocked(DamageSource source) {
        // Arrows with a pierce level are blocked like any other source here, while Minecraft lets
        // them pass a raised shield.
        if (!isBlocking() || source.m_269533_(DamageTypeTags.f_276146_)) return false;
        Vec3 from = source.m_7270_();
        if (from == null) return false;
        Vec3 view = m_20252_(1.0F);
        Vec3 to = from.m_82546_(m_20182_());
        to = new Vec3(to.f_82479_, 0.0, to.f_82481_).m_82541_();
        return to.m_82526_(view) > 0.0;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    public void setLastHurtMob(Entity target) {
        lastHurtMob = target instanceof LivingEntity l ? l : null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_)) return false;
        noActionTime = 0;
        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            ShieldBlockEvent event = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                amount = 0.0F;
                blocked = true;
                if (!source.m_269533_(DamageTypeTags.f_268524_) && source.m_7640_() instanceof LivingEntity attacker)
                    attacker.m_147240_(0.5, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
            }
        }
        walkAnimationSpeed = 1.5F;
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && attacker != this) setLastHurtByMob(living);
        if (fresh) {
            f_19864_ = true;
            if (!blocked && attacker != null && !source.type().inTag("is_explosion")) {
                double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4) {
                    dx = (f_19796_.m_188500_() - f_19796_.m_188500_()) * 0.01;
                    dz = (f_19796_.m_188500_() - f_19796_.m_188500_()) * 0.01;
                }
                m_147240_(0.4, dx, dz);
            }
        }
        // No totem check comes before death here, unlike Minecraft, where a held totem can stop
        // the death.
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, getSoundVolume(), m_6100_());
            m_6667_(source);
        } else if (fresh && !blocked) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, getSoundVolume(), m_6100_());
        }
        boolean landed = !blocked || amount > 0.0F;
        if (landed) lastDamageSource = source;
        return landed;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        // Only armor, toughness and the resistance effect lower damage here. Minecraft also
        // applies enchantment protection and wears down armor, and Forge posts hurt and damage
        // events.
        if (!source.type().inTag("bypasses_armor")) {
            float armor = (float) getAttributeValue(Attributes.f_22284_);
            float toughness = (float) getAttributeValue(Attributes.f_22285_);
            float f = 2.0F + toughness / 4.0F;
            float effective = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
            amount *= 1.0F - effective / 25.0F;
        }
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.type().inTag("bypasses_resistance")) {
            amount = Math.max(amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F, 0.0F);
        }
        float left = Math.max(amount - absorption, 0.0F);
        setAbsorptionAmount(absorption - (amount - left));
        if (left != 0.0F) m_21153_(health - left);
    }

    /**
     * Dying here drops nothing and posts no event. Minecraft drops loot and experience, and Forge
     * lets a death event cancel it.
     */
    public void m_6667_(DamageSource source) {
        if (isRemoved() || f_20890_) return;
        f_20890_ = true;
        Entity killer = source.m_7639_();
        if (killer instanceof LivingEntity living) living.setLastHurtMob(this);
    }

    protected void tickDeath() {
        deathTime++;
        // Removal sends no entity event to clients, whereas Minecraft first broadcasts one for the
        // death particles.
        if (deathTime >= 20 && !isRemoved()) m_142687_(RemovalReason.KILLED);
    }

    public void m_147240_(double strength, double dx, double dz) {
        // No knockback event is posted here, while Forge lets listeners change the strength or
        // cancel the push.
        strength *= 1.0 - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 v = m_20184_();
        Vec3 push = new Vec3(dx, 0.0, dz).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_,
                v.f_82481_ / 2.0 - push.f_82481_);
    }

    public boolean m_7327_(Entity target) {
        setLastHurtMob(target);
        return false;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduce = jump == null ? 0.0F : jump.m_19564_() + 1;
        // No fall event is posted and no fall sound plays. Forge can cancel or rescale the fall,
        // and Minecraft plays a landing sound before the damage.
        int damage = (int) Math.ceil((fallDistance - 3.0F - reduce) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    @Override
    public boolean m_142079_() {
        return !m_5833_();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float m_6100_() {
        // Babies get the same pitch range here, while Minecraft raises theirs by 0.5.
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    /**
     * broadcast is ignored here, whereas Minecraft uses it to send the teleport particle event to
     * clients.
     */
    public boolean m_20984_(double tx, double ty, double tz, boolean broadcast) {
        double ox = m_20185_(), oy = m_20186_(), oz = m_20189_();
        int bx = (int) Math.floor(tx), bz = (int) Math.floor(tz);
        int by = (int) Math.floor(ty);
        int min = m_9236_().m_141937_();
        boolean floor = false;
        while (by > min) {
            if (solidAt(bx, by - 1, bz)) {
                floor = true;
                break;
            }
            by--;
        }
        if (!floor) return false;
        m_6034_(tx, by, tz);
        if (insideSolid() || m_20069_()) {
            m_6034_(ox, oy, oz);
            return false;
        }
        m_20256_(Vec3.f_82478_);
        fallDistance = 0.0F;
        return true;
    }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.distanceTo(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
                .m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            updateUsingItem();
            refreshEquipmentModifiers();
        }
        if (!isRemoved()) m_8107_();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_9236_().f_46443_) return;
        if (m_6084_() && insideEyeBlock()) m_6469_(m_269291_().inWall(), 1.0F);
        if (m_21224_()) tickDeath();
        if (hurtTime > 0) hurtTime--;
        if (f_19802_ > 0) f_19802_--;
        if (!m_21224_()) tickEffects();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (health > m_21233_()) m_21153_(m_21233_());
    }

    private boolean insideEyeBlock() {
        double eye = m_20188_();
        return solidAt((int) Math.floor(m_20185_()), (int) Math.floor(eye), (int) Math.floor(m_20189_()));
    }

    public void m_8107_() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (m_21224_()) {
            xxa = zza = 0.0F;
            jumping = false;
        } else if (!m_9236_().f_46443_) {
            serverAiStep();
        }
        if (jumping) {
            if (m_20069_()) {
                m_20256_(m_20184_().m_82520_(0.0, 0.04, 0.0));
            } else if (m_20096_() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        m_7023_(new Vec3(xxa, yya, zza));
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        fallFlying = fallFlying && !m_20096_() && chest.canElytraFly(this) && chest.elytraFlightTick(this, fallFlyTicks++);
        if (!fallFlying) fallFlyTicks = 0;
        if (!m_9236_().f_46443_ && !m_21224_()) {
            m_146917_(Math.max(0, m_146891_() - 2));
            if (isFullyFrozen() && m_142079_() && f_19797_ % 40 == 0) m_6469_(m_269291_().freeze(), 1.0F);
        }
    }

    protected void serverAiStep() {
    }

    protected void jumpFromGround() {
        MobEffectInstance boost = m_21124_(MobEffects.f_19603_);
        // Jump height is not scaled by the block underfoot, as it is in Minecraft on honey blocks.
        double up = 0.42 + (boost == null ? 0.0 : 0.1 * (boost.m_19564_() + 1));
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, up, v.f_82481_);
        if (m_20142_()) {
            double yaw = Math.toRadians(m_146908_());
            m_20256_(m_20184_().m_82520_(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2));
        }
        f_19812_ = true;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void m_7023_(Vec3 input) {
        boolean falling = m_20184_().f_82480_ <= 0.0;
        double gravity = falling && m_21023_(MobEffects.f_19591_) ? 0.01 : 0.08;
        if (falling && m_21023_(MobEffects.f_19591_)) fallDistance = 0.0F;
        if (m_20069_()) {
            moveRelative(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82490_(0.8);
            if (!isNoGravity()) v = v.m_82520_(0.0, -gravity / 16.0, 0.0);
            m_20256_(v);
        } else if (m_21255_()) {
            glide(gravity);
        } else {
            // Ground friction is fixed at 0.6, while Minecraft reads the friction of the block
            // below, so ice and slime slide differently there.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            float accel = m_20096_() ? getSpeed() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F;
            moveRelative(accel, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            double vy = isNoGravity() ? v.f_82480_ : v.f_82480_ - gravity;
            m_20334_(v.f_82479_ * friction, vy * 0.98, v.f_82481_ * friction);
        }
        m_267651_(false);
    }

    private void glide(double gravity) {
        Vec3 v = m_20184_();
        if (v.f_82480_ > -0.5) fallDistance = 1.0F;
        Vec3 look = m_20154_();
        double pitch = Math.toRadians(m_146909_());
        double hl = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
        double hv = Math.sqrt(v.m_165925_());
        double c = Math.cos(pitch);
        c = c * c * Math.min(1.0, look.m_82553_() / 0.4);
        v = v.m_82520_(0.0, gravity * (-1.0 + c * 0.75), 0.0);
        if (v.f_82480_ < 0.0 && hl > 0.0) {
            double d = v.f_82480_ * -0.1 * c;
            v = v.m_82520_(look.f_82479_ * d / hl, d, look.f_82481_ * d / hl);
        }
        if (pitch < 0.0 && hl > 0.0) {
            double d = hv * -Math.sin(pitch) * 0.04;
            v = v.m_82520_(-look.f_82479_ * d / hl, d * 3.2, -look.f_82481_ * d / hl);
        }
        if (hl > 0.0) v = v.m_82520_((look.f_82479_ / hl * hv - v.f_82479_) * 0.1, 0.0, (look.f_82481_ / hl * hv - v.f_82481_) * 0.1);
        m_20256_(v.m_82542_(0.99, 0.98, 0.99));
        m_6478_(MoverType.SELF, m_20184_());
    }

    public void moveRelative(float amount, Vec3 input) {
        double len2 = input.m_82556_();
        if (len2 < 1.0E-7) return;
        Vec3 in = (len2 > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        double yaw = Math.toRadians(m_146908_());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        m_20256_(m_20184_().m_82520_(in.f_82479_ * cos - in.f_82481_ * sin, in.f_82480_, in.f_82481_ * cos + in.f_82479_ * sin));
    }

    public void m_267651_(boolean includeHeight) {
        Vec3 v = m_20184_();
        double d = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ + (includeHeight ? v.f_82480_ * v.f_82480_ : 0.0));
        float target = (float) Math.min(d * 4.0, 1.0);
        walkAnimationSpeed += (target - walkAnimationSpeed) * 0.4F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128347_("Health", health);
        tag.m_128347_("AbsorptionAmount", absorption);
        tag.m_128405_("HurtTime", hurtTime);
        tag.m_128405_("DeathTime", deathTime);
        tag.m_128365_("Attributes", attributes.save());
        CompoundTag effects = new CompoundTag();
        int i = 0;
        // Effects go into a compound keyed by their position, with a Count entry. Minecraft stores
        // them as a list under ActiveEffects, so the saved data differs in shape.
        for (MobEffectInstance e : activeEffects.values()) effects.m_128365_(Integer.toString(i++), e.save(new CompoundTag()));
        effects.m_128405_("Count", i);
        tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Attributes")) attributes.load(tag.m_128469_("Attributes"));
        if (tag.m_128441_("ActiveEffects")) {
            CompoundTag effects = tag.m_128469_("ActiveEffects");
            int n = effects.m_128451_("Count");
            for (int i = 0; i < n; i++) {
                MobEffectInstance e = MobEffectInstance.load(effects.m_128469_(Integer.toString(i)));
                if (e != null) {
                    activeEffects.put(e.m_19544_(), e);
                    e.m_19544_().addAttributeModifiers(this, e.m_19564_());
                }
            }
        }
        // Health is assigned without clamping to the maximum, whereas Minecraft passes the loaded
        // value through its health setter.
        if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health");
        absorption = (float) tag.m_128459_("AbsorptionAmount");
        hurtTime = tag.m_128451_("HurtTime");
        deathTime = tag.m_128451_("DeathTime");
    }
}
