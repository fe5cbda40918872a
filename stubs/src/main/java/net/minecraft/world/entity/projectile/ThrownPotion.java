// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Potion that, on hitting anything on the server, splashes effects within 4 blocks scaled by
 * distance or leaves a shrinking cloud, then removes itself.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.POTION, shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42736_;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;
        ItemStack stack = m_7846_();
        List<MobEffectInstance> effects = PotionUtils.getMobEffects(stack);
        CompoundTag tag = stack.m_41783_();
        int color = tag != null && tag.m_128441_("CustomPotionColor") ? tag.m_128451_("CustomPotionColor") : -1;
        // A potion with no effects does nothing on a splash, while Minecraft's water splash puts
        // out fire and hurts water-sensitive mobs; an empty lingering potion still leaves a cloud,
        // and no splash particle event is sent.
        if (stack.m_150930_(Items.f_42739_)) makeCloud(effects, color);
        else applySplash(effects, result instanceof EntityHitResult e ? e.m_82443_() : null);
        m_146870_();
    }

    private void applySplash(List<MobEffectInstance> effects, @Nullable Entity struck) {
        if (effects.isEmpty()) return;
        Entity owner = m_19749_();
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(4.0, 2.0, 4.0))) {
            if (!e.isAffectedByPotions()) continue;
            double d = m_20280_(e);
            if (d >= 16.0) continue;
            double scale = e == struck ? 1.0 : 1.0 - Math.sqrt(d) / 4.0;
            for (MobEffectInstance inst : effects) {
                if (inst.m_19544_().isInstantenous()) {
                    inst.m_19544_().applyInstantenousEffect(this, owner, e, inst.m_19564_(), scale);
                } else {
                    int duration = (int) (scale * inst.m_19557_() + 0.5);
                    if (duration > 20)
                        e.m_147207_(new MobEffectInstance(inst.m_19544_(), duration, inst.m_19564_(), inst.isAmbient(), inst.isVisible()), owner);
                }
            }
        }
    }

    private void makeCloud(List<MobEffectInstance> effects, int color) {
        AreaEffectCloud cloud = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
        if (m_19749_() instanceof LivingEntity owner) cloud.m_19718_(owner);
        cloud.m_19712_(3.0F);
        cloud.setRadiusOnUse(-0.5F);
        cloud.setWaitTime(10);
        cloud.m_19738_(-cloud.getRadius() / cloud.getDuration());
        for (MobEffectInstance inst : effects) cloud.m_19716_(new MobEffectInstance(inst));
        if (color != -1) cloud.m_19714_(color);
        m_9236_().m_7967_(cloud);
    }
}
