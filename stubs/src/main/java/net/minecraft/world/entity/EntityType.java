// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Vex> f_20491_ = vanilla(Builder.<Vex>m_20704_(Vex::new, MobCategory.MONSTER)
            .m_20699_(0.4F, 0.8F).m_20702_(8).m_20712_("minecraft:vex"));
    public static final EntityType<Guardian> f_20455_ = vanilla(Builder.<Guardian>m_20704_(Guardian::new, MobCategory.MONSTER)
            .m_20699_(0.85F, 0.85F).m_20702_(8).m_20712_("minecraft:guardian"));
    public static final EntityType<LightningBolt> f_20465_ = vanilla(Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC)
            .m_20699_(0.0F, 0.0F).m_20702_(16).m_20712_("minecraft:lightning_bolt"));
    public static final EntityType<ItemEntity> ITEM = vanilla(Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20702_(6).m_20712_("minecraft:item"));
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = vanilla(Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC)
            .m_20699_(6.0F, 0.5F).m_20702_(10).m_20712_("minecraft:area_effect_cloud"));
    public static final EntityType<Arrow> ARROW = vanilla(Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F).m_20702_(4).m_20712_("minecraft:arrow"));
    public static final EntityType<ThrownPotion> POTION = vanilla(Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20702_(4).m_20712_("minecraft:potion"));

    private static <T extends Entity> EntityType<T> vanilla(EntityType<T> type) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(type.name), type);
    }

    private final EntityFactory<T> factory;
    /**
     * Category, tracking range and update interval are stored, but nothing here reads them.
     * Minecraft's EntityType has a getter for each.
     */
    private final MobCategory category;
    private final float width;
    private final float height;
    private final int trackingRange;
    private final int updateInterval;
    private final String name;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, int trackingRange,
            int updateInterval, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.name = name;
    }

    @Nullable
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public ResourceLocation id() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.m_7981_(this);
        return key != null ? key : new ResourceLocation(name);
    }

    public String getDescriptionId() {
        ResourceLocation id = id();
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() {
        return id().toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int trackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, trackingRange, updateInterval, name);
        }
    }
}
