// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected StructurePlaceSettings f_73657_;
    protected BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager templates,
            ResourceLocation location, String templateName, StructurePlaceSettings settings, BlockPos position) {
        super(type, genDepth, templates.m_230359_(location).boundingBox(settings, position));
        this.templateName = templateName;
        this.template = templates.m_230359_(location);
        this.f_73657_ = settings;
        this.templatePosition = position;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager templates,
            Function<ResourceLocation, StructurePlaceSettings> settingsFor) {
        // The box comes from the saved BB array and is kept as saved. Minecraft's loading
        // constructor recomputes the box from the template, the placement settings and the
        // template position.
        super(type, tag);
        this.templateName = tag.m_128461_("Template");
        this.templatePosition = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        ResourceLocation location = ResourceLocation.m_135820_(templateName);
        if (location == null) throw new IllegalArgumentException("Bad template name: " + templateName);
        this.f_73657_ = settingsFor.apply(location);
        this.template = templates.m_230359_(location);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("TPX", templatePosition.m_123341_());
        tag.m_128405_("TPY", templatePosition.m_123342_());
        tag.m_128405_("TPZ", templatePosition.m_123343_());
        tag.m_128359_("Template", templateName);
    }

    protected abstract void m_213704_(String dataMarker, BlockPos pos, ServerLevelAccessor level, RandomSource random,
            BoundingBox boundingBox);

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // Pivot and random are not used for placement here. Minecraft places the template about
        // the pivot with the given random and handles data markers only after placement succeeds.
        template.placeInWorld(level, templatePosition, f_73657_, chunkBox,
                (marker, pos) -> m_213704_(marker, pos, level, random, chunkBox));
    }
}
