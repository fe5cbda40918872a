// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier defaults) {
        for (Map.Entry<Attribute, Double> e : defaults.values().entrySet()) {
            AttributeInstance inst = new AttributeInstance(e.getKey());
            inst.setBaseValue(e.getValue());
            instances.put(e.getKey(), inst);
        }
    }

    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }

    public AttributeInstance getOrCreate(Attribute attribute) {
        return instances.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getValue(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        // The game throws IllegalArgumentException for an attribute the mob's supplier lacks; this
        // stub returns the attribute's default value instead.
        return inst != null ? inst.getValue() : attribute.getDefaultValue();
    }

    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
            // The game skips modifiers for attributes the mob doesn't have; this stub creates an
            // instance for any attribute, and so does load.
            AttributeInstance inst = getOrCreate(e.getKey());
            inst.removeModifier(e.getValue().getId());
            inst.addTransientModifier(e.getValue());
        }
    }

    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
            AttributeInstance inst = instances.get(e.getKey());
            if (inst != null) inst.removeModifier(e.getValue().getId());
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        int i = 0;
        for (AttributeInstance inst : instances.values()) tag.m_128365_(Integer.toString(i++), inst.save());
        tag.m_128405_("Count", i);
        return tag;
    }

    public void load(CompoundTag tag) {
        int n = tag.m_128451_("Count");
        for (int i = 0; i < n; i++) {
            CompoundTag t = tag.m_128469_(Integer.toString(i));
            Attribute attribute = Attribute.byDescriptionId(t.m_128461_("Name"));
            if (attribute != null) getOrCreate(attribute).load(t);
        }
    }
}
