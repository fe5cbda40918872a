/*
 * Runs a sleeping boss that wakes when players come within a range set by the diamond items they
 * carry, then fights with a charge, a ground slam, a roar, falling arrow volleys and summoned
 * cubs. Most state is per-call countdowns that m_8024_ decrements; each countdown gates one phase
 * or attack, and an early return after a phase blocks everything below it. Dropped items whose
 * path contains "diamond" act as bait; eating one stops the bear and raises the damage it takes in
 * m_6469_. Only the asleep, enraged and cubs-called flags are written to NBT; every countdown
 * starts again from its initial value after a load.
 */
package com.aldara.trailbound.entity;

import com.aldara.trailbound.ModSounds;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A boss bear that starts asleep. Diamonds carried by players widen the range at
 * which it senses them, and dropped diamonds lure it as bait; while eating it stands
 * still and takes extra damage. It calls cubs as it loses health and enrages below
 * a third of its health.
 */
public class GlacierBearEntity extends TrailboundBoss
{
    /**
     * Fixed id of the rage modifier, so m_8024_ can check whether that modifier is already present
     * before adding it.
     */
    private static final UUID RAGE_SPEED = UUID.fromString("5a7c2d10-3b1e-4c55-9a0e-7c1d2e3f4a60");

    private boolean asleep = true;
    private boolean enraged;
    private boolean cubsCalled;
    private int eatTicks;
    private int chargeTicks;
    /**
     * Heading for the current charge, set when a charge starts and reused unchanged for every call
     * of it.
     */
    private Vec3 chargeDir = Vec3.f_82478_;
    private boolean chargeHit;
    /**
     * The attack countdowns start above zero, so the first charge, slam, roar and volley each come
     * only after that many awake calls; senseCd starts at zero so the first sensing check runs at
     * once.
     */
    private int chargeCd = 120;
    private int slamCd = 100;
    /**
     * Minus one means no slam is winding up; zero or more counts the calls left before the slam
     * lands.
     */
    private int slamWind = -1;
    private int roarCd = 300;
    private int shardCd = 100;
    private int senseCd;
    private int chatCd;

    public GlacierBearEntity(final EntityType<? extends Monster> type, final Level level)
    {
        super(type, level, BossEvent.BossBarColor.WHITE);
        this.f_21364_ = 1500;
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return Monster.m_33035_()
                      .m_22268_(Attributes.f_22276_, 900.0)
                      .m_22268_(Attributes.f_22281_, 34.0)
                      .m_22268_(Attributes.f_22279_, 0.32)
                      .m_22268_(Attributes.f_22284_, 18.0)
                      .m_22268_(Attributes.f_22285_, 8.0)
                      .m_22268_(Attributes.f_22278_, 1.0)
                      .m_22268_(Attributes.f_22282_, 2.0)
                      .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    protected void m_8099_()
    {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Kept in the superclass field as well as being registered as a goal.
        this.meleeGoal = new MeleeAttackGoal(this, 1.15, true);
        this.f_21345_.m_25352_(3, this.meleeGoal);
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    public boolean m_142079_()
    {
        return false;
    }

    /**
     * Rate limiter for chat: after a line is spoken, further lines are dropped until m_8024_ has
     * counted chatCd down from 80. Callers that must always speak set chatCd to 0 first.
     */
    private void say(final String key)
    {
        if (this.chatCd > 0)
        {
            return;
        }
        this.chatCd = 80;
        this.speak(Component.m_237115_(key));
    }

    /** True when the stack is a diamond (item key path contains "diamond"). */
    private static boolean isDiamond(final ItemStack stack)
    {
        if (stack.m_41619_())
        {
            return false;
        }
        // The match is by substring, so any item whose registry path contains "diamond" counts,
        // including worn pieces, and an empty stack never does.
        final ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && key.m_135815_().contains("diamond");
    }

    /**
     * How close a hunter has to be before the bear rouses. Scales with the hunter's
     * diamond — the more (and the more armoured), the further away it is sensed —
     * and with whether they're dashing; sneaking and being asleep both dull it.
     */
    public double detectRange(final Player player)
    {
        // Example: two matching stacks in f_35974_ and one in f_35975_ give 12 + 2*3 + 1*6 = 24;
        // with m_20142_ true that is 33.6, and while asleep 33.6*0.3 = 10.08.
        double range = 12.0;
        int loose = 0;
        int worn = 0;
        for (final ItemStack stack : player.m_150109_().f_35974_)
        {
            if (isDiamond(stack))
            {
                loose++;
            }
        }
        for (final ItemStack stack : player.m_150109_().f_35975_)
        {
            if (isDiamond(stack))
            {
                worn++;
            }
        }
        if (isDiamond(player.m_21206_()))
        {
            loose++;
        }
        range += loose * 3.0 + worn * 6.0;
        if (player.m_20142_())
        {
            range *= 1.4;
        }
        // The sneak halving is skipped once enraged, and the enraged floor of 48 is applied after
        // the asleep factor, so an enraged bear with no diamonds nearby still senses at 48.
        if (player.m_6144_() && !this.enraged)
        {
            range *= 0.5;
        }
        if (this.asleep)
        {
            range *= 0.3;
        }
        if (this.enraged)
        {
            range = Math.max(range, 48.0);
        }
        // The cap of 90 is applied last, so no combination of items and flags gives more than 90.
        return Math.min(range, 90.0);
    }

    private ItemEntity nearestBait(final double radius)
    {
        // Only live item entities holding a diamond-matching stack within radius of the bounding
        // box are considered; the closest by m_20280_ wins and null means none.
        final List<ItemEntity> all = this.m_9236_().m_6443_(ItemEntity.class,
            this.m_20191_().m_82400_(radius), e -> e.m_6084_() && isDiamond(e.m_32055_()));
        ItemEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (final ItemEntity item : all)
        {
            final double dist = item.m_20280_(this);
            if (dist < bestDist)
            {
                bestDist = dist;
                best = item;
            }
        }
        return best;
    }

    private void wake(final ServerLevel level, final boolean roar)
    {
        // Guarded so only the first wake plays the sound and message; later calls change nothing.
        if (!this.asleep)
        {
            return;
        }
        this.asleep = false;
        this.m_5496_(SoundEvents.f_12285_, 3.0F, 0.45F);
        level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20227_(2.0), this.m_20189_(), 80, 2.0, 1.5, 2.0, 0.15);
        // Cleared so the wake line is spoken even if another line was just said.
        this.chatCd = 0;
        this.say("message.trailbound.bear.wake");
        if (roar)
        {
            // Shortens the roar countdown so a roused bear roars soon after waking; bait-driven
            // wakes pass false and keep the longer countdown.
            this.roarCd = 40;
        }
    }

    @Override
    public boolean m_6469_(final DamageSource src, float amt)
    {
        // Scaling happens only when f_46443_ is false; otherwise the amount passes through
        // unchanged.
        if (!this.m_9236_().f_46443_)
        {
            if (this.asleep)
            {
                // The factors stack: 10 damage to a sleeping, eating bear from a source tagged
                // f_268745_ becomes 10*2*1.5*1.6 = 48. The first hit also wakes it, so the double
                // applies once.
                amt *= 2.0F;
                this.wake((ServerLevel) this.m_9236_(), true);
            }
            if (this.eatTicks > 0)
            {
                amt *= 1.5F;
            }
            if (src.m_269533_(DamageTypeTags.f_268745_))
            {
                amt *= 1.6F;
                this.m_20095_();
            }
        }
        return super.m_6469_(src, amt);
    }

    @Override
    protected void m_8024_()
    {
        super.m_8024_();
        if (!(this.m_9236_() instanceof ServerLevel level))
        {
            return;
        }
        if (this.chatCd > 0)
        {
            this.chatCd--;
        }
        // Ratio of m_21223_ to m_21233_, used for the rage, cub and roar-cub thresholds.
        final float frac = this.m_21223_() / this.m_21233_();

        if (this.asleep)
        {
            // Navigation and target are cleared on every call while asleep, so the melee goal
            // cannot move it.
            this.m_21573_().m_26573_();
            this.m_6710_(null);
            // A sneaking hunter can get closer before it wakes; sprinting ones wake it from further off.
            if (this.senseCd-- <= 0)
            {
                this.senseCd = 10;
                // Only players within 40 are checked, so a player with a larger detectRange still
                // cannot wake the bear from beyond 40.
                for (final ServerPlayer hunter : this.playersNear(40.0))
                {
                    if (this.m_20270_(hunter) < this.detectRange(hunter))
                    {
                        this.wake(level, true);
                        break;
                    }
                }
                // Diamond bait nearby also wakes it, without the early roar.
                if (this.asleep && this.nearestBait(10.0) != null)
                {
                    this.wake(level, false);
                }
            }
            if (this.asleep && this.bossTicks % 40 == 0)
            {
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20227_(2.5), this.m_20189_(), 4, 0.6, 0.3, 0.6, 0.01);
            }
            return;
        }

        // Rage below 30% health.
        if (!this.enraged && frac < 0.3F)
        {
            this.enraged = true;
            final AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
            // Checking for the existing modifier keeps the same id from being added twice.
            if (speed != null && speed.m_22111_(RAGE_SPEED) == null)
            {
                // MULTIPLY_BASE adds 0.25 of the base value: with the base of 0.32 from
                // createAttributes and no other modifiers, 0.32 + 0.08 = 0.40.
                speed.m_22118_(new AttributeModifier(RAGE_SPEED, "Glacier rage", 0.25, AttributeModifier.Operation.MULTIPLY_BASE));
            }
            this.chatCd = 0;
            this.say("message.trailbound.bear.rage");
            this.m_5496_(SoundEvents.f_12363_, 4.0F, 0.5F);
        }
        // Fires once per bear, because cubsCalled is saved to NBT; later cubs come only from the
        // roar below half health.
        if (!this.cubsCalled && frac < 0.65F)
        {
            this.cubsCalled = true;
            this.callCubs(level, 3);
        }

        // Freezing aura around the bear.
        if (this.bossTicks % 20 == 0)
        {
            final double r = this.enraged ? 26.0 : 18.0;
            for (final ServerPlayer hunter : this.playersNear(r))
            {
                // Adds 40 to the m_146891_ counter but never pushes it past m_146888_ plus 30, so
                // standing in the aura raises it only up to that ceiling.
                hunter.m_146917_(Math.min(hunter.m_146891_() + 40, hunter.m_146888_() + 30));
                hunter.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, true, false), this);
            }
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20227_(1.0), this.m_20189_(), 40, 6.0, 2.0, 6.0, 0.05);
        }

        // Eating — immobile and vulnerable.
        if (this.eatTicks > 0)
        {
            // Eating lasts 80 calls from the bait pickup; the early return skips targeting and
            // every attack until it ends.
            this.eatTicks--;
            this.m_21573_().m_26573_();
            if (this.eatTicks % 10 == 0)
            {
                this.m_5496_(SoundEvents.f_11912_, 2.0F, 0.6F);
            }
            level.m_8767_(ParticleTypes.f_123754_, this.m_20185_(), this.m_20227_(2.0), this.m_20189_(), 6, 0.4, 0.2, 0.4, 0.05);
            return;
        }

        // Every few ticks it targets the nearest hunter within that hunter's detection range
        // and drops a dead or far-off target; diamond bait closer than the target takes priority.
        LivingEntity target = this.m_5448_();
        // Bait is searched on every call, over a wider radius when enraged, even though players
        // are re-chosen only every 9 calls.
        final ItemEntity bait = this.nearestBait(this.enraged ? 70.0 : 52.0);
        if (this.senseCd-- <= 0)
        {
            this.senseCd = 8;
            ServerPlayer chosen = null;
            double chosenDist = Double.MAX_VALUE;
            for (final ServerPlayer hunter : this.playersNear(95.0))
            {
                final double dist = this.m_20270_(hunter);
                // Each player is judged against its own detectRange, so a distant player with many
                // diamonds can be chosen over a nearer one without them only if the nearer one is
                // outside its own range.
                if (dist <= this.detectRange(hunter) && dist < chosenDist)
                {
                    chosen = hunter;
                    chosenDist = dist;
                }
            }
            if (chosen != null)
            {
                if (target != chosen)
                {
                    this.m_6710_(chosen);
                }
                target = chosen;
            }
            else if (target != null && (target.m_6084_() == false || this.m_20270_(target) > 100.0))
            {
                this.m_6710_(null);
                target = null;
            }
        }
        // Bait wins when it is more than 2 closer than the target: target at 10 and bait at 7
        // gives 9 < 10, so the bear goes for the bait.
        if (bait != null && (target == null || bait.m_20270_(this) + 2.0 < this.m_20270_(target)))
        {
            this.m_6710_(null);
            this.m_21573_().m_5624_(bait, 1.35);
            if (bait.m_20280_(this) < 9.0)
            {
                bait.m_146870_();
                this.eatTicks = 80;
                // Heals 2% of m_21233_, e.g. 18 at the base 900.
                this.m_5634_(this.m_21233_() * 0.02F);
                this.chatCd = 0;
                this.say("message.trailbound.bear.bait");
            }
            return;
        }

        // isTargetValid is defined in the superclass; when it returns false the bear only wanders,
        // every 100 bossTicks while its navigation reports m_26571_ true.
        if (!this.isTargetValid(target))
        {
            if (this.bossTicks % 100 == 0 && this.m_21573_().m_26571_())
            {
                // Idle wander.
                this.m_21573_().m_26519_(this.m_20185_() + this.f_19796_.m_188503_(11) - 5.0,
                    this.m_20186_(), this.m_20189_() + this.f_19796_.m_188503_(11) - 5.0, 0.8);
            }
            return;
        }

        final double dist = this.m_20270_(target);

        // Mid-charge: lock the heading, plough forward and smash anything in the way.
        if (this.chargeTicks > 0)
        {
            this.chargeTicks--;
            final Vec3 mv = this.m_20184_();
            // The middle velocity component is kept and the other two are replaced by the locked
            // heading, so the charge steers in a fixed direction regardless of where the target
            // goes.
            this.m_20334_(this.chargeDir.f_82479_ * 1.05, mv.f_82480_, this.chargeDir.f_82481_ * 1.05);
            this.f_19864_ = true;
            level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20227_(0.3), this.m_20189_(), 8, 0.8, 0.1, 0.8, 0.05);
            if (!this.chargeHit)
            {
                // Cubs and other TrailboundMonster instances are excluded. Every entity in the box
                // on the first contact call is hit, then chargeHit stops further hits for the rest
                // of the charge.
                for (final LivingEntity struck : level.m_6443_(LivingEntity.class,
                    this.m_20191_().m_82400_(1.2),
                    e -> e != this && !(e instanceof TrailboundMonster) && e.m_6084_()))
                {
                    struck.m_6469_(this.m_269291_().m_269333_(this), 22.0F);
                    struck.m_147240_(2.4, -this.chargeDir.f_82479_, -this.chargeDir.f_82481_);
                    this.knockUp(struck, 0.0, 0.5);
                    this.chargeHit = true;
                }
            }
            // The charge ends early on f_19862_ or after a hit; otherwise it runs its 26 calls.
            if (this.f_19862_ || this.chargeHit)
            {
                this.chargeTicks = 0;
            }
            return;
        }

        // The cooldown is decremented before the distance test, so it keeps falling below zero and
        // the charge starts on the first call with the target strictly between 8 and 34. This
        // check comes before the slam wind-up, so a charge can interrupt a pending slam, which
        // resumes after the charge.
        if (--this.chargeCd <= 0 && dist > 8.0 && dist < 34.0)
        {
            this.chargeCd = cd(this.enraged ? 90 : 130);
            this.chargeTicks = 26;
            this.chargeHit = false;
            final Vec3 to = target.m_20182_().m_82546_(this.m_20182_());
            // The middle component is zeroed before normalising, so the charge heading is level
            // whatever the height difference.
            this.chargeDir = new Vec3(to.f_82479_, 0.0, to.f_82481_).m_82541_();
            this.m_5496_(SoundEvents.f_12363_, 2.5F, 0.7F);
            this.say("message.trailbound.bear.charge");
            return;
        }

        // Slam wind-up: stands still, then hits everything around it.
        if (this.slamWind >= 0)
        {
            // From 16 the slam lands 17 calls later, when the counter drops to -1; dust shows at
            // 12, 8, 4 and 0.
            this.slamWind--;
            this.m_21573_().m_26573_();
            if (this.slamWind % 4 == 0)
            {
                level.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20227_(0.1), this.m_20189_(), 10, 2.0, 0.1, 2.0, 0.02);
            }
            if (this.slamWind < 0)
            {
                this.aoe(level, 7.5, 24.0F, 1.7, 0.65);
                level.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20227_(0.3), this.m_20189_(), 6, 3.0, 0.2, 3.0, 0.0);
                level.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20227_(0.3), this.m_20189_(), 120, 4.0, 0.5, 4.0, 0.2);
                this.m_5496_(SoundEvents.f_11913_, 2.0F, 0.6F);
                for (final ServerPlayer hunter : this.playersNear(8.0))
                {
                    hunter.m_147207_(new MobEffectInstance(MobEffects.f_19597_, 80, 2), this);
                }
            }
            return;
        }

        // Starting a slam does not return, so a roar or a volley can still fire on the same call;
        // the wind-up return blocks them on later calls.
        if (--this.slamCd <= 0 && dist < 6.0)
        {
            this.slamCd = cd(this.enraged ? 80 : 120);
            this.slamWind = 16;
            this.say("message.trailbound.bear.slam");
        }

        if (--this.roarCd <= 0)
        {
            this.roarCd = cd(this.enraged ? 200 : 320);
            this.m_5496_(SoundEvents.f_12285_, 4.0F, 0.4F);
            for (final ServerPlayer hunter : this.playersNear(28.0))
            {
                hunter.m_147207_(new MobEffectInstance(MobEffects.f_216964_, 80, 0), this);
                hunter.m_147240_(0.9, this.m_20185_() - hunter.m_20185_(), this.m_20189_() - hunter.m_20189_());
                hunter.f_19864_ = true;
            }
            level.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20227_(2.0), this.m_20189_(), 60, 2.0, 1.0, 2.0, 0.3);
            // Below half health each roar adds 3 cubs, but only while fewer than 6 PolarCubEntity
            // are within 30.
            if (frac < 0.5F && level.m_45976_(PolarCubEntity.class, this.m_20191_().m_82400_(30.0)).size() < 6)
            {
                this.callCubs(level, 3);
            }
        }

        // Volleys need the target more than 5 away: 4 arrows normally and 7 when enraged, each
        // placed 11 above the target at an offset from m_188503_(7) minus 3.
        if (--this.shardCd <= 0 && dist > 5.0)
        {
            this.shardCd = cd(this.enraged ? 40 : 70);
            for (int i = 0; i < (this.enraged ? 7 : 4); i++)
            {
                final Arrow ice = new Arrow(level, target.m_20185_() + this.f_19796_.m_188503_(7) - 3.0,
                    target.m_20186_() + 11.0, target.m_20189_() + this.f_19796_.m_188503_(7) - 3.0);
                ice.m_5602_(this);
                ice.m_36781_(7.0);
                ice.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
                // Only the middle velocity component is set, so each arrow starts straight down
                // and cannot be picked up.
                ice.m_20334_(0.0, -1.4, 0.0);
                ice.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                level.m_7967_(ice);
            }
        }
    }

    private void callCubs(final ServerLevel level, final int count)
    {
        for (int i = 0; i < count; i++)
        {
            final PolarCubEntity cub = ModEntities.POLAR_CUB.get().m_20615_(level);
            // A null result from m_20615_ skips that cub, so fewer than count may appear.
            if (cub != null)
            {
                cub.m_7678_(this.m_20185_() + this.f_19796_.m_188503_(7) - 3.0, this.m_20186_(),
                    this.m_20189_() + this.f_19796_.m_188503_(7) - 3.0, this.f_19796_.m_188501_() * 360.0F, 0.0F);
                cub.m_6518_(level, level.m_6436_(cub.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                // New cubs take the bear's current target, if any.
                if (this.m_5448_() != null)
                {
                    cub.m_6710_(this.m_5448_());
                }
                level.m_7967_(cub);
            }
        }
        this.chatCd = 0;
        this.say("message.trailbound.bear.cubs");
    }

    @Override
    public void m_6667_(final DamageSource src)
    {
        if (!this.m_9236_().f_46443_)
        {
            // Speaks directly instead of through say, so chatCd cannot suppress the death line.
            this.speak(Component.m_237115_("message.trailbound.bear.death"));
        }
        super.m_6667_(src);
    }

    @Override
    public void m_7380_(final CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128379_("Asleep", this.asleep);
        tag.m_128379_("Enraged", this.enraged);
        tag.m_128379_("CubsCalled", this.cubsCalled);
    }

    @Override
    public void m_7378_(final CompoundTag tag)
    {
        super.m_7378_(tag);
        // Asleep is true unless m_128441_ reports the key and the stored value is false; the other
        // flags read as stored.
        this.asleep = !tag.m_128441_("Asleep") || tag.m_128471_("Asleep");
        this.enraged = tag.m_128471_("Enraged");
        this.cubsCalled = tag.m_128471_("CubsCalled");
    }

    @Override
    protected boolean fightingNow()
    {
        // Counts as fighting only when awake and some player is within 40.
        return !this.asleep && !this.playersNear(40.0).isEmpty();
    }

    @Override
    protected SoundEvent music()
    {
        return ModSounds.BOSS_GLACIER_BEAR.get();
    }

    @Override
    protected int musicTicks()
    {
        return 1391;
    }

    @Override
    protected SoundEvent m_7515_()
    {
        // While asleep the ambient sound is f_12280_, and f_12285_ once it wakes.
        return this.asleep ? SoundEvents.f_12280_ : SoundEvents.f_12285_;
    }

    @Override
    protected SoundEvent m_7975_(final DamageSource src)
    {
        return SoundEvents.f_12283_;
    }

    @Override
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_12282_;
    }
}
