// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double value) {
        baseValue = value;
    }

    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getId())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.getId(), modifier);
    }

    public void m_22118_(AttributeModifier modifier) {
        addTransientModifier(modifier);
        permanent.add(modifier.getId());
    }

    public void m_22120_(UUID id) {
        removeModifier(id);
    }

    public void removeModifier(UUID id) {
        modifiers.remove(id);
        permanent.remove(id);
    }

    public double getValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.getAmount();
        return attribute.sanitizeValue(value);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // The game saves the attribute's registry name and its permanent modifiers as a list; this
        // stub writes the description id and numbered keys with a Count, so the tags don't match
        // the game's.
        tag.m_128359_("Name", attribute.getDescriptionId());
        tag.m_128347_("Base", baseValue);
        CompoundTag mods = new CompoundTag();
        int i = 0;
        for (AttributeModifier m : modifiers.values()) {
            if (!permanent.contains(m.getId())) continue;
            CompoundTag t = new CompoundTag();
            t.m_128359_("UUID", m.getId().toString());
            t.m_128359_("Name", m.getName());
            t.m_128347_("Amount", m.getAmount());
            t.m_128405_("Operation", m.getOperation().ordinal());
            mods.m_128365_(Integer.toString(i++), t);
        }
        mods.m_128405_("Count", i);
        tag.m_128365_("Modifiers", mods);
        return tag;
    }

    public void load(CompoundTag tag) {
        baseValue = tag.m_128459_("Base");
        for (UUID id : new HashSet<>(permanent)) removeModifier(id);
        CompoundTag mods = tag.m_128469_("Modifiers");
        int n = mods.m_128451_("Count");
        for (int i = 0; i < n; i++) {
            CompoundTag t = mods.m_128469_(Integer.toString(i));
            // A UUID or operation index that doesn't parse throws here, while the game's modifier
            // loading logs a warning and skips that modifier.
            UUID id = UUID.fromString(t.m_128461_("UUID"));
            modifiers.remove(id);
            m_22118_(new AttributeModifier(id, t.m_128461_("Name"), t.m_128459_("Amount"),
                    AttributeModifier.Operation.values()[t.m_128451_("Operation")]));
        }
    }
}
