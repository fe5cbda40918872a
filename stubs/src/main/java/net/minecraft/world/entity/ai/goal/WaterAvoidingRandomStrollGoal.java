// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private double wantedX, wantedY, wantedZ;

    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getNoActionTime() >= 100 || mob.m_217043_().m_188503_(120) != 0) return false;
        // This stub picks any non-water, non-solid block within 10 blocks at the mob's own height,
        // while Minecraft uses a land position search that also varies height and avoids water.
        for (int tries = 0; tries < 10; tries++) {
            int x = (int) Math.floor(mob.m_20185_()) + mob.m_217043_().m_188503_(21) - 10;
            int z = (int) Math.floor(mob.m_20189_()) + mob.m_217043_().m_188503_(21) - 10;
            int y = (int) Math.floor(mob.m_20186_());
            BlockPos feet = new BlockPos(x, y, z);
            if (mob.m_9236_().m_8055_(feet).m_60713_(Blocks.f_49990_) || mob.m_9236_().m_8055_(feet).isSolid()) continue;
            wantedX = x + 0.5;
            wantedY = y;
            wantedZ = z + 0.5;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void start() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speed);
    }

    @Override
    public void stop() {
        mob.m_21573_().m_26573_();
    }
}
