// Stand-in for Minecraft 1.20.1 and Forge (not their code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id = NEXT_ID.getAndIncrement();
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int f_19802_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean verticalCollision;
    public boolean f_19864_;
    public float fallDistance;
    public boolean noPhysics;

    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround;
    private UUID uuid;
    @Nullable private RemovalReason removalReason;
    @Nullable private CompoundTag persistentData;
    @Nullable private Component customName;
    private boolean noGravity;
    private boolean silent;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private float walkDist;
    private float nextStep = 1.0F;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public Component m_5446_() {
        return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    public boolean m_7307_(Entity other) {
        // Always false here, whereas the game checks whether both entities share a scoreboard
        // team.
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public double m_20208_(double scale) {
        return x + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    public double m_20262_(double scale) {
        return z + m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        // Yaw is reduced with % 360 here, so 450 becomes 90 and -450 becomes -90, whereas the game
        // stores the value unchanged.
        this.yRot = yRot % 360.0F;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        // Pitch is clamped to -90..90 here, whereas the game's setter does not clamp it.
        this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    public void m_5618_(float yBodyRot) {
    }

    public float getViewYRot() {
        return yRot;
    }

    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored, so there is no blend between the last and current rotation as in
        // the game.
        return viewVector(m_146909_(), getViewYRot());
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    protected static Vec3 viewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double cp = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cp, -Math.sin(pitch), Math.cos(yaw) * cp);
    }

    public Direction m_6350_() {
        return Direction.fromYRot(m_146908_());
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6072_() {
        return true;
    }

    public void m_183634_() {
        fallDistance = 0.0F;
    }

    protected boolean solidAt(int bx, int by, int bz) {
        return level.m_8055_(new BlockPos(bx, by, bz)).isSolid();
    }

    /**
     * Only the block at the feet is checked, whereas the game tests fluid height across the whole
     * bounding box.
     */
    public boolean m_20069_() {
        BlockState state = level.m_8055_(m_20183_());
        return state.m_60713_(Blocks.f_49990_) || !state.m_60819_().m_76178_();
    }

    public boolean m_20072_() {
        return m_20069_();
    }

    /**
     * Collision here treats each solid block as a full cube and has none of the step-up, entity
     * pushing or block speed and friction effects that the game's move applies.
     */
    public void m_6478_(MoverType type, Vec3 delta) {
        if (noPhysics) {
            m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
            f_19862_ = verticalCollision = onGround = false;
            return;
        }
        double w = m_20205_() / 2.0;
        double[] box = {x - w, y, z - w, x + w, y + m_20206_(), z + w};
        double dy = sweep(1, delta.f_82480_, box);
        box[1] += dy;
        box[4] += dy;
        double dx, dz;
        if (Math.abs(delta.f_82479_) < Math.abs(delta.f_82481_)) {
            dz = sweep(2, delta.f_82481_, box);
            box[2] += dz;
            box[5] += dz;
            dx = sweep(0, delta.f_82479_, box);
        } else {
            dx = sweep(0, delta.f_82479_, box);
            box[0] += dx;
            box[3] += dx;
            dz = sweep(2, delta.f_82481_, box);
        }
        boolean hitX = dx != delta.f_82479_, hitZ = dz != delta.f_82481_;
        f_19862_ = hitX || hitZ;
        verticalCollision = dy != delta.f_82480_;
        onGround = verticalCollision && delta.f_82480_ < 0.0;
        m_6034_(x + dx, y + dy, z + dz);
        Vec3 v = deltaMovement;
        if (hitX || hitZ || verticalCollision)
            deltaMovement = new Vec3(hitX ? 0.0 : v.f_82479_, verticalCollision ? 0.0 : v.f_82480_, hitZ ? 0.0 : v.f_82481_);

        if (m_20069_()) {
            fallDistance = 0.0F;
        } else if (onGround) {
            // Fall damage always uses multiplier 1 here, whereas in the game the landing block
            // decides, so hay bales or slime change it.
            if (fallDistance > 0.0F) m_142535_(fallDistance, 1.0F, m_269291_().fall());
            fallDistance = 0.0F;
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }

        if (onGround && type == MoverType.SELF) {
            walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
            if (walkDist > nextStep) {
                nextStep = walkDist + 1.0F;
                BlockPos below = new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z));
                BlockState state = level.m_8055_(below);
                if (!state.m_60795_()) m_7355_(below, state);
            }
        }
    }

    private double sweep(int axis, double amount, double[] box) {
        if (amount == 0.0) return 0.0;
        double[] reach = box.clone();
        if (amount > 0) reach[axis + 3] += amount;
        else reach[axis] += amount;
        int x0 = (int) Math.floor(reach[0]), x1 = (int) Math.floor(reach[3] - 1.0E-7);
        int y0 = (int) Math.floor(reach[1]), y1 = (int) Math.floor(reach[4] - 1.0E-7);
        int z0 = (int) Math.floor(reach[2]), z1 = (int) Math.floor(reach[5] - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    int[] b = {bx, by, bz};
                    boolean overlaps = true;
                    for (int o = 0; o < 3; o++)
                        if (o != axis && !(box[o] < b[o] + 1 - 1.0E-7 && box[o + 3] > b[o] + 1.0E-7)) overlaps = false;
                    if (!overlaps || !solidAt(bx, by, bz)) continue;
                    if (amount > 0) {
                        double gap = b[axis] - box[axis + 3];
                        if (gap >= -1.0E-7 && gap < amount) amount = Math.max(0.0, gap);
                    } else {
                        double gap = b[axis] + 1 - box[axis];
                        if (gap <= 1.0E-7 && gap > amount) amount = Math.min(0.0, gap);
                    }
                }
            }
        }
        return amount;
    }

    public boolean insideSolid() {
        AABB b = m_20191_();
        for (int bx = (int) Math.floor(b.minX); bx <= (int) Math.floor(b.maxX - 1.0E-7); bx++)
            for (int by = (int) Math.floor(b.minY); by <= (int) Math.floor(b.maxY - 1.0E-7); by++)
                for (int bz = (int) Math.floor(b.minZ); bz <= (int) Math.floor(b.maxZ - 1.0E-7); bz++)
                    if (solidAt(bx, by, bz)) return true;
        return false;
    }

    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 eye = m_146892_();
        Vec3 end = eye.m_82549_(m_20252_(partialTick).m_82490_(distance));
        // Passes COLLIDER shapes, whereas the game's pick uses OUTLINE shapes.
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public void m_20254_(int seconds) {
        // There is no fire protection dampening here, unlike the game does for living entities.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public boolean fireImmune() {
        // Always false here, whereas the game reads fire immunity from the entity type.
        return false;
    }

    public boolean m_142079_() {
        return true;
    }

    public int m_146888_() {
        return 140;
    }

    public int m_146891_() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = Math.max(0, ticks);
    }

    public boolean isFullyFrozen() {
        return m_146891_() >= m_146888_();
    }

    public boolean m_6673_(DamageSource source) {
        // Only removal and the one tag together with fireImmune are checked, whereas the game also
        // honors the invulnerable flag and fall-immune entity types.
        return isRemoved() || (source.m_269533_(DamageTypeTags.f_268745_) && fireImmune());
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        f_19864_ = true;
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && sound != null) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public boolean m_6084_() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_8119_() {
        baseTick();
    }

    public void baseTick() {
        f_19797_++;
        if (level.f_46443_) return;
        // Unlike the game, nothing here sets fire from lava or handles falling out of the world.
        if (remainingFireTicks > 0) {
            if (m_20069_()) {
                remainingFireTicks = 0;
            } else if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The key layout is this stub's own. The game's saveWithoutId writes Pos, Motion and
        // Rotation lists, stores the UUID as an int array and writes no id, so tags do not carry
        // across.
        tag.m_128359_("id", type.id().toString());
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128347_("FallDistance", fallDistance);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("TicksFrozen", ticksFrozen);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Silent", silent);
        tag.m_128359_("UUID", uuid.toString());
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.copy());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = (float) tag.m_128459_("YRot");
        xRot = (float) tag.m_128459_("XRot");
        fallDistance = (float) tag.m_128459_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        silent = tag.m_128471_("Silent");
        if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").copy();
        m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s[%d, %.2f, %.2f, %.2f]", type, id, x, y, z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
