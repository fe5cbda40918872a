// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final ClassLoader classLoader;
    private final Map<ResourceLocation, StructureTemplate> cache = new HashMap<>();

    public StructureTemplateManager(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public StructureTemplate m_230359_(ResourceLocation id) {
        return cache.computeIfAbsent(id, this::read);
    }

    private StructureTemplate read(ResourceLocation id) {
        // Looks only on the class path, while Minecraft also checks the world's generated folder
        // and data packs.
        String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        try (InputStream in = classLoader.getResourceAsStream(path)) {
            if (in == null) {
                System.err.println("Missing structure template " + id + " (" + path + ")");
                return StructureTemplate.empty();
            }
            return StructureTemplate.load(NbtIo.readCompressed(in));
        } catch (IOException e) {
            System.err.println("Unreadable structure template " + id + ": " + e);
            return StructureTemplate.empty();
        }
    }
}
