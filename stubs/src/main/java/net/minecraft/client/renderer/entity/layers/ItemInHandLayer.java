// Stand-in for Minecraft 1.20.1 (not the game's code): the item-in-hand layer, as plain data.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * For each hand that holds something: the item, every property registered for it with its value for this
 * entity (as the item model's overrides read them), and {@code foil} where the item draws a glint.
 */
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public ItemInHandLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public String render(T entity) {
        List<String> out = new ArrayList<>();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = entity.m_21120_(hand);
            if (stack.m_41619_()) continue;
            StringBuilder line = new StringBuilder("held ").append(hand == InteractionHand.MAIN_HAND ? "main " : "off ")
                    .append(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            ItemProperties.registered(stack.m_41720_()).forEach((name, property) -> line.append(String.format(Locale.ROOT,
                    " %s %.2f", name.m_135815_(), property.call(stack, entity.m_9236_(), entity, 0))));
            if (stack.m_41720_().m_5812_(stack)) line.append(" foil");
            out.add(line.toString());
        }
        return out.isEmpty() ? null : getClass().getSimpleName() + "\n" + String.join("\n", out);
    }
}
