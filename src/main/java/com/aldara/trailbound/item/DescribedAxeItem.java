/*
 * Axe whose main-hand attribute map gains a flat knockback modifier when a nonzero bonus is set,
 * whose successful hits trigger the tier's perk, and whose block-break hook hands off to
 * AreaBreaker with the tier's area. The extended map is built once from the parent's main-hand map
 * and cached in a field, so later calls return that same map. The tooltip lists the lore key, the
 * shieldbreaker trait for a positive bonus, the area label, the tier's hit perk if any, then the
 * parent's lines.
 */
package com.aldara.trailbound.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * An axe that shows its lore/perk tooltip line first, then vanilla axe stats, and breaks an area by
 * its tier ({@link AreaBreaker#areaFor}). It can also carry:
 * <ul>
 *   <li>a <b>shieldbreaker</b> knockback bonus in the main hand,</li>
 *   <li>an <b>on-hit effect</b> per {@link TierPerks}.</li>
 * </ul>
 */
public class DescribedAxeItem extends AxeItem {

    /**
     * Fixed id so the knockback modifier is identical each time; it differs from the sword's two
     * ids.
     */
    private static final UUID KNOCKBACK_ID = UUID.fromString("0c4e7c1f-6f9e-4d7c-8a63-5bb2f1d7a103");

    private final String tooltipKey;
    private final double knockbackBonus;
    /**
     * Cache of the main-hand map with the knockback modifier; null until the first main-hand
     * request with a nonzero bonus.
     */
    @Nullable private Multimap<Attribute, AttributeModifier> extended;

    public DescribedAxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties, String tooltipKey) {
        // A bonus of 0 makes the attribute override return the parent's map unchanged.
        this(tier, attackDamage, attackSpeed, properties, tooltipKey, 0.0);
    }

    /**
     * @param knockbackBonus flat attack knockback added while held in the main hand (0 for none).
     */
    public DescribedAxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties, String tooltipKey,
        double knockbackBonus) {
        super(tier, attackDamage, attackSpeed, properties);
        this.tooltipKey = tooltipKey;
        this.knockbackBonus = knockbackBonus;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> base = super.m_7167_(slot);
        // Any other slot, or a zero bonus, gets the parent's map; a negative bonus still takes the
        // extended path.
        if (slot != EquipmentSlot.MAINHAND || knockbackBonus == 0) {
            return base;
        }
        if (extended == null) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // Copying the base entries first keeps the tier's damage and speed modifiers alongside
            // the added one; a bonus of 0.5 adds a flat 0.5 on top of them.
            builder.putAll(base);
            builder.put(Attributes.f_22282_, new AttributeModifier(KNOCKBACK_ID, "Trailbound heft",
                knockbackBonus, AttributeModifier.Operation.ADDITION));
            extended = builder.build();
        }
        return extended;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The perk fires only when the parent hit handler returns true, and that result is passed
        // through unchanged.
        boolean r = super.m_7579_(stack, target, attacker);
        if (r) {
            TierPerks.onHit(m_43314_(), target, attacker);
        }
        return r;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        // breakArea returns false on every path, so the struck block still breaks normally after
        // any extra blocks.
        return AreaBreaker.breakArea(stack, pos, player, AreaBreaker.areaFor(m_43314_()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(tooltipKey));
        // Checked with > 0, unlike the attribute guard, so a negative bonus changes the map but
        // shows no trait line.
        if (knockbackBonus > 0) tooltip.add(Component.m_237115_("tooltip.trailbound.trait.shieldbreaker"));
        AreaTooltip.add(m_43314_(), tooltip);
        String hit = TierPerks.hitKey(m_43314_());
        if (hit != null) tooltip.add(Component.m_237115_(hit));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
