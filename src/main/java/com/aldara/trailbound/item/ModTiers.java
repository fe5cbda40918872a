/*
 * Defines six tool tiers as enum constants and returns their values through the Tier methods. Each
 * constant holds a level, uses, speed, damage, enchantability and a repair supplier. Because the
 * supplier is lazy, ModItems is not touched during enum initialisation; the lookup happens only
 * when m_6282_ is called, and each call builds a new Ingredient.
 */
package com.aldara.trailbound.item;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiers implements Tier {
    /**
     * AETHER is the only tier at level 3; the others are at 4, with uses rising from 2031 to 8000.
     * Each constant repairs with the same item as the ModArmorMaterials constant of the same name.
     */
    AETHER(3, 1400, 8.5F, 3.0F, 18, () -> Ingredient.m_43929_(ModItems.AETHER_STEEL_INGOT.get())),
    ABYSSAL(4, 2031, 9.0F, 4.0F, 15, () -> Ingredient.m_43929_(ModItems.ABYSSAL_SHARD.get())),
    AWAKENED(4, 2400, 9.5F, 4.5F, 20, () -> Ingredient.m_43929_(ModItems.ANCIENT_CORE.get())),
    SOLAR(4, 3200, 10.5F, 5.0F, 22, () -> Ingredient.m_43929_(ModItems.SOLAR_INGOT.get())),
    ECLIPSE(4, 4200, 11.5F, 6.0F, 25, () -> Ingredient.m_43929_(ModItems.ECLIPSE_CORE.get())),
    MOCHI(4, 8000, 14.0F, 8.0F, 30, () -> Ingredient.m_43929_(ModItems.MOCHI_CORE.get()));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantability;
    /**
     * Stored as a supplier rather than an Ingredient, so the ModItems entry is resolved at call
     * time.
     */
    private final Supplier<Ingredient> repair;

    ModTiers(int level, int uses, float speed, float damage, int enchantability, Supplier<Ingredient> repair) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantability = enchantability;
        this.repair = repair;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }

    @Override
    public Ingredient m_6282_() {
        return repair.get();
    }
}
