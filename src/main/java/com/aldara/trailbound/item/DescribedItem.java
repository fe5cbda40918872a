package com.aldara.trailbound.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A plain {@link Item} whose tooltip starts with its lore line. Anything else it does (food, stack
 * size, rarity) comes in through the Properties.
 */
public class DescribedItem extends Item {

    private final String tooltipKey;

    public DescribedItem(Item.Properties properties, String tooltipKey) {
        super(properties);
        this.tooltipKey = tooltipKey;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The lore line comes before anything the parent appends.
        tooltip.add(Component.m_237115_(tooltipKey));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
