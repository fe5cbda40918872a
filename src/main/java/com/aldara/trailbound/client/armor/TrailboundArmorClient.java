package com.aldara.trailbound.client.armor;

import com.mojang.logging.LogUtils;
import com.aldara.trailbound.TrailboundConfig;
import com.aldara.trailbound.client.model.TrailboundModelLayers;
import com.aldara.trailbound.item.ModArmorMaterials;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.slf4j.Logger;

/**
 * Client side of the Trailbound armour. Supplies the custom armour model through
 * {@link IClientItemExtensions}, baking one model per material and armour layer on first use
 * and falling back to the vanilla shape if that fails.
 */
public final class TrailboundArmorClient {
    /**
     * Each material bakes once per layer. OUTER serves every slot except LEGS, and INNER serves
     * LEGS only.
     */
    private static final Map<ModArmorMaterials, HumanoidModel<LivingEntity>> OUTER = new EnumMap<>(ModArmorMaterials.class);
    private static final Map<ModArmorMaterials, HumanoidModel<LivingEntity>> INNER = new EnumMap<>(ModArmorMaterials.class);

    private TrailboundArmorClient() {}

    /**
     * Every call returns a new extension, but all of them share the static caches, so clearCache
     * reaches each one.
     */
    public static IClientItemExtensions extension() {
        return new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                // This is read on every call, so turning the option off takes effect at once.
                // Cached models stay stored but are bypassed.
                if (!TrailboundConfig.customArmorModels()) {
                    return original;
                }
                // Any item that is not an ArmorItem with a ModArmorMaterials material keeps the
                // model it was given.
                if (!(stack.m_41720_() instanceof ArmorItem armor)
                        || !(armor.m_40401_() instanceof ModArmorMaterials material)) {
                    return original;
                }
                // If baking throws, computeIfAbsent stores nothing. The bake is then retried on
                // every later call and falls back each time.
                try {
                    return model(material, slot == EquipmentSlot.LEGS);
                } catch (RuntimeException e) {
                    logFailureOnce(e);
                    return original;
                }
            }
        };
    }

    /**
     * This is set once and never reset, even by clearCache, so only the first failure is logged.
     */
    private static boolean failed;

    private static final Logger LOGGER = LogUtils.getLogger();

    private static void logFailureOnce(Throwable error) {
        if (!failed) {
            failed = true;
            LOGGER.error("Trailbound armour model failed, falling back to vanilla shape", error);
        }
    }

    private static HumanoidModel<LivingEntity> model(ModArmorMaterials material, boolean inner) {
        // Baked once per material; the leggings use the inner armour layer.
        Map<ModArmorMaterials, HumanoidModel<LivingEntity>> cache = inner ? INNER : OUTER;
        return cache.computeIfAbsent(material,
                m -> new HumanoidModel<>(Minecraft.m_91087_().m_167973_()
                        .m_171103_(TrailboundModelLayers.armor(m.id(), inner))));
    }

    /** Drops the baked models so they are rebuilt on next use. */
    public static void clearCache() {
        // This leaves failed untouched, so a failure after a rebuild is not logged again.
        OUTER.clear();
        INNER.clear();
    }
}
