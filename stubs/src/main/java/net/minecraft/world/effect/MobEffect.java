// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class MobEffect {
    private final String name;
    private final boolean beneficial;
    private final int color;
    private final boolean instant;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    public MobEffect(String name, boolean beneficial, int color, boolean instant) {
        this.name = name;
        this.beneficial = beneficial;
        this.color = color;
        this.instant = instant;
    }

    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect." + name, amount, op));
        return this;
    }

    public String name() {
        return name;
    }

    public boolean isInstantenous() {
        return instant;
    }

    public String getDescriptionId() {
        return "effect.minecraft." + name;
    }

    public boolean isDurationEffectTick(int duration, int amplifier) {
        switch (name) {
            case "regeneration": return every(50, amplifier, duration);
            case "poison": return every(25, amplifier, duration);
            case "wither": return every(40, amplifier, duration);
            case "saturation": return true;
            default: return instant && duration >= 1;
        }
    }

    private static boolean every(int base, int amplifier, int duration) {
        int k = base >> amplifier;
        return k <= 0 || duration % k == 0;
    }

    public void applyEffectTick(LivingEntity entity, int amplifier) {
        switch (name) {
            case "regeneration" -> {
                if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
            }
            case "poison" -> {
                if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
            case "wither" -> entity.m_6469_(entity.m_269291_().wither(), 1.0F);
            case "saturation" -> {
                // There is no client-side check here, whereas the game feeds the player only on
                // the server.
                if (entity instanceof Player p) p.m_36324_().m_38707_(amplifier + 1, 1.0F);
            }
            case "instant_damage", "instant_health" -> applyInstantenousEffect(null, null, entity, amplifier, 1.0);
            default -> {
            }
        }
    }

    public void applyInstantenousEffect(@Nullable Entity source, @Nullable Entity indirect, LivingEntity entity, int amplifier, double scale) {
        boolean harm = name.equals("instant_damage");
        if (!harm && !name.equals("instant_health")) {
            applyEffectTick(entity, amplifier);
            return;
        }
        boolean undead = entity.m_6336_() == net.minecraft.world.entity.MobType.f_21641_;
        if (harm != undead) {
            // Amounts stay fractional here. With scale 0.75 and amplifier 0, harm is 4.5, while
            // the game rounds (int)(0.75 * 6 + 0.5) to 5, and it rounds healing the same way.
            float amount = (float) (scale * (6 << amplifier));
            entity.m_6469_(source == null ? entity.m_269291_().m_269425_()
                    : entity.m_269291_().m_269104_(source, indirect), amount);
        } else {
            entity.m_5634_((float) Math.max(4 << amplifier, 0) * (float) scale);
        }
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.removeModifier(m.getId());
            inst.m_22118_(new AttributeModifier(m.getId(), m.getName(), m.getAmount() * (amplifier + 1), m.getOperation()));
        }
        if (name.equals("absorption")) entity.setAbsorptionAmount(entity.getAbsorptionAmount() + 4 * (amplifier + 1));
    }

    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst != null) inst.removeModifier(e.getValue().getId());
        }
        if (name.equals("absorption"))
            entity.setAbsorptionAmount(Math.max(0, entity.getAbsorptionAmount() - 4 * (amplifier + 1)));
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
