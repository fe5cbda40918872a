// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Lookups pass straight to the vanilla registry of the same key, with none of Forge's own registry
 * state.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    private Registry<V> registry() {
        return (Registry<V>) BuiltInRegistries.byKey(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return registry().m_7981_(value);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return registry().m_7745_(id);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }
}
