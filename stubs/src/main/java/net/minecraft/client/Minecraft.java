// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class Minecraft {
    /**
     * Screens always get this fixed 427 by 240 size; the game passes the window's scaled GUI size.
     */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static final ModelLayerLocation PLAYER = layer("player", "main");
    private static final ModelLayerLocation PLAYER_SLIM = layer("player_slim", "main");
    public static final ModelLayerLocation PLAYER_INNER_ARMOR = layer("player", "inner_armor");
    public static final ModelLayerLocation PLAYER_OUTER_ARMOR = layer("player", "outer_armor");

    private static Minecraft instance;

    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager(soundManager);
    private final Font font = new Font();
    private final ResourceManager resourceManager = new ResourceManager() {
    };
    @Nullable
    private Screen screen;
    private EntityModelSet entityModels = new EntityModelSet(Map.of());
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new LinkedHashMap<>();
    private final List<ResourceManagerReloadListener> reloadListeners = new ArrayList<>();

    private Minecraft() {
    }

    /**
     * Creates the instance lazily on first call; in the game it is set once the client is
     * constructed.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }

    public static void boot(IEventBus modBus) {
        Minecraft mc = m_91087_();
        EntityRenderersEvent.RegisterLayerDefinitions layerEvent = new EntityRenderersEvent.RegisterLayerDefinitions();
        layerEvent.registerLayerDefinition(PLAYER, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
        // The slim layer uses the same humanoid mesh as the default one here; the game builds both
        // from PlayerModel's mesh, the slim one with narrower arms.
        layerEvent.registerLayerDefinition(PLAYER_SLIM, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
        layerEvent.registerLayerDefinition(PLAYER_INNER_ARMOR, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
        layerEvent.registerLayerDefinition(PLAYER_OUTER_ARMOR, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
        modBus.post(layerEvent);
        Map<ModelLayerLocation, LayerDefinition> definitions = new LinkedHashMap<>();
        layerEvent.layers().forEach((location, supplier) -> definitions.put(location, supplier.get()));
        mc.entityModels = new EntityModelSet(definitions);

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.entityModels);
        EntityRenderersEvent.RegisterRenderers rendererEvent = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(rendererEvent);
        mc.renderers.clear();
        rendererEvent.providers().forEach((type, provider) -> mc.renderers.put(type, provider.create(context)));
        mc.playerRenderers.clear();
        mc.playerRenderers.put("default", new PlayerRenderer(context, PLAYER, false));
        mc.playerRenderers.put("slim", new PlayerRenderer(context, PLAYER_SLIM, true));
        modBus.post(new EntityRenderersEvent.AddLayers(mc.playerRenderers, mc.entityModels));

        RegisterClientReloadListenersEvent reloadEvent = new RegisterClientReloadListenersEvent();
        modBus.post(reloadEvent);
        mc.reloadListeners.clear();
        mc.reloadListeners.addAll(reloadEvent.listeners());
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public MusicManager m_91397_() {
        return musicManager;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /**
     * The old screen's removed() is not called here, unlike the game's setScreen.
     */
    public void m_91152_(@Nullable Screen next) {
        this.screen = next;
        if (next != null) {
            next.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @Nullable
    public Screen screen() {
        return screen;
    }

    public Font font() {
        return font;
    }

    public void tick() {
        soundManager.tick();
        musicManager.tick();
    }

    public int reload() {
        for (ResourceManagerReloadListener listener : reloadListeners) {
            listener.onResourceManagerReload(resourceManager);
        }
        return reloadListeners.size();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> rendererFor(T entity) {
        // Every Player gets the default renderer here; the game picks the client player's skin
        // model, default or slim.
        if (entity instanceof Player) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderers.get("default");
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public String render(Entity entity) {
        EntityRenderer<? super Entity> renderer = rendererFor(entity);
        return renderer == null ? "no renderer for " + entity.m_6095_() : renderer.render(entity);
    }
}
