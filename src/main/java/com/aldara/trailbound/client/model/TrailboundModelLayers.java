package com.aldara.trailbound.client.model;

import com.aldara.trailbound.item.ModArmorMaterials;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Model layer locations for the Trailbound mobs and armour. Every mob layer is a plain humanoid
 * mesh on a 64x64 texture; each armour material has an inner layer (leggings) and an outer layer
 * (every other slot), shaped like the vanilla armour layers on a 64x32 texture.
 */
public final class TrailboundModelLayers {
    public static final ModelLayerLocation RUIN_GUARD = mob("ruin_guard");
    public static final ModelLayerLocation WORKSHOP_SENTRY = mob("workshop_sentry");
    public static final ModelLayerLocation CITADEL_WARDEN = mob("citadel_warden");
    public static final ModelLayerLocation ABYSS_WATCHER = mob("abyss_watcher");
    public static final ModelLayerLocation GREEN_GLUTTON = mob("green_glutton");
    public static final ModelLayerLocation CHUBBY_MINION = mob("chubby_minion");
    public static final ModelLayerLocation RAMEN_MASTER = mob("ramen_master");
    public static final ModelLayerLocation REFINED_GRANNY = mob("refined_granny");
    public static final ModelLayerLocation GLACIER_BEAR = mob("glacier_bear");
    public static final ModelLayerLocation FORTUNE_TELLER = mob("fortune_teller");
    public static final ModelLayerLocation MERMAID_PRINCESS = mob("mermaid_princess");
    public static final ModelLayerLocation GYM_MASTER = mob("gym_master");
    public static final ModelLayerLocation COURIER = mob("courier");
    public static final ModelLayerLocation LIBRARIAN = mob("librarian");

    /** In ClientSetup's order. The Polar Cub has no layer of its own: it uses GLACIER_BEAR. */
    private static final ModelLayerLocation[] MOBS = {
            RUIN_GUARD, WORKSHOP_SENTRY, CITADEL_WARDEN, ABYSS_WATCHER, GREEN_GLUTTON, CHUBBY_MINION,
            RAMEN_MASTER, REFINED_GRANNY, GLACIER_BEAR, FORTUNE_TELLER, MERMAID_PRINCESS, GYM_MASTER,
            COURIER, LIBRARIAN
    };

    private TrailboundModelLayers() {
    }

    private static ModelLayerLocation mob(String name) {
        return new ModelLayerLocation(new ResourceLocation("trailbound", name), "main");
    }

    /**
     * The armour layer of one material: "trailbound:armor/aether#inner" for the leggings and
     * "#outer" for the other slots. Every call builds an equal location.
     */
    public static ModelLayerLocation armor(String materialId, boolean inner) {
        return new ModelLayerLocation(new ResourceLocation("trailbound", "armor/" + materialId),
                inner ? "inner" : "outer");
    }

    /** Registers the 14 mob layers and the 12 armour layers (6 materials, inner and outer). */
    public static void register(EntityRenderersEvent.RegisterLayerDefinitions event) {
        for (ModelLayerLocation layer : MOBS) {
            event.registerLayerDefinition(layer,
                    () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64));
        }
        // The inner layer sits half a pixel outside the body and the outer one a full pixel, so
        // the chestplate covers the leggings.
        for (ModArmorMaterials material : ModArmorMaterials.values()) {
            event.registerLayerDefinition(armor(material.id(), true),
                    () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
            event.registerLayerDefinition(armor(material.id(), false),
                    () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
        }
    }
}
