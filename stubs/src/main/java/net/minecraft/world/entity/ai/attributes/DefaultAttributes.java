// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        // Only these two types get suppliers here, unlike the game's table for every living type,
        // so get returns null for the rest.
        SUPPLIERS.put(EntityType.f_20491_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 14.0)
                .m_22268_(Attributes.f_22281_, 4.0).m_22265_());
        SUPPLIERS.put(EntityType.f_20455_, Monster.m_33035_().m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 6.0).m_22268_(Attributes.f_22279_, 0.5)
                .m_22268_(Attributes.f_22277_, 16.0).m_22265_());
    }

    private DefaultAttributes() {
    }

    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    @Nullable
    public static synchronized AttributeSupplier get(EntityType<?> type) {
        return SUPPLIERS.get(type);
    }
}
