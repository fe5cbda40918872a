/*
 * Once every 20 player ticks, while the level's f_46443_ flag is false, checks whether all four
 * armor slots hold trailbound armor of one material and, if so, refreshes that material's list of
 * status effects. fullSet decides the material, onPlayerTick picks the effect list, and give
 * applies each effect unless a stronger one is already active. Each refresh lasts 100 ticks, or
 * 320 for one effect, while refreshes come every 20 ticks. Effects therefore stay continuous while
 * the set is worn and run out about 5 s (or 16 s) after a piece comes off.
 */
package com.aldara.trailbound.item;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Full-set bonuses applied as server-side {@link MobEffect}s once a second while a complete matching set is worn.
 */
@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SetBonusEvents {
    private SetBonusEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so the handler does its work once per tick instead of once
        // per phase.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        // Only ticks where f_19797_ is a multiple of 20 go on. With a counter advancing once per
        // tick, that is counts 20, 40, 60 and so on, one check per second.
        if (player.f_19797_ % 20 != 0) return;
        ModArmorMaterials tier = fullSet(player);
        if (tier == null) return;

        // An amplifier of 1 is level II. Every case keeps durations well above the 20-tick refresh
        // interval, so there is no gap between refreshes. A material without a case here gets no
        // effects.
        switch (tier) {
            case AETHER -> {
                give(player, MobEffects.f_19596_, 100, 0);
                give(player, MobEffects.f_19603_, 100, 0);
            }
            case ABYSSAL -> {
                give(player, MobEffects.f_19611_, 320, 0);
                give(player, MobEffects.f_19608_, 100, 0);
                give(player, MobEffects.f_19593_, 100, 0);
            }
            case AWAKENED -> {
                give(player, MobEffects.f_19605_, 100, 0);
                give(player, MobEffects.f_19600_, 100, 0);
                give(player, MobEffects.f_19606_, 100, 0);
            }
            case SOLAR -> {
                give(player, MobEffects.f_19607_, 100, 0);
                give(player, MobEffects.f_19600_, 100, 0);
                give(player, MobEffects.f_19598_, 100, 0);
                give(player, MobEffects.f_19605_, 100, 0);
            }
            case ECLIPSE -> {
                give(player, MobEffects.f_19600_, 100, 1);
                give(player, MobEffects.f_19605_, 100, 1);
                give(player, MobEffects.f_19606_, 100, 0);
                give(player, MobEffects.f_19596_, 100, 0);
                give(player, MobEffects.f_19607_, 100, 0);
                give(player, MobEffects.f_19611_, 320, 0);
            }
            case MOCHI -> {
                give(player, MobEffects.f_19600_, 100, 1);
                give(player, MobEffects.f_19605_, 100, 1);
                give(player, MobEffects.f_19606_, 100, 1);
                give(player, MobEffects.f_19596_, 100, 0);
                give(player, MobEffects.f_19618_, 100, 0);
                give(player, MobEffects.f_19617_, 100, 1);
                give(player, MobEffects.f_19607_, 100, 0);
                give(player, MobEffects.f_19611_, 320, 0);
                give(player, MobEffects.f_19603_, 100, 0);
                give(player, MobEffects.f_19598_, 100, 1);
            }
            default -> {
            }
        }
    }

    /**
     * Returns early only when the active instance's m_19564_() is strictly greater than the
     * requested amplifier. An equal or lower one is passed on to m_7292_, which is how each
     * second's refresh keeps the effect running. Example: an amplifier-1 effect from a relic
     * blocks an amplifier-0 set refresh until it ends.
     */
    private static void give(Player player, MobEffect effect, int duration, int amplifier) {
        MobEffectInstance current = player.m_21124_(effect);
        if (current != null && current.m_19564_() > amplifier) return;
        // Ambient, no particles, icon still shown.
        player.m_7292_(new MobEffectInstance(effect, duration, amplifier, true, false, true));
    }

    /** The trailbound tier of a complete matching set, or {@code null} if not a full matching set. */
    public static ModArmorMaterials fullSet(Player player) {
        // found takes the first piece's material. A slot whose item is not a TrailboundArmorItem,
        // or a later piece of a different material, returns null at once. Only four pieces of one
        // material return that material.
        ModArmorMaterials found = null;
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!(player.m_6844_(slot).m_41720_() instanceof TrailboundArmorItem armor)) return null;
            ModArmorMaterials m = armor.getTierMaterial();
            if (found == null) {
                found = m;
            } else if (found != m) {
                return null;
            }
        }
        return found;
    }
}
