// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps its owner by UUID and cached entity, and refuses hits on the owner until it has once been
 * outside the owner's box grown by 1 block.
 */
public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null) {
            for (Entity e : m_9236_().entities()) {
                if (ownerUUID.equals(e.m_20148_())) return cachedOwner = e;
            }
        }
        return null;
    }

    /**
     * Spread is a Gaussian sample × 0.0075 × inaccuracy per axis; Minecraft 1.20.1 uses a
     * triangular spread of 0.0172275 × inaccuracy.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        Vec3 v = dir.m_82520_(gaussian() * 0.0075 * inaccuracy, gaussian() * 0.0075 * inaccuracy,
                gaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        updateRotation();
    }

    private double gaussian() {
        double u1 = Math.max(1.0E-12, f_19796_.m_188500_()), u2 = f_19796_.m_188500_();
        return Math.sqrt(-2.0 * Math.log(u1)) * Math.cos(2.0 * Math.PI * u2);
    }

    protected void updateRotation() {
        Vec3 v = m_20184_();
        double h = Math.sqrt(v.m_165925_());
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
    }

    protected boolean canHitEntity(Entity target) {
        if (target == this || !target.m_6084_() || target.m_5833_() || !target.isPickable()) return false;
        Entity owner = m_19749_();
        return owner == null || leftOwner || target != owner;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0).intersects(m_20191_());
        }
        super.m_8119_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The owner is stored as a UUID string, where Minecraft stores an int-array UUID.
        if (ownerUUID != null) tag.m_128359_("Owner", ownerUUID.toString());
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) {
            ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
