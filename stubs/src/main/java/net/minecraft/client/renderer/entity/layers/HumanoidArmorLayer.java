// Stand-in for Minecraft 1.20.1 and Forge (not their code): the player's armour layer, as plain data.
package net.minecraft.client.renderer.entity.layers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * For each worn armour piece: the texture the item names (or the material's own) and the model the item's
 * client extension gives for the inner (legs) or outer model; a model this layer has not drawn before is new.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private final A inner;
    private final A outer;
    private final Set<HumanoidModel<?>> drawn = Collections.newSetFromMap(new IdentityHashMap<>());

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer) {
        super(parent);
        this.inner = inner;
        this.outer = outer;
    }

    @Override
    public String render(T entity) {
        List<String> out = new ArrayList<>();
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.getEquipmentSlot(stack) != slot) continue;
            boolean legs = slot == EquipmentSlot.LEGS;
            String texture = armor.getArmorTexture(stack, entity, slot, null);
            if (texture == null) {
                ResourceLocation material = new ResourceLocation(armor.m_40401_().m_6082_());
                texture = material.m_135827_() + ":textures/models/armor/" + material.m_135815_() + "_layer_" + (legs ? 2 : 1) + ".png";
            }
            A original = legs ? inner : outer;
            HumanoidModel<?> model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, original);
            String which = model == original ? "original " + (legs ? "inner" : "outer") : String.valueOf(model.root().bakedFrom);
            out.add("armor " + slot.name().toLowerCase(Locale.ROOT) + " " + texture + " model " + which
                    + (drawn.add(model) ? " (new)" : ""));
        }
        return out.isEmpty() ? null : getClass().getSimpleName() + "\n" + String.join("\n", out);
    }
}
