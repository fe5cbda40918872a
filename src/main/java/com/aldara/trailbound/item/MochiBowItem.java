/*
 * A bow item that lowers the draw count it passes on, changes each arrow handed to customArrow,
 * accepts MOCHI_CORE in the repair check and puts two lines at the top of the tooltip. Each method
 * either adjusts its inputs before handing off to BowItem or returns a fixed value.
 */
package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MochiBowItem extends BowItem {
    public MochiBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Counts the draw as 6 ticks longer, so the bow charges faster.
        super.m_5551_(stack, level, entity, timeLeft - 6);
    }

    /**
     * Returns the same arrow it received rather than a new one, after adding 3.0 to the m_36789_
     * reading through m_36781_ (so 2.0 becomes 5.0) and setting m_36767_ to 4.
     */
    public AbstractArrow customArrow(AbstractArrow arrow) {
        arrow.m_36781_(arrow.m_36789_() + 3.0D);
        arrow.m_36767_((byte) 4);
        return arrow;
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        // MOCHI_CORE is checked first; any other stack falls through to BowItem's own check, so
        // items the parent accepts still pass.
        return repair.m_150930_(ModItems.MOCHI_CORE.get()) || super.m_6832_(stack, repair);
    }

    @Override
    public int m_6473_() {
        // Fixed at 15 for every stack.
        return 15;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both keyed lines go in before the parent call, so they sit above anything BowItem
        // appends to the list.
        tooltip.add(Component.m_237115_("tooltip.trailbound.mochi_bow"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.mochi_bow_2"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
