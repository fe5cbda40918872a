// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModLoadingContext;

public final class ConfigScreenHandler {
    private ConfigScreenHandler() {
    }

    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {
    }

    /**
     * Forge has no such method; it looks up factories per mod through getScreenFactoryFor.
     */
    public static Optional<Screen> openConfigScreen(Minecraft minecraft) {
        Optional<ConfigScreenFactory> factory = ModLoadingContext.get().getExtensionPoint(ConfigScreenFactory.class);
        factory.ifPresent(f -> minecraft.m_91152_(f.screenFunction().apply(minecraft, minecraft.screen())));
        return factory.map(f -> minecraft.screen());
    }
}
