/*
 * Runs the grappling pull on the server through Forge event hooks and keeps each player's state in
 * that player's persistent data under KEY. start writes the target, the anchor and a tick counter.
 * On each end-phase player tick the state is read back, and the pull either ends or blends the
 * player's velocity toward the target while drawing a particle rope to the anchor. release removes
 * the state and applies a 60-tick effect, and a separate handler cancels firework rockets while
 * gliding in a glider.
 */
package com.aldara.trailbound.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Drives the grappling hook's pull. Server side: forces the player along a rope to the target anchor. */
@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GrappleEvents {

    /**
     * The presence of this key alone marks a player as grappling: start writes it, isGrappling
     * tests it and release removes it.
     */
    private static final String KEY = "trailbound_grapple";
    private static final int MAX_TICKS = 60; // ~3 s

    private GrappleEvents() {
    }

    public static boolean isGrappling(Player p) {
        return p.getPersistentData().m_128441_(KEY);
    }

    /**
     * Overwrites any running pull and resets the counter to 0. The pull steers toward target,
     * while anchor is only where the rope particles end.
     */
    public static void start(Player p, Vec3 target, Vec3 anchor) {
        CompoundTag t = new CompoundTag();
        t.m_128347_("x", target.f_82479_);
        t.m_128347_("y", target.f_82480_);
        t.m_128347_("z", target.f_82481_);
        t.m_128347_("ax", anchor.f_82479_);
        t.m_128347_("ay", anchor.f_82480_);
        t.m_128347_("az", anchor.f_82481_);
        t.m_128405_("t", 0);
        p.getPersistentData().m_128365_(KEY, t);
    }

    public static void release(Player p) {
        p.getPersistentData().m_128473_(KEY);
        // Brief slow falling once the pull ends.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, true, false, false));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        Player p = event.player;
        // Handles only the END phase on the server, so the pull runs once per player tick.
        if (event.phase != TickEvent.Phase.END || p.m_9236_().f_46443_ || !isGrappling(p)) {
            return;
        }
        CompoundTag t = p.getPersistentData().m_128469_(KEY);
        Vec3 target = new Vec3(t.m_128459_("x"), t.m_128459_("y"), t.m_128459_("z"));
        Vec3 anchor = new Vec3(t.m_128459_("ax"), t.m_128459_("ay"), t.m_128459_("az"));
        // The counter is stored before the abort checks, so the first processed tick counts as 1
        // and MAX_TICKS ends the pull on tick 61.
        int ticks = t.m_128451_("t") + 1;
        t.m_128405_("t", ticks);

        // Measures from the middle of the body (half the player height), not from the feet.
        Vec3 toTarget = target.m_82546_(p.m_20182_().m_82520_(0, p.m_20206_() * 0.5, 0));
        double dist = toTarget.m_82553_();
        // Abort: reached it, timed out, the player sneaked, or we slammed into a wall (can't climb).
        boolean blocked = p.f_19862_ && ticks > 6 && p.m_20184_().m_165925_() < 0.004;
        // Blocked needs horizontal collision after tick 6 and a squared m_165925_ value below
        // 0.004; sneaking only aborts after tick 4, so holding sneak at launch doesn't cancel the
        // pull at once.
        if (dist < 2.2 || ticks > MAX_TICKS || blocked || (p.m_6144_() && ticks > 4)) {
            Vec3 m = p.m_20184_();
            // Carry some momentum; hop up onto the ledge when the target was reached.
            p.m_20334_(m.f_82479_ * 0.4, Math.max(m.f_82480_, 0) * 0.5 + (dist < 2.6 && !blocked ? 0.38 : 0), m.f_82481_ * 0.4);
            p.f_19864_ = true;
            release(p);
            return;
        }

        // Pull: steer toward the anchor, accelerating gently, blending in the current velocity.
        Vec3 dir = toTarget.m_82541_();
        // The speed ramps by 0.05 per tick: 0.50 at tick 1, 0.95 at tick 10, and it reaches the
        // 1.15 cap at tick 14.
        double speed = Math.min(1.15, 0.45 + ticks * 0.05);
        Vec3 want = dir.m_82490_(speed);
        Vec3 cur = p.m_20184_();
        // Blends 35% of the current velocity with 65% of the desired one; starting at rest on tick
        // 1, that gives 0.325 toward the target.
        p.m_20256_(cur.m_82490_(0.35).m_82549_(want.m_82490_(0.65)));
        p.f_19864_ = true;
        p.m_183634_();

        // Rope particles from the hands to the anchor block.
        if (p.m_9236_() instanceof ServerLevel sl) {
            Vec3 hand = p.m_146892_().m_82520_(0, -0.4, 0);
            Vec3 rope = anchor.m_82546_(hand);
            // About 1.6 particles per block of rope, capped at 40; a rope shorter than 0.625
            // blocks gives n = 0, so the loop never divides by n.
            int n = (int) Math.min(40, rope.m_82553_() * 1.6);
            for (int i = 1; i <= n; i++) {
                Vec3 q = hand.m_82549_(rope.m_82490_(i / (double) n));
                sl.m_8767_(ParticleTypes.f_123797_, q.f_82479_, q.f_82480_, q.f_82481_, 1, 0, 0, 0, 0);
            }
        }
    }

    /** Blocks firework rockets while gliding with the glider worn. */
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        ItemStack held = event.getItemStack();
        // All three conditions must hold: the held item is a rocket, a GliderItem is in the chest
        // slot and m_21255_ is true.
        if (held.m_41720_() instanceof FireworkRocketItem
                && event.getEntity().m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof GliderItem
                && event.getEntity().m_21255_()) {
            event.setCanceled(true);
            // The event is cancelled on both sides, but the message is sent only from the server.
            if (!event.getLevel().f_46443_) {
                event.getEntity().m_5661_(
                        Component.m_237115_("message.trailbound.glider_no_rocket"), true);
            }
        }
    }
}
