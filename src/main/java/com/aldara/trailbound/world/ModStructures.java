/*
 * Creates deferred registers for one structure type and two piece types under the trailbound
 * namespace, and attaches both registers to the mod event bus in register.
 */
package com.aldara.trailbound.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Registry plumbing for Trailbound's custom structure logic. */
public final class ModStructures {
  private ModStructures() {
  }

  public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
      DeferredRegister.create(Registries.f_256938_, "trailbound");

  public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
      DeferredRegister.create(Registries.f_256786_, "trailbound");

  public static final RegistryObject<StructureType<MarkedDungeonStructure>> MARKED_DUNGEON =
      STRUCTURE_TYPES.register("marked_dungeon", () -> () -> MarkedDungeonStructure.CODEC);

  /**
   * Saved template pieces are rebuilt through the constructor that takes the load context and tag;
   * saved shaft pieces need only their tag.
   */
  public static final RegistryObject<StructurePieceType> TEMPLATE_PIECE =
      PIECE_TYPES.register(
          "template", () -> (StructurePieceType.StructureTemplateType) TrailboundTemplatePiece::new);

  public static final RegistryObject<StructurePieceType> SHAFT_PIECE =
      PIECE_TYPES.register(
          "shaft", () -> (StructurePieceType.ContextlessType) TrailboundShaftPiece::new);

  /**
   * Must run on the mod bus before any get() on these objects, such as the structure's type lookup
   * or a piece constructor.
   */
  public static void register(IEventBus modBus) {
    STRUCTURE_TYPES.register(modBus);
    PIECE_TYPES.register(modBus);
  }
}
