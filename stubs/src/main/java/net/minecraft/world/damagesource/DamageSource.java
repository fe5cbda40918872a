// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity causing;
    @Nullable private final Entity direct;
    @Nullable private final Vec3 position;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing, @Nullable Vec3 position) {
        this.type = DamageTypes.type(type);
        this.direct = direct;
        this.causing = causing;
        this.position = position;
    }

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
        this(type, direct, causing, null);
    }

    @Nullable
    public Entity m_7639_() {
        return causing;
    }

    @Nullable
    public Entity m_7640_() {
        return direct;
    }

    @Nullable
    public Vec3 m_7270_() {
        if (position != null) return position;
        return direct != null ? direct.m_20182_() : null;
    }

    /**
     * Tag checks read the fixed name sets in DamageType rather than the game's data-driven damage
     * type tags, so tag changes from data packs have no effect here.
     */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.inTag(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.key().equals(key);
    }

    public DamageType type() {
        return type;
    }

    public String getMsgId() {
        return type.msgId();
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}
