/*
 * Adds a render layer that reuses the inherited elytra drawing but answers its two questions
 * differently: it draws only when the stack it is given holds a GliderItem, and it always uses the
 * glider_wings texture instead of the elytra one.
 */
package com.aldara.trailbound.client.render;

import com.aldara.trailbound.item.GliderItem;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draws glider wings on the back of an entity wearing a {@link GliderItem}, reusing the elytra
 * layer with its own texture.
 */
public class GliderLayer<T extends LivingEntity, M extends EntityModel<T>> extends ElytraLayer<T, M> {

    /**
     * Built once and shared by every instance, whatever the entity or stack.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("trailbound", "textures/entity/glider_wings.png");

    public GliderLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent, models);
    }

    @Override
    public boolean shouldRender(ItemStack stack, T entity) {
        // Any other item, including an empty stack, returns false and the layer draws nothing.
        return stack.m_41720_() instanceof GliderItem;
    }

    @Override
    public ResourceLocation getElytraTexture(ItemStack stack, T entity) {
        return TEXTURE;
    }
}
