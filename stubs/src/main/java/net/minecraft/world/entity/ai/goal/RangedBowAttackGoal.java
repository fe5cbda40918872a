// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;
    private int seeTime;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public void m_25797_(int interval) {
        this.attackIntervalMin = interval;
    }

    private boolean holdingBow() {
        return mob.m_21205_().m_41720_() instanceof BowItem || mob.m_21206_().m_41720_() instanceof BowItem;
    }

    @Override
    public boolean canUse() {
        return mob.m_5448_() != null && mob.m_5448_().m_6084_() && holdingBow();
    }

    @Override
    public boolean canContinueToUse() {
        return (canUse() || !mob.m_21573_().m_26571_()) && holdingBow();
    }

    @Override
    public void start() {
        mob.setAggressive(true);
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        seeTime = 0;
        attackTime = -1;
        mob.stopUsingItem();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double dist = mob.m_20280_(target);
        boolean sees = mob.m_142582_(target);
        if (sees != seeTime > 0) seeTime = 0;
        seeTime += sees ? 1 : -1;
        // Inside the radius this stub only stops and stands, while Minecraft's bow goal also
        // strafes around and backs away from the target.
        if (dist <= attackRadiusSqr && seeTime >= 20) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(target, speedModifier);
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (mob.m_6117_()) {
            if (!sees && seeTime < -60) {
                mob.stopUsingItem();
            } else if (sees) {
                int drawn = mob.getTicksUsingItem();
                if (drawn >= 20) {
                    mob.stopUsingItem();
                    mob.m_6504_(target, power(drawn));
                    attackTime = attackIntervalMin;
                }
            }
        } else if (--attackTime <= 0 && seeTime >= -60) {
            mob.startUsingItem(mob.m_21205_().m_41720_() instanceof BowItem ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
        }
    }

    private static float power(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
