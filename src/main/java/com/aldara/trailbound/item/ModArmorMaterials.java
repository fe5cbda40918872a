/*
 * Defines six armor materials as enum constants and serves their values through the ArmorMaterial
 * methods. Each constant stores a durability multiplier, per-slot defense, enchantment value,
 * equip sound, toughness and knockback resistance. Durability is worked out per slot from the
 * multiplier. Repair ingredients are not stored; they are looked up from ModItems on each call.
 */
package com.aldara.trailbound.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * All six constants pass 3, 6, 8, 3 for boots, leggings, chest and helmet, so only durability,
     * enchantment value, sound, toughness and knockback resistance differ. AETHER alone uses
     * f_11673_.
     */
    AETHER("aether", 30, 3, 6, 8, 3, 16, SoundEvents.f_11673_, 1.0F, 0.0F),
    ABYSSAL("abyssal", 37, 3, 6, 8, 3, 15, SoundEvents.f_11679_, 3.0F, 0.1F),
    AWAKENED("awakened", 40, 3, 6, 8, 3, 20, SoundEvents.f_11679_, 3.5F, 0.1F),
    SOLAR("solar", 46, 3, 6, 8, 3, 22, SoundEvents.f_11679_, 4.0F, 0.15F),
    ECLIPSE("eclipse", 55, 3, 6, 8, 3, 25, SoundEvents.f_11679_, 5.0F, 0.2F),
    MOCHI("mochi", 70, 3, 6, 8, 3, 30, SoundEvents.f_11679_, 7.0F, 0.4F);

    private final String name;
    /**
     * Not a durability in itself; m_266425_ scales it by a per-slot base.
     */
    private final int durabilityMultiplier;
    private final int bootsDefense;
    private final int leggingsDefense;
    private final int chestDefense;
    private final int helmetDefense;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int bootsDefense, int leggingsDefense, int chestDefense, int helmetDefense, int enchantmentValue, SoundEvent equipSound, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.bootsDefense = bootsDefense;
        this.leggingsDefense = leggingsDefense;
        this.chestDefense = chestDefense;
        this.helmetDefense = helmetDefense;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    /**
     * The bare name, such as mochi, without the trailbound: prefix that m_6082_ adds.
     */
    public String id() {
        return name;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The per-slot bases are 13, 15, 16 and 11 times the multiplier, so MOCHI at 70 gives
        // boots 910, leggings 1050, chestplate 1120 and helmet 770. The switch has no default arm,
        // so a new ArmorItem.Type constant would stop it compiling.
        return switch (type) {
            case BOOTS -> 13 * durabilityMultiplier;
            case LEGGINGS -> 15 * durabilityMultiplier;
            case CHESTPLATE -> 16 * durabilityMultiplier;
            case HELMET -> 11 * durabilityMultiplier;
        };
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> bootsDefense;
            case LEGGINGS -> leggingsDefense;
            case CHESTPLATE -> chestDefense;
            case HELMET -> helmetDefense;
        };
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // Builds a new Ingredient on every call, and reads the ModItems entry at that moment
        // rather than when the enum is created.
        return switch (this) {
            case AETHER -> Ingredient.m_43929_(ModItems.AETHER_STEEL_INGOT.get());
            case ABYSSAL -> Ingredient.m_43929_(ModItems.ABYSSAL_SHARD.get());
            case AWAKENED -> Ingredient.m_43929_(ModItems.ANCIENT_CORE.get());
            case SOLAR -> Ingredient.m_43929_(ModItems.SOLAR_INGOT.get());
            case ECLIPSE -> Ingredient.m_43929_(ModItems.ECLIPSE_CORE.get());
            case MOCHI -> Ingredient.m_43929_(ModItems.MOCHI_CORE.get());
        };
    }

    @Override
    public String m_6082_() {
        // For example, MOCHI yields trailbound:mochi.
        return "trailbound:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
