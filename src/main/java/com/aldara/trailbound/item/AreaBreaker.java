package com.aldara.trailbound.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Area-of-effect mining for the higher tool tiers. A tool of such a tier also breaks the blocks around
 * the one the miner strikes, as part of the same swing. Shape by tier:
 * <ul>
 *   <li>Aether — a 3x3 face,</li>
 *   <li>Abyssal / Awakened — a 3x3x3 box,</li>
 *   <li>Solar — a 5x5x3 box,</li>
 *   <li>Eclipse — a 5x5x5 box,</li>
 *   <li>and Mochi — a 7x7x3 box.</li>
 * </ul>
 * Each block is broken via
 * {@link ServerPlayerGameMode#destroyBlock}, so drops, durability, and block-break events all behave
 * as normal.
 */
public final class AreaBreaker {

    /**
     * Break shape: {@code side} is the half-extent of the 2D face broken around the struck block (0 =
     * just the one block), and {@code depth} is the half-extent along the axis of the struck face.
     */
    public record Area(int side, int depth) {

        /** Whether this area breaks nothing beyond the single struck block. */
        public boolean none() {
            // Any side of 0 or less counts as no area, whatever the depth; Area(0, 2) still breaks
            // only the struck block.
            return side <= 0;
        }

        /** The shape spelled out for a tooltip — e.g. {@code 3x3} for a flat face, {@code 3x3x3} for a box. */
        public String label() {
            // Example: side 2, depth 1 gives w = 5 and the label "5x5x3"; with depth 0 the label
            // is the flat "5x5".
            int w = side * 2 + 1;
            return depth == 0 ? w + "x" + w : w + "x" + w + "x" + (depth * 2 + 1);
        }
    }

    /** No area effect — the default for tiers without one. */
    public static final Area NONE = new Area(0, 0);

    /**
     * The area a tool of this tier breaks. {@link ModTiers} ids are passed as {@link Object}; unrecognized
     * tiers break nothing extra.
     */
    public static Area areaFor(Object tier) {
        // Tiers are compared by identity, so only the exact ModTiers instances match; anything
        // else, null included, gets NONE.
        if (tier == ModTiers.AETHER) return new Area(1, 0);                              // 3x3
        if (tier == ModTiers.ABYSSAL || tier == ModTiers.AWAKENED) return new Area(1, 1); // 3x3x3
        if (tier == ModTiers.SOLAR) return new Area(2, 1);                                // 5x5x3
        if (tier == ModTiers.ECLIPSE) return new Area(2, 2);                              // 5x5x5
        if (tier == ModTiers.MOCHI) return new Area(3, 1);                                // 7x7x3
        return NONE;
    }

    /** Guards against re-entrancy while the extra blocks are being broken. */
    private static boolean active;

    private AreaBreaker() {}

    /**
     * Breaks the blocks around {@code origin} that {@code player} can mine with {@code stack}, shaped by
     * {@code area} and oriented by the face in the player's crosshair. Skips blocks that are
     * unbreakable, much harder than the origin, block entities, or not correct for the tool; stops
     * when the tool is nearly spent. Always returns false so the struck block is broken normally;
     * does nothing for sneaking or non-server players, an area of nothing, or an origin the tool
     * can't properly mine.
     */
    public static boolean breakArea(ItemStack stack, BlockPos origin, Player player, Area area) {
        // While the loop below runs, a nested call returns false at once, so the extra breaks
        // never start areas of their own.
        if (area.none() || active || player.m_6144_()) return false;
        if (!(player instanceof ServerPlayer sp)) return false;
        Level level = sp.m_9236_();
        BlockState originState = level.m_8055_(origin);
        float originHardness = originState.m_60800_(level, origin);
        if (originHardness < 0 || !stack.m_41735_(originState)) return false; // unbreakable or wrong tool

        // The crosshair face on the struck block decides the depth axis; otherwise the facing direction.
        HitResult hit = sp.m_19907_(sp.getBlockReach() + 1.0, 1.0F, false);
        // The crosshair face is used only if the ray lands on the origin block itself; hitting
        // another block or nothing falls back to the facing direction.
        Direction.Axis axis = (hit instanceof BlockHitResult bhr && bhr.m_82425_().equals(origin))
                ? bhr.m_82434_().m_122434_() : sp.m_6350_().m_122434_();

        // Neighbors may be at most twice as hard as the origin block (counted as at least 1.5).
        float maxHardness = Math.max(originHardness, 1.5F) * 2.0F;

        int side = area.side(), depth = area.depth();
        // The flag is static, so it is shared by every player and every call; finally clears it
        // even if a break throws.
        active = true; // the re-entrant guard
        try {
            // The loop walks a cube of side cells each way and trims it along the axis, so depth
            // above side has no effect. Example: Area(3, 1) on the Y axis checks 7 x 3 x 7 = 147
            // cells, minus the origin.
            for (int dx = -side; dx <= side; dx++) {
                for (int dy = -side; dy <= side; dy++) {
                    for (int dz = -side; dz <= side; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        int along = axis == Direction.Axis.X ? dx : axis == Direction.Axis.Y ? dy : dz;
                        if (Math.abs(along) > depth) continue; // shape: the face in-plane, `depth` cells each way
                        // Checked before every extra block, leaving a margin of two below maximum
                        // damage so the extra breaks don't wear the tool out. Stopping still
                        // returns false, so the struck block breaks.
                        if (stack.m_41619_() || stack.m_41773_() >= stack.m_41776_() - 2) return false; // tool spent
                        BlockPos p = origin.m_7918_(dx, dy, dz);
                        BlockState st = level.m_8055_(p);
                        if (st.m_60795_() || level.m_7702_(p) != null) continue;
                        float h = st.m_60800_(level, p);
                        if (h < 0 || h > maxHardness) continue;        // unbreakable, or too much harder
                        if (!stack.m_41735_(st)) continue;             // not the correct tool for this block
                        sp.f_8941_.m_9280_(p); // ServerPlayerGameMode.destroyBlock — full break + events
                    }
                }
            }
            // False on every path, so the caller always goes on to break the origin itself.
            return false; // we broke the extra blocks ourselves; let vanilla break the struck one
        } finally {
            active = false;
        }
    }
}
