package com.aldara.trailbound.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Fires a grappling hook: anchors to the first block along the crosshair within {@link #RANGE} and
 * starts a grapple toward it ({@link GrappleEvents}). Using it while grappling releases the grapple.
 * A successful shot costs one durability and puts the hook on cooldown.
 */
public class ClimbingHookItem extends Item {

    /** How far the hook reaches, in blocks. */
    public static final double RANGE = 30.0;

    public ClimbingHookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client returns at once; the ray, the grapple and the cooldown happen on the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(stack, true);
        }
        // Release is checked before the cooldown, so a grapple can always be let go, even while
        // the hook is cooling down.
        if (GrappleEvents.isGrappling(player)) {
            GrappleEvents.release(player);
            return InteractionResultHolder.m_19090_(stack);
        }
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(RANGE));
        // The ray runs RANGE blocks from the eye, stops at collision shapes and ignores fluids.
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            player.m_5661_(Component.m_237115_("message.trailbound.hook_miss"), true);
            // A miss costs no durability, and its cooldown is shorter than the 40 ticks of a hit.
            player.m_36335_().m_41524_(this, 10); // a short pause so a miss can't be spam-clicked
            return InteractionResultHolder.m_19100_(stack);
        }
        BlockPos pos = hit.m_82425_();
        // Example: a hit on a top face at y = 64 gives a target at y = 64.9, so the pull ends just
        // off the face rather than inside the block.
        Vec3 target = hit.m_82450_().m_82520_(hit.m_82434_().m_122429_() * 0.9,
                hit.m_82434_().m_122430_() * 0.9, hit.m_82434_().m_122431_() * 0.9); // stand off the face
        GrappleEvents.start(player, target, hit.m_82450_());
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 0.9f, 0.7f);
        level.m_5594_(null, pos, SoundEvents.f_11745_, SoundSource.BLOCKS, 1.0f, 1.0f);
        player.m_36335_().m_41524_(this, 40);
        // One durability per successful shot; the callback runs if the hook breaks in this hand.
        stack.m_41622_(1, player, p -> p.m_21190_(hand));
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.trailbound.climbing_hook"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.climbing_hook_hint"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.climbing_hook_hint2"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
