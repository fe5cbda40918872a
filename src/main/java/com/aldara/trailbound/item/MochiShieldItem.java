package com.aldara.trailbound.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A {@link ShieldItem}: using it raises it, and a raised shield blocks hits from the front. The
 * block's extra effects live in {@link MochiGearEvents}; ClientSetup gives it the "blocking" model
 * property.
 */
public class MochiShieldItem extends ShieldItem {

    public MochiShieldItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.trailbound.mochi_shield"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
