package com.aldara.trailbound.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A {@link ShovelItem} that shows its lore/perk tooltip line first, then the vanilla shovel stats, and
 * breaks the area around the mined block by its tier ({@link AreaBreaker#areaFor}).
 */
public class DescribedShovelItem extends ShovelItem {

    private final String tooltipKey;

    public DescribedShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties, String tooltipKey) {
        super(tier, attackDamage, attackSpeed, properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        // breakArea always returns false, so the mined block is still broken the usual way.
        return AreaBreaker.breakArea(stack, pos, player, AreaBreaker.areaFor(m_43314_()));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lore first, then the area shape if the tier has one, then the vanilla shovel lines.
        tooltip.add(Component.m_237115_(tooltipKey));
        AreaTooltip.add(m_43314_(), tooltip);
        super.m_7373_(stack, level, tooltip, flag);
    }
}
