// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> f_268612_ = key("in_wall");

    private DamageTypes() {
    }

    public static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", path));
    }

    public static synchronized DamageType type(ResourceKey<DamageType> key) {
        // Any key yields a DamageType here, made on first request, even a name the game never
        // registers.
        return TYPES.computeIfAbsent(key, DamageType::new);
    }
}
