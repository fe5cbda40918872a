/*
 * A thrown item projectile that deals a fixed amount of damage, and optionally a status effect, to
 * the living entity it strikes. It then bursts into particles on the server. The owner constructor
 * sets the displayed item, the damage and the effect, while the type-only constructor keeps the
 * default damage of 6 and has no effect. TrailboundMonster entities take neither damage nor effect
 * from a hit.
 */
package com.aldara.trailbound.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ParcelEntity extends ThrowableItemProjectile {
    private float damage = 6.0f;
    /**
     * A null effect means a hit applies damage only.
     */
    private MobEffectInstance effect;

    public ParcelEntity(EntityType<? extends ParcelEntity> type, Level level) {
        super(type, level);
    }

    public ParcelEntity(Level level, LivingEntity owner, ItemStack look, float damage, MobEffectInstance effect) {
        super(ModEntities.PARCEL.get(), owner, level);
        this.m_37446_(look);
        this.damage = damage;
        this.effect = effect;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42768_;
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (hit.m_82443_() instanceof LivingEntity le && !(le instanceof TrailboundMonster)) {
            le.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), this.damage);
            if (this.effect != null) {
                // A new instance is built from the stored one on each hit, so the stored template
                // itself is never handed to a target.
                le.m_147207_(new MobEffectInstance(this.effect), this.m_19749_());
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 8, 0.2, 0.2, 0.2, 0.02);
            this.m_146870_();
        }
    }
}
