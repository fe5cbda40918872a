/*
 * Searches near the player through ExplorationLocator for a structure not yet charted and turns it
 * into a filled map with a red X, named after the structure. The site's start chunk is stored in
 * the player's persistent data so later uses skip it. A 40-tick cooldown starts before the search,
 * so a failed search still costs the cooldown. Unless m_150110_().f_35937_ is set, the blank map
 * is used up, and the filled map takes its place in the hand or goes to the inventory.
 */
package com.aldara.trailbound.item;

import com.aldara.trailbound.world.ExplorationLocator;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * Charts the nearest uncharted structure onto a filled map. Plain use looks for a boss dungeon first and falls back to
 * an ordinary dungeon; sneak-use goes straight to ordinary dungeons. The last 64 charted sites are remembered per
 * player and skipped.
 */
public class WayfinderMapItem extends Item {
    /**
     * Key of the LongArrayTag in the player's persistent data that holds charted start chunks,
     * oldest first.
     */
    private static final String CHARTED = "trailbound_charted";

    public WayfinderMapItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Off a ServerLevel the stack comes back unchanged, with no search and no cooldown.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResultHolder.m_19090_(stack);
        // A press during the cooldown returns before any search or cooldown reset.
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19098_(stack);
        player.m_36335_().m_41524_(this, 40);

        CompoundTag data = player.getPersistentData();
        Set<Long> charted = new HashSet<>();
        // The set is only for lookups; the stored array is read again below when it is trimmed.
        for (long chunk : data.m_128467_(CHARTED)) charted.add(chunk);
        // When m_6144_() is true, the boss search is skipped. Otherwise BOSS_DUNGEONS are searched
        // with 96 first, and DUNGEONS with 128 only if that finds nothing.
        Optional<ExplorationLocator.Site> found = player.m_6144_()
                ? Optional.empty()
                : ExplorationLocator.findNearest(serverLevel, player.m_20183_(),
                ExplorationLocator.BOSS_DUNGEONS, charted, 96);
        if (found.isEmpty()) {
            found = ExplorationLocator.findNearest(serverLevel, player.m_20183_(),
                    ExplorationLocator.DUNGEONS, charted, 128);
        }
        // When both searches fail, the cooldown stays, the blank map is not consumed, and only a
        // message key is shown.
        if (found.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.trailbound.wayfinder_none"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        ExplorationLocator.Site site = found.get();
        // The map is centred on the target's x and z with scale byte 2. m_42850_ and m_77925_ then
        // work on that same new map, so they must follow its creation.
        ItemStack map = MapItem.m_42886_(serverLevel, site.target().m_123341_(), site.target().m_123343_(),
                (byte) 2, true, true);
        MapItem.m_42850_(serverLevel, map);
        MapItemSavedData.m_77925_(map, site.target(), "+", MapDecoration.Type.RED_X);
        // The name key is built from the site's id. Example: an id of ns:path gives
        // "structure.ns.path".
        Component name = Component.m_237115_("structure." + site.id().m_135827_()
                + "." + site.id().m_135815_());
        map.m_41714_(Component.m_237110_("item.trailbound.wayfinder_map.filled", name)
                .m_130940_(ChatFormatting.GOLD));

        long[] old = data.m_128467_(CHARTED);
        // Keeps the newest 63 entries and appends the new chunk, so the list never exceeds 64.
        // Example: with 70 stored, copying starts at index 7 into a new 64-long array, and the new
        // chunk goes last. With 5 stored, all 5 are copied and the new chunk becomes the sixth.
        int keep = Math.min(old.length, 63);
        long[] next = new long[keep + 1];
        System.arraycopy(old, old.length - keep, next, 0, keep);
        next[keep] = site.startChunk();
        data.m_128365_(CHARTED, new LongArrayTag(next));

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12493_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        player.m_5661_(Component.m_237110_("message.trailbound.wayfinder_charted", name), true);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        // If the blank stack is now empty, the filled map is returned as the hand's stack.
        // Otherwise it goes to the inventory, or is dropped through m_36176_ when m_36054_ returns
        // false.
        if (stack.m_41619_()) return InteractionResultHolder.m_19096_(map);
        if (!player.m_150109_().m_36054_(map)) player.m_36176_(map, false);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Three fixed keys, the same for every stack.
        tooltip.add(Component.m_237115_("tooltip.trailbound.wayfinder_map"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.wayfinder_map_hint"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.wayfinder_map_boss"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
