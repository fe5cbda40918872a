// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private final Set<Entity> struck = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        noPhysics = true;
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (!visualOnly) {
            AABB area = new AABB(m_20185_() - 3, m_20186_() - 3, m_20189_() - 3, m_20185_() + 3, m_20186_() + 9, m_20189_() + 3);
            for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, area, LivingEntity::m_6084_)) {
                if (!struck.add(e)) continue;
                e.m_20254_(8);
                e.m_6469_(m_269291_().lightningBolt(), 5.0F);
            }
        }
        // The bolt is removed as soon as life falls below zero. Minecraft's lightning can flash
        // again and places fire, and neither happens here.
        if (--life < 0) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("VisualOnly", visualOnly);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        visualOnly = tag.m_128471_("VisualOnly");
    }
}
