// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        this.item = stack;
    }

    public ItemStack m_32055_() {
        return item;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        Vec3 v = m_20184_();
        if (!isNoGravity()) v = v.m_82520_(0.0, m_20069_() ? 0.01 : -0.04, 0.0);
        m_20256_(v);
        m_6478_(MoverType.SELF, m_20184_());
        // Ground friction is fixed at 0.6 × 0.98 in this stub, while Minecraft uses the friction
        // of the block under the item, so items on ice slide further there.
        double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
        v = m_20184_();
        m_20334_(v.f_82479_ * friction, v.f_82480_ * 0.98, v.f_82481_ * friction);
        if (m_20096_() && m_20184_().f_82480_ < 0.0) m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ * -0.5, m_20184_().f_82481_);
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        if (!item.m_41619_()) tag.m_128365_("Item", item.save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        item = tag.m_128441_("Item") ? ItemStack.of(tag.m_128469_("Item")) : ItemStack.f_41583_;
    }
}
