package com.aldara.trailbound.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A glider worn in the chest slot: it lets the wearer glide as an elytra does while it has more
 * than one point of durability left, and wears by one every 20 ticks of gliding. GliderLayer draws
 * its wings; GrappleEvents keeps rockets from boosting a glide.
 */
public class GliderItem extends DescribedItem {

    public GliderItem(Item.Properties properties) {
        super(properties, "tooltip.trailbound.glider");
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // The last point of durability is kept, so a worn-out glider stops gliding instead of breaking.
        return stack.m_41773_() < stack.m_41776_() - 1;
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        int next = flightTicks + 1;
        if (!entity.m_9236_().f_46443_ && next % 20 == 0) {
            stack.m_41622_(1, entity, e -> { });
        }
        return true;
    }
}
