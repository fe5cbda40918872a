// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * These types are plain objects, not entered in any registry here, unlike the game, where each is
 * registered as a particle type.
 */
public final class ParticleTypes {
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(new ResourceLocation("flash"));
    public static final SimpleParticleType f_123753_ = new SimpleParticleType(new ResourceLocation("item_slime"));
    public static final SimpleParticleType f_123754_ = new SimpleParticleType(new ResourceLocation("item_snowball"));
    public static final SimpleParticleType f_123758_ = new SimpleParticleType(new ResourceLocation("note"));
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(new ResourceLocation("poof"));
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(new ResourceLocation("portal"));
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("smoke"));
    public static final SimpleParticleType f_123766_ = new SimpleParticleType(new ResourceLocation("sweep_attack"));
    public static final SimpleParticleType f_123769_ = new SimpleParticleType(new ResourceLocation("splash"));
    public static final SimpleParticleType f_123772_ = new SimpleParticleType(new ResourceLocation("current_down"));
    public static final SimpleParticleType f_123789_ = new SimpleParticleType(new ResourceLocation("reverse_portal"));
    public static final SimpleParticleType f_123792_ = new SimpleParticleType(new ResourceLocation("angry_villager"));
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(new ResourceLocation("cloud"));
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(new ResourceLocation("crit"));
    public static final SimpleParticleType f_123809_ = new SimpleParticleType(new ResourceLocation("enchant"));
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(new ResourceLocation("end_rod"));
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(new ResourceLocation("explosion_emitter"));
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(new ResourceLocation("explosion"));
    public static final SimpleParticleType f_175821_ = new SimpleParticleType(new ResourceLocation("snowflake"));
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(new ResourceLocation("electric_spark"));
    public static final SimpleParticleType f_276452_ = new SimpleParticleType(new ResourceLocation("cherry_leaves"));
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(new ResourceLocation("block"));

    private ParticleTypes() {
    }
}
