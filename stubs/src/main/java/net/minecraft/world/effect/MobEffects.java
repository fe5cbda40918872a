// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class MobEffects {
    private static final Map<String, MobEffect> BY_NAME = new HashMap<>();

    public static final MobEffect f_19596_ = reg("speed", true, 3402751, false).addAttributeModifier(Attributes.f_22279_,
            "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19597_ = reg("slowness", false, 9154528, false).addAttributeModifier(Attributes.f_22279_,
            "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19598_ = reg("haste", true, 14270531, false).addAttributeModifier(Attributes.ATTACK_SPEED,
            "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19599_ = reg("mining_fatigue", false, 4866583, false).addAttributeModifier(Attributes.ATTACK_SPEED,
            "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, Operation.MULTIPLY_TOTAL);
    public static final MobEffect f_19600_ = reg("strength", true, 9643043, false).addAttributeModifier(Attributes.f_22281_,
            "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, Operation.ADDITION);
    public static final MobEffect f_19602_ = reg("instant_damage", false, 4393481, true);
    public static final MobEffect f_19603_ = reg("jump_boost", true, 2293580, false);
    public static final MobEffect f_19604_ = reg("nausea", false, 5578058, false);
    public static final MobEffect f_19605_ = reg("regeneration", true, 13458603, false);
    public static final MobEffect f_19606_ = reg("resistance", true, 10044730, false);
    public static final MobEffect f_19607_ = reg("fire_resistance", true, 14981690, false);
    public static final MobEffect f_19608_ = reg("water_breathing", true, 3035801, false);
    public static final MobEffect f_19610_ = reg("blindness", false, 2039587, false);
    public static final MobEffect f_19611_ = reg("night_vision", true, 2039713, false);
    public static final MobEffect f_19613_ = reg("weakness", false, 4738376, false).addAttributeModifier(Attributes.f_22281_,
            "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, Operation.ADDITION);
    public static final MobEffect f_19614_ = reg("poison", false, 5149489, false);
    public static final MobEffect f_19615_ = reg("wither", false, 3484199, false);
    public static final MobEffect f_19617_ = reg("absorption", true, 2445989, false);
    public static final MobEffect f_19618_ = reg("saturation", true, 16262179, false);
    public static final MobEffect f_19619_ = reg("glowing", false, 9740385, false);
    public static final MobEffect f_19591_ = reg("slow_falling", true, 15978425, false);
    public static final MobEffect f_19593_ = reg("dolphins_grace", true, 8954814, false);
    public static final MobEffect f_216964_ = reg("darkness", false, 2696993, false);

    private MobEffects() {
    }

    private static MobEffect reg(String name, boolean beneficial, int color, boolean instant) {
        MobEffect effect = new MobEffect(name, beneficial, color, instant);
        BY_NAME.put(name, effect);
        BuiltInRegistries.f_256974_.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }

    /**
     * Only the effects registered above exist, so byName gives null for any other, such as
     * instant_health or hunger, and MobEffectInstance.load drops them, while the game registers
     * every vanilla effect.
     */
    public static MobEffect byName(String name) {
        // Only the minecraft: prefix is stripped, so a name in any other namespace is looked up
        // whole and not found.
        String n = name.startsWith("minecraft:") ? name.substring(10) : name;
        return BY_NAME.get(n);
    }
}
