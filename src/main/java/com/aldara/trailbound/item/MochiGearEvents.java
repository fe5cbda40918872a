/*
 * Listens on the Forge event bus for shield blocks. When a player blocks while using MOCHI_SHIELD,
 * it heals them, applies two timed effects and pushes a living attacker back.
 */
package com.aldara.trailbound.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MochiGearEvents {
    private MochiGearEvents() {
    }

    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        // Stops early for anything that isn't a Player and for any level whose f_46443_ flag is
        // set.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }
        if (!player.m_21211_().m_150930_(ModItems.MOCHI_SHIELD.get())) {
            return;
        }
        player.m_5634_(2.0F);
        // Durations are in ticks, so 120 is 6 seconds and 200 is 10 seconds at 20 ticks per
        // second; amplifier 1 is the effect's second level.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 120, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
        if (event.getDamageSource().m_7640_() instanceof LivingEntity attacker) {
            // Strength is 1.2, and each direction argument is the player's reading minus the
            // attacker's. For example, a player at 10 and an attacker at 7 give 3.
            attacker.m_147240_(1.2D, player.m_20185_() - attacker.m_20185_(), player.m_20189_() - attacker.m_20189_());
        }
    }
}
