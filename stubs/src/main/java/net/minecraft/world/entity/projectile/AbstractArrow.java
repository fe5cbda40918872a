// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Arrow that flies with 0.99 air drag, 0.6 water drag and 0.05 gravity, sticks in blocks and is
 * removed 1200 ticks later, and deals ceil(speed × base damage) on an entity hit, e.g. speed 3 ×
 * 2.0 gives 6.
 */
public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private byte pierceLevel;
    private boolean inGround;
    private int life;
    private final Set<Entity> pierced = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof net.minecraft.world.entity.player.Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36767_(byte level) {
        pierceLevel = level;
    }

    public byte getPierceLevel() {
        return pierceLevel;
    }

    @Override
    protected boolean canHitEntity(Entity target) {
        return super.canHitEntity(target) && !pierced.contains(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            if (++life >= 1200) m_146870_();
            return;
        }
        HitResult hit = ProjectileUtil.hitOnMove(this, this::canHitEntity);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (isRemoved() || inGround) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        updateRotation();
        v = v.m_82490_(m_20069_() ? 0.6 : 0.99);
        if (!isNoGravity()) v = v.m_82520_(0.0, -0.05, 0.0);
        m_20256_(v);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Entity owner = m_19749_();
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE)));
        if (pierceLevel > 0) pierced.add(target);
        boolean hurt = target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage);
        if (hurt && target instanceof LivingEntity living) doPostHurtEffects(living);
        // The arrow is removed even when the target took no damage, where Minecraft's arrow
        // bounces back at a tenth of its speed; there is no random critical bonus either.
        if (pierceLevel <= 0 || pierced.size() > pierceLevel) m_146870_();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        Vec3 back = m_20184_().m_82541_().m_82490_(0.05);
        m_6034_(at.f_82479_ - back.f_82479_, at.f_82480_ - back.f_82480_, at.f_82481_ - back.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
        pierced.clear();
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128405_("PierceLevel", pierceLevel);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("life", life);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        baseDamage = tag.m_128459_("damage");
        pierceLevel = (byte) tag.m_128451_("PierceLevel");
        inGround = tag.m_128471_("inGround");
        life = tag.m_128451_("life");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
