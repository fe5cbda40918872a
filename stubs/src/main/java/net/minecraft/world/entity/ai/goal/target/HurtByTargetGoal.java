// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private int timestamp;

    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // Minecraft also refuses a player attacker when the universal anger game rule is on; this
        // stub does not check that rule.
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(attacker)) return false;
        return canAttack(attacker, false, 0.0);
    }

    @Override
    public void start() {
        mob.m_6710_(mob.getLastHurtByMob());
        targetMob = mob.m_5448_();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) alertOthers();
        super.start();
    }

    protected void alertOthers() {
        double d = getFollowDistance();
        AABB area = mob.m_20191_().m_82377_(d, 10.0, d);
        LivingEntity attacker = mob.getLastHurtByMob();
        for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), area, e -> true)) {
            if (other == mob || other.m_5448_() != null || other.m_7307_(attacker)) continue;
            boolean ignored = false;
            for (Class<?> c : toIgnoreAlert) if (c == other.getClass()) ignored = true;
            if (!ignored) other.m_6710_(attacker);
        }
    }
}
