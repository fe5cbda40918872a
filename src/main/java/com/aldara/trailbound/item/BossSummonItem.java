/*
 * Handles using a boss token on the server. It refuses outside a dungeon structure, or while a
 * living boss of the same type is within 96 blocks. Otherwise it creates the boss, places it in
 * front of the player facing back at them, finalizes it and adds it to the level with particles
 * and a sound. Cooldown and consumption happen only on the success path, so every refusal leaves
 * the stack untouched.
 */
package com.aldara.trailbound.item;

import com.aldara.trailbound.world.ExplorationLocator;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Summons a dungeon boss near the player, only inside a dungeon and only if no such boss is already
 * alive nearby — using up the token on success unless the player has instant build.
 */
public class BossSummonItem extends Item {

    /**
     * Queried with get() on each use rather than in the constructor, so the entity type is only
     * needed by the time the item is used.
     */
    private final Supplier<? extends EntityType<? extends Mob>> boss;
    private final String tooltipKey;

    public BossSummonItem(Properties properties, Supplier<? extends EntityType<? extends Mob>> boss,
        String tooltipKey) {
        super(properties);
        this.boss = boss;
        this.tooltipKey = tooltipKey;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Client levels stop here; every check, the spawn and the item use happen on the server
        // level.
        if (!(level instanceof ServerLevel sl)) {
            return InteractionResultHolder.m_19090_(stack);
        }
        BlockPos pos = player.m_20183_();
        // The dungeon test looks up the dungeon structure at the player's block position; outside
        // one the player gets a status message and keeps the token.
        if (!sl.m_215010_().m_220491_(pos, ExplorationLocator.DUNGEONS).m_73603_()) {
            player.m_5661_(Component.m_237115_("message.trailbound.summon_outside"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        EntityType<? extends Mob> type = boss.get();
        // A living boss of this type already nearby: the token is kept.
        if (!sl.m_142425_(type, new AABB(pos).m_82400_(96.0), e -> e.m_6084_()).isEmpty()) {
            player.m_5661_(Component.m_237115_("message.trailbound.summon_present"), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // Entity creation can yield null; the token is then kept, with no message.
        Mob mob = type.m_20615_(sl);
        if (mob == null) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // Five blocks ahead of the player, facing the summoner.
        Vec3 look = player.m_20154_();
        // The look vector is flattened and renormalized so pitch doesn't shorten the distance:
        // looking along (0.6, -0.8, 0) becomes (1, 0, 0), so the spot is exactly 5 blocks along X.
        Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        Vec3 spot = player.m_20182_().m_82549_(flat.m_82490_(5.0));
        // Yaw plus 180 turns the boss back toward the player; it starts at the player's foot
        // height with pitch 0.
        mob.m_7678_(spot.f_82479_, player.m_20186_(), spot.f_82481_, player.m_146908_() + 180, 0);
        // Lift it a block at a time until it no longer collides; fall back to the player's position.
        for (int i = 0; i < 6 && !sl.m_45786_(mob); i++) {
            // At most six one-block lifts, so the boss can end up to 6 blocks above the player's
            // feet.
            mob.m_6034_(mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_());
        }
        // Still blocked after the lifts, the boss goes to the player's own position, with no
        // further check.
        if (!sl.m_45786_(mob)) {
            mob.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_() + 180, 0);
        }
        // Finalization runs before the entity is added, with the difficulty at its final position
        // and EVENT as spawn type.
        mob.m_6518_(sl, sl.m_6436_(mob.m_20183_()), MobSpawnType.EVENT, null, null);
        mob.m_21530_();
        sl.m_7967_(mob);
        sl.m_8767_(ParticleTypes.f_123759_, mob.m_20185_(), mob.m_20227_(1.0), mob.m_20189_(), 40, 1.0, 1.5, 1.0, 0.05);
        sl.m_8767_(ParticleTypes.f_123810_, mob.m_20185_(), mob.m_20227_(1.0), mob.m_20189_(), 30, 1.0, 1.5, 1.0, 0.1);
        sl.m_5594_(null, mob.m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 0.7f, 1.4f);
        // The 40-tick (two-second) cooldown is set only after a successful summon.
        player.m_36335_().m_41524_(this, 40);
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The token's own line first, then the shared hint, then the parent's lines.
        tooltip.add(Component.m_237115_(tooltipKey));
        tooltip.add(Component.m_237115_("tooltip.trailbound.summon_hint"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
