// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() {
        // Without a follow-range attribute this stub uses 16, while Minecraft reads the attribute
        // directly with no fallback.
        return mob.m_21051_(Attributes.f_22277_) != null ? mob.getAttributeValue(Attributes.f_22277_) : 16.0;
    }

    protected boolean canAttack(@Nullable LivingEntity target, boolean needSight, double range) {
        if (target == null || target == mob || !target.m_6084_() || !target.canBeSeenAsEnemy() || mob.m_7307_(target)) return false;
        if (range > 0.0) {
            // Only sneaking shrinks the range here; Minecraft's visibility factor also drops for
            // invisible targets and for a matching worn mob head.
            double r = Math.max(range * (target.m_6144_() ? 0.8 : 1.0), 2.0);
            if (mob.m_20280_(target) > r * r) return false;
        }
        return !needSight || mob.m_142582_(target);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.m_5448_();
        if (target == null) target = targetMob;
        if (target == null || !target.m_6084_() || !target.canBeSeenAsEnemy() || mob.m_7307_(target)) return false;
        double follow = getFollowDistance();
        if (mob.m_20280_(target) > follow * follow) return false;
        if (mustSee) {
            if (mob.m_142582_(target)) unseenTicks = 0;
            else if (++unseenTicks > unseenMemoryTicks) return false;
        }
        mob.m_6710_(target);
        return true;
    }

    @Override
    public void start() {
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
