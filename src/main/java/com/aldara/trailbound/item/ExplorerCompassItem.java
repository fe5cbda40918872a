/*
 * Locks onto the nearest unvisited exploration site and guides the player to it. A server-side use
 * does one of three things: sneaking clears the lock, a missing, arrived or other-dimension lock
 * triggers a new ExplorationLocator search, and any other use reprints the status. The chosen site
 * is kept as a TARGET compound in the stack's tag. While the item is selected, or is the stack
 * returned by m_21206_, the inventory tick runs every tenth tick to send an action-bar status and
 * detect arrival. Arrival records the site's start chunk in a bounded VISITED list that later
 * searches skip.
 */
package com.aldara.trailbound.item;

import com.aldara.trailbound.world.ExplorationLocator;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ExplorerCompassItem extends Item {

    /**
     * The stored Dim string is compared with the current level's key both to decide whether to
     * search again and to report that the target lies in another dimension.
     */
    public static final String TARGET = "TrailboundTarget"; // CompoundTag: X,Y,Z,Dim,Id,Start,Under,Depth,Arrived
    private static final String VISITED = "TrailboundVisited"; // long[] of visited site start chunks
    private static final int SEARCH_RADIUS_CHUNKS = 96;  // ~1500 blocks
    /**
     * Cap on VISITED: addVisited drops the oldest entries so no more than 128 start chunks are
     * kept, and a site dropped from the list can be found again.
     */
    private static final int MAX_VISITED = 128;

    public ExplorerCompassItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All tag writes happen on the server; the client only returns the stack.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19098_(stack);
        }

        CompoundTag tag = stack.m_41784_();
        // Shift-use clears the lock.
        if (player.m_6144_()) {
            tag.m_128473_(TARGET);
            player.m_5661_(Component.m_237115_("message.trailbound.compass_cleared"), true);
            player.m_36335_().m_41524_(this, 10);
            return InteractionResultHolder.m_19090_(stack);
        }

        CompoundTag target = tag.m_128441_(TARGET) ? tag.m_128469_(TARGET) : null;
        // An arrived target stays stored until the next use replaces it; by then its start chunk
        // is usually in VISITED, so the search moves on to a different site.
        if (target == null || target.m_128471_("Arrived")
                || !target.m_128461_("Dim").equals(level.m_46472_().m_135782_().toString())) {
            Set<Long> visited = readVisited(tag);
            Optional<ExplorationLocator.Site> found = ExplorationLocator.findNearest(
                    serverLevel, player.m_20183_(), ExplorationLocator.ALL_SITES, visited, SEARCH_RADIUS_CHUNKS);
            // When nothing is found within the radius, the old target stays untouched (even if
            // arrived or in another dimension) and a 60-tick cooldown applies.
            if (found.isEmpty()) {
                player.m_5661_(Component.m_237115_("message.trailbound.compass_none"), false);
                player.m_36335_().m_41524_(this, 60);
                return InteractionResultHolder.m_19090_(stack);
            }
            ExplorationLocator.Site site = found.get();
            // A fresh compound replaces the old one whole, so no stale keys carry over, and
            // Arrived starts false.
            CompoundTag t = new CompoundTag();
            t.m_128405_("X", site.target().m_123341_());
            t.m_128405_("Y", site.target().m_123342_());
            t.m_128405_("Z", site.target().m_123343_());
            t.m_128359_("Dim", level.m_46472_().m_135782_().toString());
            t.m_128359_("Id", site.id().toString());
            t.m_128356_("Start", site.startChunk());
            t.m_128379_("Under", site.underground());
            t.m_128405_("Depth", site.depth());
            t.m_128379_("Arrived", false);
            tag.m_128365_(TARGET, t);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12107_,
                    SoundSource.PLAYERS, 0.8F, 1.1F);
            // The first status after locking goes to chat (actionBar false), unlike the per-tick
            // updates.
            sendStatus(player, t, false);
            player.m_36335_().m_41524_(this, 40);
            return InteractionResultHolder.m_19090_(stack);
        }
        // Re-use shows the status.
        sendStatus(player, target, false);
        player.m_36335_().m_41524_(this, 10);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        if (!(entity instanceof ServerPlayer player) || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // The stack is compared by reference, so only this exact stack in that slot counts.
        if (!isSelected && player.m_21206_() != stack) {
            return;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TARGET)) {
            return;
        }
        // Throttles all further work to every tenth player tick; the particle branch below also
        // needs a multiple of 20, so it runs every other pass.
        if (player.f_19797_ % 10 != 0) {
            return;
        }
        CompoundTag t = tag.m_128469_(TARGET);
        // In another dimension only a message is shown; no distance, arrival or particle work
        // runs.
        if (!t.m_128461_("Dim").equals(level.m_46472_().m_135782_().toString())) {
            player.m_5661_(Component.m_237115_("message.trailbound.compass_other_dimension"), true);
            return;
        }
        int tx = t.m_128451_("X"), tz = t.m_128451_("Z");
        // Horizontal distance to the block centre, with Y ignored. For a target at (100, -20, 200)
        // and a player at (106.5, 70, 205.5): dx = -6, dz = -5, distance ≈ 7.8, which is within
        // the underground radius of 8, so arrival fires from the surface above.
        double dist = Math.sqrt(Mth.m_144952_(tx + 0.5 - player.m_20185_()) + Mth.m_144952_(tz + 0.5 - player.m_20189_()));
        int arriveRadius = t.m_128471_("Under") ? 8 : 14;

        // The Arrived flag makes arrival fire once: it sets the flag, records the start chunk in
        // VISITED, plays a sound and sends a chat message that includes the depth.
        if (dist <= arriveRadius && !t.m_128471_("Arrived")) {
            t.m_128379_("Arrived", true);
            addVisited(tag, t.m_128454_("Start"));
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_276532_,
                    SoundSource.PLAYERS, 1.0F, 1.2F);
            MutableComponent name = siteName(t).m_130940_(ChatFormatting.AQUA);
            player.m_5661_(Component.m_237110_(
                            t.m_128471_("Under") ? "message.trailbound.compass_arrived_under"
                                    : "message.trailbound.compass_arrived", name,
                            t.m_128451_("Depth")), false);
        }
        // Closing in: mark the site with particles above its surface.
        if (dist <= 48 && player.f_19797_ % 20 == 0) {
            // Uses the surface height of the target column so the marker shows above ground even
            // for underground sites; the count is 6 within 16 blocks and 3 from there out to 48.
            int surfaceY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tx, tz);
            serverLevel.m_8624_(player, ParticleTypes.f_123810_, true,
                    tx + 0.5, surfaceY + 1.5, tz + 0.5, dist <= 16 ? 6 : 3, 0.25, 1.5, 0.25, 0.01);
        }
        // Sends the action-bar status on every throttled pass, including the pass where arrival
        // fires.
        sendStatus(player, t, true);
    }

    /** Status line: directional arrow, compass heading and distance. */
    private static void sendStatus(Player player, CompoundTag t, boolean actionBar) {
        int tx = t.m_128451_("X"), tz = t.m_128451_("Z");
        double dx = tx + 0.5 - player.m_20185_();
        double dz = tz + 0.5 - player.m_20189_();
        // The rounded distance picks the format: within 48 only the relative arrow is shown,
        // beyond that the absolute heading is added as well.
        int dist = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
        MutableComponent name = siteName(t);
        Component kind = Component.m_237115_(kindKey(t));
        Component arrow = Component.m_237113_(relativeArrow(player, dx, dz));
        Component compass = Component.m_237115_(absoluteKey(dx, dz));
        Component line;
        // Arrived is checked first, so an arrived site shows the arrived text however far the
        // player has since walked away.
        if (t.m_128471_("Arrived")) {
            line = Component.m_237110_("message.trailbound.compass_status_arrived", name, kind);
        } else if (dist <= 48) {
            line = Component.m_237110_("message.trailbound.compass_status_near", name, kind, arrow, dist);
        } else {
            line = Component.m_237110_("message.trailbound.compass_status", name, kind, arrow, compass, dist);
        }
        player.m_5661_(line, actionBar);
    }

    private static MutableComponent siteName(CompoundTag t) {
        // A null parse result falls back to the unknown-structure key and does not throw.
        ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("Id"));
        if (id == null) {
            return Component.m_237115_("structure.trailbound.unknown");
        }
        // The translation key is "structure." followed by the id's two components joined by a dot.
        return Component.m_237115_("structure." + id.m_135827_() + "." + id.m_135815_());
    }

    /**
     * Order matters: sunken_temple is matched before Under, so it always reads as seafloor;
     * ancient_fortress comes after Under, so an underground fortress reads as underground.
     */
    private static String kindKey(CompoundTag t) {
        String id = t.m_128461_("Id");
        if (id.endsWith("sunken_temple")) {
            return "kind.trailbound.seafloor";
        }
        if (t.m_128471_("Under")) {
            return "kind.trailbound.underground";
        }
        if (id.endsWith("ancient_fortress")) {
            return "kind.trailbound.fortress";
        }
        return "kind.trailbound.surface";
    }

    private static String relativeArrow(Player player, double dx, double dz) {
        // atan2(-dx, dz) puts 0° along +Z and 90° along -X, which is the frame the player's
        // m_146908_ value is subtracted in.
        double targetYaw = Math.toDegrees(Math.atan2(-dx, dz));
        double rel = Mth.m_14175_(targetYaw - player.m_146908_());
        // floorMod folds negative octants back into 0–7. Example: rel = -100 gives round(-2.22) =
        // -2, which becomes 6 and selects the left arrow; rel = 90 gives octant 2 and the right
        // arrow.
        int octant = Math.floorMod((int) Math.round(rel / 45D), 8);
        return switch (octant) {
            case 0 -> "\u2191";
            case 1 -> "\u2197";
            case 2 -> "\u2192";
            case 3 -> "\u2198";
            case 4 -> "\u2193";
            case 5 -> "\u2199";
            case 6 -> "\u2190";
            default -> "\u2196";
        };
    }

    private static String absoluteKey(double dx, double dz) {
        double angle = Math.atan2(dz, dx); // 0 = east (+X)
        // Splits the circle into 45° sectors. Example: dx = 0, dz = -10 gives angle -π/2, which is
        // -2 sectors, floorMod 6, so north.
        int octant = Math.floorMod((int) Math.round(angle * 8D / (2D * Math.PI)), 8);
        return switch (octant) {
            case 0 -> "direction.trailbound.east";
            case 1 -> "direction.trailbound.southeast";
            case 2 -> "direction.trailbound.south";
            case 3 -> "direction.trailbound.southwest";
            case 4 -> "direction.trailbound.west";
            case 5 -> "direction.trailbound.northwest";
            case 6 -> "direction.trailbound.north";
            default -> "direction.trailbound.northeast";
        };
    }

    /**
     * A missing key gives an empty set, so the first search excludes nothing.
     */
    private static Set<Long> readVisited(CompoundTag tag) {
        Set<Long> out = new HashSet<>();
        if (tag.m_128441_(VISITED)) {
            for (long l : tag.m_128467_(VISITED)) {
                out.add(l);
            }
        }
        return out;
    }

    private static void addVisited(CompoundTag tag, long start) {
        long[] old = tag.m_128441_(VISITED) ? tag.m_128467_(VISITED) : new long[0];
        // A start chunk that is already present returns without writing, so the order is
        // unchanged.
        for (long l : old) {
            if (l == start) {
                return;
            }
        }
        // Keeps the newest entries, at most 127 of them, then appends the new one. With 128 old
        // entries, keep = 127 and the copy starts at index 1, dropping the oldest; with 5 old
        // entries all 5 are copied and the result has 6.
        int keep = Math.min(old.length, MAX_VISITED - 1);
        long[] next = new long[keep + 1];
        System.arraycopy(old, old.length - keep, next, 0, keep);
        next[keep] = start;
        tag.m_128365_(VISITED, new LongArrayTag(next));
    }

    // ---- public read API ----

    @Nullable
    public static GlobalPos getTarget(ItemStack stack) {
        // Returns null when there is no tag, no target or an unparsable Dim; unlike the distance
        // checks, this includes the stored Y.
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TARGET)) {
            return null;
        }
        CompoundTag t = tag.m_128469_(TARGET);
        ResourceLocation dim = ResourceLocation.m_135820_(t.m_128461_("Dim"));
        if (dim == null) {
            return null;
        }
        return GlobalPos.m_122643_(
                ResourceKey.m_135785_(Registries.f_256858_, dim),
                new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z")));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The compass lines come before super's lines; the visited line shows the raw length of
        // the stored array.
        tooltip.add(Component.m_237115_("tooltip.trailbound.explorer_compass"));
        tooltip.add(Component.m_237115_("tooltip.trailbound.explorer_compass_hint"));
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TARGET)) {
            tooltip.add(Component.m_237110_("tooltip.trailbound.explorer_compass_locked",
                    siteName(tag.m_128469_(TARGET))));
        }
        if (tag != null && tag.m_128441_(VISITED)) {
            tooltip.add(Component.m_237110_("tooltip.trailbound.explorer_compass_visited",
                    tag.m_128467_(VISITED).length));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
