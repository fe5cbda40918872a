// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    default InputStream open(ResourceLocation id) throws IOException {
        String name = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("No resource " + id);
        }
        return in;
    }
}
