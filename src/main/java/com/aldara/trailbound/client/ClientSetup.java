/*
 * Registers the mod's client-only hooks on the mod event bus: a config screen factory, item model
 * properties for the compass, bow and shield, model layers, entity renderers, a glider layer on
 * player skin renderers and a resource reload listener. Forge calls each subscriber once during
 * startup as its event fires. The item properties are registered inside enqueueWork rather than
 * straight from the setup event. Renderers refer to layer locations from TrailboundModelLayers,
 * and registerLayers hands that class the event that defines them.
 */
package com.aldara.trailbound.client;

import com.aldara.trailbound.client.armor.TrailboundArmorClient;
import com.aldara.trailbound.client.model.TrailboundModelLayers;
import com.aldara.trailbound.client.render.GliderLayer;
import com.aldara.trailbound.client.render.TrailboundMobRenderer;
import com.aldara.trailbound.entity.ModEntities;
import com.aldara.trailbound.item.ExplorerCompassItem;
import com.aldara.trailbound.item.ModItems;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.item.CompassItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The factory builds a new TrailboundConfigScreen each time the config button is used,
        // passing in the screen it was opened from so closing returns there.
        ModLoadingContext.get()
                .registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                        () -> new ConfigScreenHandler.ConfigScreenFactory(
                                (mc, parent) -> new TrailboundConfigScreen(parent)));

        // Setup events can be dispatched off the main thread, so the ItemProperties calls are
        // queued to run on it instead of touching the shared registry directly.
        event.enqueueWork(() -> {
            // The compass reuses the vanilla angle function; only the target position comes from
            // the item stack via ExplorerCompassItem.getTarget.
            ItemProperties.register(ModItems.EXPLORER_COMPASS.get(), new ResourceLocation("angle"),
                    new CompassItemPropertyFunction((level, stack, entity) -> ExplorerCompassItem.getTarget(stack)));
            // Vanilla-style bow pull properties.
            ItemProperties.register(ModItems.MOCHI_BOW.get(), new ResourceLocation("pull"),
                    (stack, level, entity, seed) -> entity != null && entity.m_21211_() == stack
                            ? (stack.m_41779_() - entity.m_21212_()) / 20.0F : 0.0F);
            // Reports 1 only when an entity exists, its first checked flag is true and its
            // compared stack is this exact stack; otherwise it reports 0, including in GUI slots
            // where entity is null.
            ItemProperties.register(ModItems.MOCHI_BOW.get(), new ResourceLocation("pulling"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_()
                            && entity.m_21211_() == stack ? 1.0F : 0.0F);
            // Shield "blocking" state while it is being used.
            ItemProperties.register(ModItems.MOCHI_SHIELD.get(), new ResourceLocation("blocking"),
                    (stack, level, entity, seed) -> entity != null && entity.m_6117_()
                            && entity.m_21211_() == stack ? 1.0F : 0.0F);
        });
    }

    /**
     * Layer definitions must be registered here so the layer locations used by the renderers below
     * can be baked.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        TrailboundModelLayers.register(event);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each mob gets the shared renderer with its layer, a texture name and a render scale; the
        // scale is relative to 1.0, so 2.1 draws the Glacier Bear at a bit over twice model size
        // and 0.7 shrinks the Chubby Minion.
        event.registerEntityRenderer(ModEntities.RUIN_GUARD.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.RUIN_GUARD, "ruin_guard", 1.0F));
        event.registerEntityRenderer(ModEntities.WORKSHOP_SENTRY.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.WORKSHOP_SENTRY, "workshop_sentry", 1.0F));
        event.registerEntityRenderer(ModEntities.CITADEL_WARDEN.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.CITADEL_WARDEN, "citadel_warden", 1.12F));
        event.registerEntityRenderer(ModEntities.ABYSS_WATCHER.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.ABYSS_WATCHER, "abyss_watcher", 1.05F));
        event.registerEntityRenderer(ModEntities.GREEN_GLUTTON.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.GREEN_GLUTTON, "green_glutton", 1.8F));
        event.registerEntityRenderer(ModEntities.CHUBBY_MINION.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.CHUBBY_MINION, "chubby_minion", 0.7F));
        event.registerEntityRenderer(ModEntities.RAMEN_MASTER.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.RAMEN_MASTER, "ramen_master", 1.35F));
        event.registerEntityRenderer(ModEntities.REFINED_GRANNY.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.REFINED_GRANNY, "refined_granny", 1.15F));
        event.registerEntityRenderer(ModEntities.GLACIER_BEAR.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.GLACIER_BEAR, "glacier_bear", 2.1F));
        // Polar Cub reuses the Glacier Bear model and texture at a smaller scale.
        event.registerEntityRenderer(ModEntities.POLAR_CUB.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.GLACIER_BEAR, "glacier_bear", 0.75F));
        event.registerEntityRenderer(ModEntities.FORTUNE_TELLER.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.FORTUNE_TELLER, "fortune_teller", 1.1F));
        event.registerEntityRenderer(ModEntities.MERMAID_PRINCESS.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.MERMAID_PRINCESS, "mermaid_princess", 1.1F));
        event.registerEntityRenderer(ModEntities.GYM_MASTER.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.GYM_MASTER, "gym_master", 1.45F));
        event.registerEntityRenderer(ModEntities.COURIER.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.COURIER, "courier", 1.0F));
        event.registerEntityRenderer(ModEntities.LIBRARIAN.get(),
                ctx -> new TrailboundMobRenderer<>(
                        ctx, TrailboundModelLayers.LIBRARIAN, "librarian", 1.05F));
        // The parcel is drawn as a flat thrown item, so it needs no model layer.
        event.registerEntityRenderer(ModEntities.PARCEL.get(), ThrownItemRenderer::new);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Adds the glider layer to every registered player skin renderer.
        for (String skin : event.getSkins()) {
            // getSkins lists skin names, and each name is looked up separately to get its
            // renderer.
            PlayerRenderer player =
                    event.getSkin(skin);
            // A skin name that yields no renderer is skipped instead of failing the whole loop.
            if (player != null) {
                // The glider layer is added to the player renderer with access to the baked entity
                // models.
                player.m_115326_(new GliderLayer<>(player, event.getEntityModels()));
            }
        }
    }

    /** Clears the armor client's cache on every resource reload. */
    @SubscribeEvent
    public static void registerReloadListeners(
            RegisterClientReloadListenersEvent event) {
        // The cast picks the single-method reload listener type for the lambda; clearing on every
        // reload means nothing cached from earlier resources outlives a resource pack change.
        event.registerReloadListener((ResourceManagerReloadListener) manager ->
                TrailboundArmorClient.clearCache());
    }
}
