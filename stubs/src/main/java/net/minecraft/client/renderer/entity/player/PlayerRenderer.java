// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerRenderer extends LivingEntityRenderer<Player, HumanoidModel<Player>> {
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer, boolean slim) {
        super(context, new HumanoidModel<>(context.m_174023_(layer)), 0.5F);
        this.slim = slim;
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(Minecraft.PLAYER_INNER_ARMOR)),
                new HumanoidModel<>(context.m_174023_(Minecraft.PLAYER_OUTER_ARMOR))));
        // The game also adds cape, elytra, custom head, arrow, parrot and other layers, where this
        // stub adds only these two.
        m_115326_(new ItemInHandLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(Player entity) {
        // The game uses the player's own skin instead.
        return new ResourceLocation("minecraft", slim ? "textures/entity/player/slim/alex.png"
                : "textures/entity/player/wide/steve.png");
    }
}
