// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CompassItemPropertyFunction implements ClampedItemPropertyFunction {
    private final CompassTarget target;

    public CompassItemPropertyFunction(CompassTarget target) {
        this.target = target;
    }

    @Override
    public float unclampedCall(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // The game first falls back to the stack's item-frame entity, while this stub returns
        // zero.
        if (entity == null) {
            return 0.0F;
        }
        Level world = level != null ? level : entity.m_9236_();
        GlobalPos pos = target.getPos(world, stack, entity);
        if (pos == null || !pos.m_122640_().equals(world.m_46472_())) {
            // With no target here, the value runs a 40-tick cycle, where the game spins randomly.
            return (entity.f_19797_ % 40) / 40.0F;
        }
        BlockPos block = pos.m_122646_();
        double dx = block.m_123341_() + 0.5 - entity.m_20185_();
        double dz = block.m_123343_() + 0.5 - entity.m_20189_();
        double toTarget = Math.atan2(dz, dx) / (2.0 * Math.PI);
        double facing = entity.m_146908_() / 360.0 + 0.25;
        double turn = toTarget - facing;
        return (float) (turn - Math.floor(turn));
    }

    @FunctionalInterface
    public interface CompassTarget {
        @Nullable
        GlobalPos getPos(Level level, ItemStack stack, Entity entity);
    }
}
