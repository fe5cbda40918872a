/*
 * Sword whose main-hand attribute map can gain two flat modifiers, entity reach through Forge and
 * knockback, each added only when its bonus is nonzero. The combined map is built on the first
 * main-hand request and cached, so later calls return that map. Successful hits run the tier's
 * perk. The tooltip lists the lore key, a reach and a heavy trait line for positive bonuses, the
 * tier's hit perk if any, then the parent's lines. Unlike the pickaxe, shovel and axe, it does no
 * area breaking.
 */
package com.aldara.trailbound.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

/**
 * A {@link SwordItem} that shows a flavor/perk line in its tooltip before the usual stats. A sword can
 * also get extra reach and knockback without touching the shared tiers: {@code reachBonus} on
 * {@code ENTITY_REACH} and {@code knockbackBonus} on {@code ATTACK_KNOCKBACK}, both in the main hand.
 */
public class DescribedSwordItem extends SwordItem {

    /**
     * Fixed ids keep the two modifiers distinct from each other and from the axe's knockback id.
     */
    private static final UUID REACH_ID = UUID.fromString("0c4e7c1f-6f9e-4d7c-8a63-5bb2f1d7a101");
    private static final UUID KNOCKBACK_ID = UUID.fromString("0c4e7c1f-6f9e-4d7c-8a63-5bb2f1d7a102");

    private final String tooltipKey;
    private final double reachBonus;
    private final double knockbackBonus;
    /**
     * Cache of the extended main-hand map; null until first built.
     */
    @Nullable private Multimap<Attribute, AttributeModifier> extended;

    public DescribedSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties, String tooltipKey) {
        // Both bonuses are 0, so the attribute override always returns the parent's map.
        this(tier, attackDamageModifier, attackSpeedModifier, properties, tooltipKey, 0.0, 0.0);
    }

    public DescribedSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties, String tooltipKey,
        double reachBonus, double knockbackBonus) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
        this.tooltipKey = tooltipKey;
        this.reachBonus = reachBonus;
        this.knockbackBonus = knockbackBonus;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> base = super.m_7167_(slot);
        // The parent's map is returned unless this is the main hand and at least one bonus is
        // nonzero; with reach 1.0 and knockback 0, only the reach modifier is added below.
        if (slot != EquipmentSlot.MAINHAND || (reachBonus == 0 && knockbackBonus == 0)) {
            return base;
        }
        if (extended == null) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(base);
            if (reachBonus != 0) {
                // ENTITY_REACH is resolved with get() when the map is built, so the attribute must
                // be registered by the first main-hand request.
                builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_ID, "Trailbound reach",
                    reachBonus, AttributeModifier.Operation.ADDITION));
            }
            if (knockbackBonus != 0) {
                builder.put(Attributes.f_22282_, new AttributeModifier(KNOCKBACK_ID, "Trailbound heft",
                    knockbackBonus, AttributeModifier.Operation.ADDITION));
            }
            // Built once; both bonuses are final, so the cached map stays valid for every later
            // main-hand call.
            extended = builder.build();
        }
        return extended;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The perk runs only when the parent hit handler returns true, whose result is returned as
        // is.
        boolean r = super.m_7579_(stack, target, attacker);
        if (r) {
            TierPerks.onHit(m_43314_(), target, attacker);
        }
        return r;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(tooltipKey));
        // Trait lines use > 0, so a negative bonus still alters the attributes but adds no line.
        if (reachBonus > 0) tooltip.add(Component.m_237115_("tooltip.trailbound.trait.reach"));
        if (knockbackBonus > 0) tooltip.add(Component.m_237115_("tooltip.trailbound.trait.heavy"));
        String hit = TierPerks.hitKey(m_43314_());
        if (hit != null) tooltip.add(Component.m_237115_(hit));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
