// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    @Nullable private Vec3 target;
    private double speed;
    private int stuckTicks;
    private Vec3 lastCheck = Vec3.f_82478_;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * This stub steers in a straight line with no path finding and always returns true, while
     * Minecraft returns false when no path to the point can be found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        stuckTicks = 0;
        lastCheck = mob.m_20182_();
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() {
        return target == null;
    }

    public void m_26573_() {
        target = null;
    }

    public void tick() {
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        double close = mob.m_20205_() > 0.75F ? mob.m_20205_() / 2.0 : 0.75 - mob.m_20205_() / 2.0;
        if (dx * dx + dz * dz < close * close && Math.abs(target.f_82480_ - mob.m_20186_()) < 1.5) {
            target = null;
            return;
        }
        if (++stuckTicks >= 100) {
            if (mob.m_20182_().distanceToSqr(lastCheck) < 2.25) {
                target = null;
                return;
            }
            stuckTicks = 0;
            lastCheck = mob.m_20182_();
        }
        mob.getMoveControl().setWantedPosition(target.f_82479_, target.f_82480_, target.f_82481_, speed);
    }
}
