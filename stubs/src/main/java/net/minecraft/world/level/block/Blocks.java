// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    private Blocks() {}

    /**
     * Required tool and tool level are Block fields in this stub; Minecraft decides them through
     * block tags instead.
     */
    public static final Block AIR = register("air", new Block(0, null, 0, false, true, false, false));
    public static final Block STONE = register("stone", Block.solid(1.5F, Block.PICKAXE, 0));
    public static final Block f_50652_ = register("cobblestone", Block.solid(2.0F, Block.PICKAXE, 0));
    public static final Block f_50079_ = register("mossy_cobblestone", Block.solid(2.0F, Block.PICKAXE, 0));
    public static final Block STONE_BRICKS = register("stone_bricks", Block.solid(1.5F, Block.PICKAXE, 0));
    public static final Block DIRT = register("dirt", Block.solid(0.5F, Block.SHOVEL, 0));
    public static final Block GRASS_BLOCK = register("grass_block", Block.solid(0.6F, Block.SHOVEL, 0));
    public static final Block SAND = register("sand", Block.solid(0.5F, Block.SHOVEL, 0));
    public static final Block GRAVEL = register("gravel", Block.solid(0.6F, Block.SHOVEL, 0));
    public static final Block BEDROCK = register("bedrock", Block.solid(-1.0F, null, 0));
    public static final Block OBSIDIAN = register("obsidian", Block.solid(50.0F, Block.PICKAXE, 3));
    public static final Block IRON_ORE = register("iron_ore", Block.solid(3.0F, Block.PICKAXE, 1));
    public static final Block DIAMOND_ORE = register("diamond_ore", Block.solid(3.0F, Block.PICKAXE, 2));
    public static final Block OAK_LOG = register("oak_log", Block.solid(2.0F, Block.AXE, 0));
    public static final Block OAK_PLANKS = register("oak_planks", Block.solid(2.0F, Block.AXE, 0));
    public static final Block GLASS = register("glass", Block.solid(0.3F, null, 0));
    public static final Block f_50374_ = register("slime_block", Block.solid(0.0F, null, 0));
    public static final Block f_49990_ = register("water", new Block(100.0F, null, 0, false, true, true, false));
    public static final Block f_50155_ = register("ladder", new LadderBlock(0.4F));
    public static final Block CHEST = register("chest", new Block(2.5F, Block.AXE, 0, true, false, false, true));
    public static final Block STRUCTURE_BLOCK = register("structure_block", new Block(-1.0F, null, 0, true, false, false, true));

    private static Block register(String id, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", id), block);
        return block;
    }

    public static void bootstrap() {
    }

    public static ResourceLocation idOf(Block block) {
        return BuiltInRegistries.f_256975_.m_7981_(block);
    }
}
