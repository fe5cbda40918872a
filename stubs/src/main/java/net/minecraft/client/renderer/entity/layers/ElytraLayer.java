// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.renderer.entity.layers;

import java.util.Objects;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation ELYTRA = new ResourceLocation("minecraft", "elytra");
    private static final ResourceLocation WINGS = new ResourceLocation("minecraft", "textures/entity/elytra.png");

    public ElytraLayer(RenderLayerParent<T, M> parent, EntityModelSet models) {
        super(parent);
    }

    public boolean shouldRender(ItemStack stack, T entity) {
        return !stack.m_41619_() && Objects.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()), ELYTRA);
    }

    public ResourceLocation getElytraTexture(ItemStack stack, T entity) {
        return WINGS;
    }

    @Override
    public String render(T entity) {
        ItemStack stack = entity.m_6844_(EquipmentSlot.CHEST);
        // Player capes and elytra skins are never tried here, though the game's render prefers
        // them over getElytraTexture.
        return shouldRender(stack, entity) ? getClass().getSimpleName() + " " + getElytraTexture(stack, entity) : null;
    }
}
