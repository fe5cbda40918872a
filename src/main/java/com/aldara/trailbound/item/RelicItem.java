/*
 * Gives the player a timed bundle of status effects chosen by the relic's Kind, then starts a
 * 600-tick cooldown on this item. Effects and cooldown apply only while level.f_46443_ is false
 * and no cooldown is active; otherwise the press does nothing. The tooltip shows a per-Kind
 * translation key followed by a shared hint key.
 */
package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Use the relic for a short, powerful surge. A per-item cooldown keeps it a burst, not a permanent perk. */
public class RelicItem extends Item {
    public enum Kind { WIND, ECHO, GUARDIAN }

    /**
     * Set once in the constructor and used by both switches. The tooltip switch is an expression
     * with no default, so a new Kind will not compile until it gets a key there. The effect switch
     * would compile and apply only the cooldown.
     */
    private final Kind kind;

    public RelicItem(Item.Properties properties, Kind kind) {
        super(properties);
        this.kind = kind;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // If either check fails, no effect is applied and no cooldown is started, so pressing
        // during a cooldown never extends it.
        if (!level.f_46443_ && !player.m_36335_().m_41519_(this)) {
            switch (kind) {
                // Durations are in ticks at 20 per second, and amplifier 1 is level II. WIND gives
                // two effects for 400 ticks (20 s) at level II and a third for 200 ticks (10 s) at
                // level I.
                case WIND -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 400, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0));
                }
                case ECHO -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 0));
                }
                case GUARDIAN -> {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
                }
            }
            // Placed after the switch so every Kind shares the same 600-tick (30 s) cooldown.
            player.m_36335_().m_41524_(this, 600);
        }
        // The held stack is returned unchanged in every case, and nothing here shrinks it, so
        // relics are never used up.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        String name = switch (kind) {
            case WIND -> "wind_relic";
            case ECHO -> "echo_relic";
            case GUARDIAN -> "guardian_relic";
        };
        // Example: GUARDIAN builds the key "tooltip.trailbound.guardian_relic".
        tooltip.add(Component.m_237115_("tooltip.trailbound." + name));
        tooltip.add(Component.m_237115_("tooltip.trailbound.relic_hint"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
