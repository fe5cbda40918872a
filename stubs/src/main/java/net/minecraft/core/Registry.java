// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Registration never closes here, unlike the game, which freezes its built-in registries and
     * then rejects new entries.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
        byId.put(id, value);
        idOf.put(value, id);
        return value;
    }

    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Nullable
    public ResourceLocation m_7981_(T value) {
        return idOf.get(value);
    }

    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        return id == null ? null : byId.get(id);
    }

    public Codec<T> m_194605_() {
        return ResourceLocation.f_135803_.comapFlatMap(id -> {
            T value = m_7745_(id);
            return value != null ? DataResult.success(value)
                    : DataResult.error("Unknown registry key in " + key.m_135782_() + ": " + id);
        }, value -> {
            ResourceLocation id = m_7981_(value);
            if (id == null) throw new IllegalStateException("Unregistered value in " + key.m_135782_() + ": " + value);
            return id;
        });
    }

    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public void bindTag(TagKey<T> tag, List<T> values) {
        List<Holder<T>> holders = new ArrayList<>();
        for (T value : values) holders.add(m_263177_(value));
        tags.put(tag, new HolderSet.Named<>(holders));
    }

    public Holder<T> m_263177_(T value) {
        ResourceLocation id = m_7981_(value);
        if (id == null) return new Holder.Direct<>(value);
        return new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}
