/*
 * Renders one kind of Trailbound mob with a TrailboundMobModel baked from the given model layer, a
 * texture path built from the name, and an EyesLayer subclass that draws the name_glow texture.
 * One scale value sets the drawn size and the shadow radius.
 */
package com.aldara.trailbound.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.aldara.trailbound.client.model.TrailboundMobModel;
import com.aldara.trailbound.entity.TrailboundMonster;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for one Trailbound mob kind: one texture, an emissive glow overlay and a uniform
 * size scale.
 */
public class TrailboundMobRenderer<T extends TrailboundMonster> extends HumanoidMobRenderer<T, TrailboundMobModel<T>> {

    private final ResourceLocation texture;
    private final float scale;

    public TrailboundMobRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer, String name, float scale) {
        // The shadow radius follows the scale, e.g. scale 1.5 gives 0.75, so a larger mob casts a
        // wider shadow.
        super(context, new TrailboundMobModel<>(context.m_174023_(layer)), 0.5f * scale);
        this.texture = new ResourceLocation("trailbound", "textures/entity/" + name + ".png");
        // The glow render type is built once here and captured by the layer below, which returns
        // the same instance on every call.
        RenderType glow = RenderType.m_110488_(new ResourceLocation("trailbound", "textures/entity/" + name + "_glow.png"));
        this.scale = scale;
        this.m_115326_(new EyesLayer<>(this) {
            @Override
            public RenderType m_5708_() {
                return glow;
            }
        });
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
        // Scales all three axes equally, so the model keeps its proportions.
        poseStack.m_85841_(this.scale, this.scale, this.scale);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.texture;
    }
}
