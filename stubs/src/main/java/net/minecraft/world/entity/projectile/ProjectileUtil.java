// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Builds mob arrows and finds the nearest entity, else the block, on a projectile's next move.
 */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * The ammo stack is ignored, so tipped effects and enchantments never apply; base damage is
     * power × 2 plus a uniform jitter in [-0.25, 0.25) plus 0.11 × m_19028_().
     */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack ammo, float power) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        double jitter = (shooter.m_217043_().m_188500_() - 0.5) * 0.5;
        arrow.m_36781_(power * 2.0 + jitter + shooter.m_9236_().m_46791_().m_19028_() * 0.11);
        return arrow;
    }

    public static HitResult hitOnMove(Entity projectile, Predicate<Entity> canHit) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult block = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        EntityHitResult entity = entityHit(projectile, from, to, canHit);
        return entity != null ? entity : block;
    }

    @Nullable
    public static EntityHitResult entityHit(Entity projectile, Vec3 from, Vec3 to, Predicate<Entity> canHit) {
        double w = projectile.m_20205_() / 2.0 + 1.0;
        AABB area = new AABB(Math.min(from.f_82479_, to.f_82479_) - w, Math.min(from.f_82480_, to.f_82480_) - w,
                Math.min(from.f_82481_, to.f_82481_) - w, Math.max(from.f_82479_, to.f_82479_) + w,
                Math.max(from.f_82480_, to.f_82480_) + w, Math.max(from.f_82481_, to.f_82481_) + w);
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : projectile.m_9236_().m_6443_(Entity.class, area, e -> e != projectile && canHit.test(e))) {
            AABB box = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> at = box.contains(from.f_82479_, from.f_82480_, from.f_82481_) ? Optional.of(from) : box.clip(from, to);
            if (at.isEmpty()) continue;
            double d = from.distanceToSqr(at.get());
            if (d < bestDist) {
                bestDist = d;
                best = e;
                bestAt = at.get();
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }
}
