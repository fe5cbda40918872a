// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();

    /**
     * These registries return null for an unknown id, unlike the game's defaulted block, item and
     * entity type registries, which fall back to air, air and pig.
     */
    public static final Registry<Block> f_256975_ = make(Registries.BLOCK);
    public static final Registry<SoundEvent> f_256894_ = make(Registries.f_256840_);

    public static final Registry<Item> ITEM = make(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> f_279662_ = make(Registries.f_279569_);
    public static final Registry<MobEffect> f_256974_ = make(Registries.MOB_EFFECT);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = make(Registries.f_256938_);
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = make(Registries.f_256786_);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    @Nullable
    public static Registry<?> byKey(ResourceKey<? extends Registry<?>> key) {
        return BY_KEY.get(key);
    }
}
