// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    @Override
    public String render(T entity) {
        // Partial tick is fixed at zero, so age is just the tick count.
        float partialTick = 0.0F;
        PoseStack poseStack = new PoseStack();
        float age = entity.f_19797_ + partialTick;
        Vec3 motion = entity.m_20184_();
        float speed = (float) Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        // Walk amount comes from horizontal speed times four, capped at one, rather than from the
        // game's walk animation state.
        float limbSwingAmount = Math.min(1.0F, speed * 4.0F);
        float limbSwing = age * limbSwingAmount;
        model.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        m_7546_(entity, poseStack, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, age, 0.0F, entity.m_146909_());
        List<String> out = new ArrayList<>();
        out.add("renderer " + getClass().getSimpleName());
        out.add("texture " + m_5478_(entity));
        out.add("scale " + poseStack);
        out.add(String.format(Locale.ROOT, "shadow %.2f", f_114477_));
        model.describe(out);
        for (RenderLayer<T, M> layer : layers) {
            String drawn = layer.render(entity);
            if (drawn != null) {
                out.add("layer " + drawn);
            }
        }
        return String.join("\n", out);
    }
}
