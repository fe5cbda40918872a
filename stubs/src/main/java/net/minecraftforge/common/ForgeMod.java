// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

/**
 * Builds the reach attribute directly, not through Forge's deferred attribute registration.
 */
public final class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = RegistryObject.of(
            new ResourceLocation("forge", "entity_reach"), null, new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));

    private ForgeMod() {
    }
}
