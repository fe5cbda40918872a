package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A {@link PickaxeItem} that shows its lore/perk tooltip line first, then the vanilla pickaxe stats,
 * and breaks the area around the mined block by its tier ({@link AreaBreaker#areaFor}) — Aether 3x3,
 * Abyssal/Awakened 3x3x3, Solar 5x5x3, Eclipse 5x5x5, Mochi 7x7x3 (and nothing for other tiers).
 */
public class DescribedPickaxeItem extends PickaxeItem {

    private final String tooltipKey;

    public DescribedPickaxeItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties, String tooltipKey) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        // Always false from breakArea, so the mined block itself breaks normally.
        return AreaBreaker.breakArea(stack, pos, player, AreaBreaker.areaFor(m_43314_()));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lore line and the area lines come before the vanilla pickaxe lines.
        tooltip.add(Component.m_237115_(tooltipKey));
        AreaTooltip.add(m_43314_(), tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }
}
