/*
 * Armor item whose attribute modifiers for its own slot add a material-specific bonus on top of
 * the ArmorItem modifiers; the combined map is built once and cached on the item. getTierMaterial
 * casts the material back to ModArmorMaterials. The enum constant picks the bonus, and its id()
 * forms the texture paths and tooltip keys. TrailboundConfig.customArmorModels() chooses between
 * two texture naming schemes, and client rendering is handed to TrailboundArmorClient.extension().
 */
package com.aldara.trailbound.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.aldara.trailbound.TrailboundConfig;
import com.aldara.trailbound.client.armor.TrailboundArmorClient;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Trailbound armor: a vanilla {@link ArmorItem} with a per-tier attribute perk on its own slot, textured according to
 * the custom-armor-model config.
 *
 * <p>Each armor type uses its own fixed modifier id.
 */
public class TrailboundArmorItem extends ArmorItem {
    /**
     * Indexed by the armor type's ordinal modulo 4, so each of the four types gets its own id.
     * Pieces in different slots then add separate modifiers even when they target the same
     * attribute. The modulo keeps any ordinal inside the array.
     */
    private static final UUID[] PERK_UUIDS = {
            UUID.fromString("6f1c2a52-2b1f-4d8e-9a54-1c3d7f2e0a01"),
            UUID.fromString("6f1c2a52-2b1f-4d8e-9a54-1c3d7f2e0a02"),
            UUID.fromString("6f1c2a52-2b1f-4d8e-9a54-1c3d7f2e0a03"),
            UUID.fromString("6f1c2a52-2b1f-4d8e-9a54-1c3d7f2e0a04")
    };

    private final String tooltipKey;
    /**
     * Null until the item's own slot is first queried, then reused for every later call. Nothing
     * here clears it.
     */
    @Nullable private Multimap<Attribute, AttributeModifier> withPerks;

    public TrailboundArmorItem(ModArmorMaterials material, ArmorItem.Type type, Item.Properties properties,
            String tooltipKey) {
        super(material, type, properties);
        this.tooltipKey = tooltipKey;
    }

    /** Concrete material access for the set-bonus + model lookups. */
    public ModArmorMaterials getTierMaterial() {
        // The cast relies on m_40401_() returning the ModArmorMaterials handed to the constructor.
        return (ModArmorMaterials) m_40401_();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> base = super.m_7167_(slot);
        // Every other slot gets the base map untouched, so the bonus counts only in the slot given
        // by m_266308_() for this type.
        if (slot != this.f_265916_.m_266308_()) return base;
        if (withPerks == null) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // The base modifiers are copied first, so the cached map keeps the ArmorItem values
            // alongside the bonus.
            builder.putAll(base);
            UUID id = PERK_UUIDS[this.f_265916_.ordinal() % PERK_UUIDS.length];
            switch (getTierMaterial()) {
                // MULTIPLY_BASE adds 3% of the base value per piece. Example: a base of 0.1 with
                // four AETHER pieces becomes 0.1 × (1 + 4 × 0.03) = 0.112.
                case AETHER -> builder.put(Attributes.f_22279_, new AttributeModifier(
                        id, "Trailbound Aether lightness", 0.03, AttributeModifier.Operation.MULTIPLY_BASE));
                case AWAKENED -> builder.put(Attributes.f_22276_, new AttributeModifier(
                        id, "Trailbound Awakened vitality", 1.0, AttributeModifier.Operation.ADDITION));
                case SOLAR -> builder.put(Attributes.f_22281_, new AttributeModifier(
                        id, "Trailbound Solar fury", 0.5, AttributeModifier.Operation.ADDITION));
                case ECLIPSE -> builder.put(Attributes.f_22276_, new AttributeModifier(
                        id, "Trailbound Eclipse vitality", 2.0, AttributeModifier.Operation.ADDITION));
                // MOCHI puts two modifiers under the same id, but on different attributes. ABYSSAL
                // has no case and falls to default, so it keeps only the base modifiers.
                case MOCHI -> {
                    builder.put(Attributes.f_22276_, new AttributeModifier(
                            id, "Trailbound Mochi vitality", 3.0, AttributeModifier.Operation.ADDITION));
                    builder.put(Attributes.f_22281_, new AttributeModifier(
                            id, "Trailbound Mochi might", 1.0, AttributeModifier.Operation.ADDITION));
                }
                default -> {}
            }
            withPerks = builder.build();
        }
        return withPerks;
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String layerType) {
        // Only LEGS uses the second texture; every other slot shares the first. Example: with
        // custom models on, legs use "trailbound:textures/models/armor/<id>_inner.png"; with them
        // off, legs use "<id>_layer_2.png".
        boolean legs = slot == EquipmentSlot.LEGS;
        // The config is read on every call, so toggling it changes textures without re-creating
        // items.
        if (TrailboundConfig.customArmorModels()) {
            return "trailbound:textures/models/armor/" + getTierMaterial().id()
                    + (legs ? "_inner" : "_outer") + ".png";
        }
        return "trailbound:textures/models/armor/" + getTierMaterial().id()
                + (legs ? "_layer_2" : "_layer_1") + ".png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(TrailboundArmorClient.extension());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines appear in this order: the item's own key, then "tooltip.trailbound.perk.<id>",
        // then "tooltip.trailbound.setbonus.<id>", then the lines added by super. The perk key is
        // added even for materials without an attribute bonus.
        tooltip.add(Component.m_237115_(tooltipKey));
        tooltip.add(Component.m_237115_("tooltip.trailbound.perk." + getTierMaterial().id()));
        tooltip.add(Component.m_237115_("tooltip.trailbound.setbonus." + getTierMaterial().id()));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
