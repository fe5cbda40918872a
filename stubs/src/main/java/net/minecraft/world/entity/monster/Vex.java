// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Vex whose whole AI runs in m_8024_: it copies a living owner's target, flies at the target's
 * eyes at 0.3 per tick and strikes when its box grown by 0.6 touches the target, at most once per
 * 20 ticks, and otherwise drifts at 0.15 toward random points up to 4 blocks across and 2 up or
 * down from its owner or bound origin; Minecraft drives the same behaviour through separate
 * charge, wander and copy-target goals.
 */
public class Vex extends Monster {
    @Nullable private Mob owner;
    @Nullable private BlockPos boundOrigin;
    private boolean hasLimitedLife;
    private int limitedLifeTicks;
    private int attackCooldown;
    @Nullable private Vec3 wander;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.f_21364_ = 3;
        m_20242_(true);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void m_33994_(Mob owner) {
        this.owner = owner;
    }

    public void m_34033_(@Nullable BlockPos pos) {
        this.boundOrigin = pos;
    }

    public void m_33987_(int ticks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = ticks;
    }

    @Override
    protected void m_8024_() {
        if (hasLimitedLife && --limitedLifeTicks <= 0) {
            limitedLifeTicks = 20;
            m_6469_(m_269291_().starve(), 1.0F);
        }
        if (attackCooldown > 0) attackCooldown--;
        if (owner != null && !owner.m_6084_()) owner = null;
        LivingEntity target = m_5448_();
        if (target == null && owner != null && owner.m_5448_() != null && owner.m_5448_().m_6084_()) {
            target = owner.m_5448_();
            m_6710_(target);
        }
        if (target != null && target.m_6084_() && target.canBeSeenAsEnemy()) {
            setAggressive(true);
            Vec3 to = target.m_146892_().m_82546_(m_20182_().m_82520_(0, m_20206_() / 2.0, 0));
            m_20256_(to.m_82553_() > 1.0E-4 ? to.m_82541_().m_82490_(0.3) : Vec3.f_82478_);
            lookControl.setLookAt(target.m_20185_(), target.m_20188_(), target.m_20189_());
            if (attackCooldown <= 0 && m_20191_().m_82400_(0.6).intersects(target.m_20191_())) {
                m_7327_(target);
                attackCooldown = 20;
            }
            return;
        }
        setAggressive(false);
        Vec3 home = owner != null ? owner.m_20182_().m_82520_(0, 1.5, 0)
                : boundOrigin != null ? new Vec3(boundOrigin.m_123341_() + 0.5, boundOrigin.m_123342_() + 1.0, boundOrigin.m_123343_() + 0.5)
                : m_20182_();
        if (wander == null || wander.distanceToSqr(m_20182_()) < 1.0 || f_19796_.m_188503_(60) == 0)
            wander = home.m_82520_(f_19796_.m_188503_(9) - 4, f_19796_.m_188503_(5) - 2, f_19796_.m_188503_(9) - 4);
        Vec3 to = wander.m_82546_(m_20182_());
        m_20256_(to.m_82553_() > 1.0E-4 ? to.m_82541_().m_82490_(0.15) : Vec3.f_82478_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (hasLimitedLife) tag.m_128405_("LifeTicks", limitedLifeTicks);
        if (boundOrigin != null) {
            tag.m_128405_("BoundX", boundOrigin.m_123341_());
            tag.m_128405_("BoundY", boundOrigin.m_123342_());
            tag.m_128405_("BoundZ", boundOrigin.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("LifeTicks")) m_33987_(tag.m_128451_("LifeTicks"));
        if (tag.m_128441_("BoundX"))
            boundOrigin = new BlockPos(tag.m_128451_("BoundX"), tag.m_128451_("BoundY"), tag.m_128451_("BoundZ"));
    }
}
