// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268490_ = create("bypasses_invulnerability");
    TagKey<DamageType> f_268524_ = create("is_projectile");
    TagKey<DamageType> f_268745_ = create("is_fire");
    TagKey<DamageType> f_276146_ = create("bypasses_shield");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation(name));
    }
}
