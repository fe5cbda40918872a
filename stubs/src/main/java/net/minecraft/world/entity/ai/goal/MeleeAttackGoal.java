// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    protected final Mob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.m_5448_();
        // This stub tests on every call and needs no path; Minecraft rechecks at most once every
        // 20 game ticks and also needs a path to the target or the target within reach.
        return target != null && target.m_6084_() && target.canBeSeenAsEnemy();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || !target.canBeSeenAsEnemy()) return false;
        // When the goal does not follow unseen targets, Minecraft continues only while navigation
        // is still running; this stub also continues while the target is in sight.
        return followingTargetEvenIfNotSeen || !mob.m_21573_().m_26571_() || mob.m_142582_(target);
    }

    @Override
    public void start() {
        LivingEntity target = mob.m_5448_();
        if (target != null) mob.m_21573_().m_5624_(target, speedModifier);
        mob.setAggressive(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        LivingEntity target = mob.m_5448_();
        if (target != null && !target.canBeSeenAsEnemy()) mob.m_6710_(null);
        mob.setAggressive(false);
        mob.m_21573_().m_26573_();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        double dist = mob.m_20280_(target);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        if ((followingTargetEvenIfNotSeen || mob.m_142582_(target)) && ticksUntilNextPathRecalculation <= 0) {
            ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
            if (dist > 1024.0) ticksUntilNextPathRecalculation += 10;
            else if (dist > 256.0) ticksUntilNextPathRecalculation += 5;
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(target, dist);
    }

    protected void checkAndPerformAttack(LivingEntity target, double distSqr) {
        if (distSqr <= mob.getMeleeAttackRangeSqr(target) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.m_21011_(InteractionHand.MAIN_HAND, true);
            mob.m_7327_(target);
        }
    }
}
