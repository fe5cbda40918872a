/*
 * Makes a sword whose use fires a straight shockwave from the player's eyes. On the server it
 * walks one block at a time along the look vector for RANGE steps and spawns particles at each
 * step. It damages every living entity near a step once, then plays two sounds and wears the stack
 * by 4. The cooldown is set before the side check, and a held-item tick adds a faint aura every
 * eighth tick.
 */
package com.aldara.trailbound.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Sword with a cleaving shockwave on right-click, on a cooldown. */
public class ExcaliburItem extends DescribedSwordItem {

    /**
     * Both the beam length in blocks and the number of steps, because each step advances exactly
     * one block along the normalized look vector; raising it lengthens reach and the number of box
     * queries linearly.
     */
    private static final int RANGE = 14;
    private static final int COOLDOWN = 120;
    private static final float WAVE_DAMAGE = 20F;

    public ExcaliburItem(Tier tier, int dmg, float speed, Item.Properties properties, String tooltipKey) {
        super(tier, dmg, speed, properties, tooltipKey, 0.5, 0D);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A use during an active cooldown fails before anything is changed, so the cooldown is the
        // only limit on how often the wave fires.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // The cooldown is set before the side check, so the client and the server both record it,
        // not only the side that deals damage.
        player.m_36335_().m_41524_(this, COOLDOWN);
        player.m_21011_(hand, true);
        // Only the server spawns particles, queries entities and deals damage; the client skips
        // straight to the result.
        if (!level.f_46443_ && level instanceof ServerLevel sl) {
            Vec3 eye = player.m_146892_();
            Vec3 look = player.m_20154_().m_82541_();
            // Each entity is damaged at most once per wave: adjacent query boxes are 3.2 blocks
            // wide but only 1 block apart, so a mob standing near step 5 also falls inside the
            // boxes of steps 4 and 6.
            Set<Entity> hit = new HashSet<>();
            DamageSource src = player.m_269291_().m_269104_(player, player);

            // Starting at i = 1 puts the first sample one block in front of the eyes, not at the
            // eyes themselves.
            for (int i = 1; i <= RANGE; i++) {
                Vec3 p = eye.m_82549_(look.m_82490_(i));
                sl.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 3, 0.15, 0.15, 0.15, 0.01);
                sl.m_8767_(ParticleTypes.f_276452_, p.f_82479_, p.f_82480_, p.f_82481_, 2, 0.4, 0.4, 0.4, 0.02);
                // With RANGE 14 this extra particle appears at steps 3, 6, 9 and 12.
                if (i % 3 == 0) {
                    sl.m_8767_(ParticleTypes.f_123747_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
                }
                // Cleave: hit everything near this step of the beam.
                List<LivingEntity> list = sl.m_6443_(LivingEntity.class,
                        new AABB(p, p).m_82400_(1.6),
                        other -> other != player && other.m_6084_() && !other.m_7307_(player));
                for (LivingEntity e : list) {
                    // A false result from add means an earlier step already hit this entity, so it
                    // is skipped.
                    if (hit.add(e)) {
                        e.f_19802_ = 0;
                        e.m_6469_(src, WAVE_DAMAGE);
                        e.m_147240_(1.2, -look.f_82479_, -look.f_82481_);
                    }
                }
            }
            sl.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 1.6F);
            sl.m_5594_(null, player.m_20183_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 0.8F, 1.3F);
            // Durability cost of 4 per wave, charged only on the server path after the beam has
            // run.
            stack.m_41622_(4, player, pl -> pl.m_21190_(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // A faint aura whenever it's in hand.
        if (selected && level instanceof ServerLevel sl && entity instanceof Player p && p.f_19797_ % 8 == 0) {
            sl.m_8767_(ParticleTypes.f_123810_, p.m_20185_(), p.m_20227_(0.6), p.m_20189_(), 1, 0.4, 0.5, 0.4, 0.01);
            sl.m_8767_(ParticleTypes.f_276452_, p.m_20185_(), p.m_20227_(0.9), p.m_20189_(), 1, 0.5, 0.5, 0.5, 0D);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Calls super first so the parent's tooltip lines come before the wave line.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.trailbound.excalibur.wave"));
    }
}
