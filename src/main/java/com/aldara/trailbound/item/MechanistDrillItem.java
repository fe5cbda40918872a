/*
 * Makes a pickaxe whose use, on the server and outside its cooldown, applies a 240-tick effect at
 * amplifier 1 and plays a sound. The same use starts a 400-tick cooldown and costs 3 durability,
 * and any other use only returns the held stack.
 */
package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Pickaxe whose use grants a short mining-speed boost, on a cooldown. */
public class MechanistDrillItem extends PickaxeItem {

    public MechanistDrillItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The cooldown check sits inside the server condition, so the client never tests it.
        if (!level.f_46443_ && !player.m_36335_().m_41519_(this)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 240, 1));
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12312_,
                    SoundSource.PLAYERS, 0.6F, 1.6F);
            // The 400-tick cooldown outlasts the 240-tick effect, leaving 160 ticks with no boost
            // between uses.
            player.m_36335_().m_41524_(this, 400);
            stack.m_41622_(3, player, p -> p.m_21190_(hand));
        }
        // The same result is returned whether or not the boost fired.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The drill's own lines are added before the parent's tooltip lines.
        tooltip.add(Component.m_237115_("tooltip.trailbound.mechanist_drill"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.mechanist_drill_hint"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
