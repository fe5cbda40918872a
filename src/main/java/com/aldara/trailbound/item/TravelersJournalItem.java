package com.aldara.trailbound.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** The traveler's journal: a plain item that shows its lore line. */
public class TravelersJournalItem extends Item {

    public TravelersJournalItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.trailbound.travelers_journal"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
