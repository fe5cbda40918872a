// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11668_ = of("block.anvil.land");
    public static final SoundEvent f_11673_ = of("item.armor.equip_diamond");
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");
    public static final SoundEvent f_11713_ = of("item.book.page_turn");
    public static final SoundEvent f_11736_ = of("block.beacon.activate");
    public static final SoundEvent f_11745_ = of("block.bone_block.place");
    public static final SoundEvent f_11746_ = of("block.bone_block.step");
    public static final SoundEvent f_11799_ = of("entity.dolphin.ambient");
    public static final SoundEvent f_11802_ = of("entity.dolphin.death");
    public static final SoundEvent f_11804_ = of("entity.dolphin.hurt");
    public static final SoundEvent f_11847_ = of("entity.ender_pearl.throw");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11911_ = of("entity.generic.drink");
    public static final SoundEvent f_11912_ = of("entity.generic.eat");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11917_ = of("entity.generic.splash");
    public static final SoundEvent f_11956_ = of("entity.hoglin.ambient");
    public static final SoundEvent f_12008_ = of("entity.iron_golem.hurt");
    public static final SoundEvent f_12010_ = of("entity.iron_golem.step");
    public static final SoundEvent f_12057_ = of("entity.iron_golem.attack");
    public static final SoundEvent f_12059_ = of("entity.iron_golem.death");
    public static final SoundEvent f_12107_ = of("item.lodestone_compass.lock");
    public static final SoundEvent f_12199_ = of("entity.ravager.step");
    public static final SoundEvent f_12201_ = of("entity.ravager.hurt");
    public static final SoundEvent f_12233_ = of("entity.pig.ambient");
    public static final SoundEvent f_12234_ = of("entity.pig.death");
    public static final SoundEvent f_12235_ = of("entity.pig.hurt");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_12280_ = of("entity.polar_bear.ambient");
    public static final SoundEvent f_12281_ = of("entity.polar_bear.ambient_baby");
    public static final SoundEvent f_12282_ = of("entity.polar_bear.death");
    public static final SoundEvent f_12283_ = of("entity.polar_bear.hurt");
    public static final SoundEvent f_12285_ = of("entity.polar_bear.warning");
    public static final SoundEvent f_12312_ = of("block.piston.extend");
    public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12363_ = of("entity.ravager.roar");
    public static final SoundEvent f_12381_ = of("entity.skeleton.hurt");
    public static final SoundEvent f_12382_ = of("entity.skeleton.shoot");
    public static final SoundEvent f_12385_ = of("entity.slime.death");
    public static final SoundEvent f_12386_ = of("entity.slime.hurt");
    public static final SoundEvent f_12387_ = of("entity.slime.jump");
    public static final SoundEvent f_12388_ = of("entity.slime.squish");
    public static final SoundEvent f_12423_ = of("entity.stray.ambient");
    public static final SoundEvent f_12424_ = of("entity.stray.death");
    public static final SoundEvent f_12493_ = of("ui.cartography_table.take_result");
    public static final SoundEvent f_12503_ = of("entity.villager.ambient");
    public static final SoundEvent f_12505_ = of("entity.villager.death");
    public static final SoundEvent f_12506_ = of("entity.villager.hurt");
    public static final SoundEvent f_12521_ = of("entity.villager.work_weaponsmith");
    public static final SoundEvent f_12548_ = of("entity.witch.ambient");
    public static final SoundEvent f_12550_ = of("entity.witch.death");
    public static final SoundEvent f_12552_ = of("entity.witch.hurt");
    public static final SoundEvent f_12553_ = of("entity.witch.throw");
    public static final SoundEvent f_12559_ = of("entity.wither_skeleton.ambient");
    public static final SoundEvent f_12560_ = of("entity.wither_skeleton.death");
    public static final SoundEvent f_12563_ = of("entity.wither.spawn");
    public static final SoundEvent f_12576_ = of("entity.vindicator.ambient");
    public static final SoundEvent f_12577_ = of("entity.vindicator.celebrate");
    public static final SoundEvent f_12578_ = of("entity.vindicator.death");
    public static final SoundEvent f_12579_ = of("entity.vindicator.hurt");
    public static final SoundEvent f_12642_ = of("item.armor.equip_elytra");
    public static final SoundEvent f_144049_ = of("block.amethyst_block.step");
    public static final SoundEvent f_144050_ = of("block.amethyst_block.chime");
    public static final SoundEvent f_144053_ = of("block.amethyst_block.hit");
    public static final SoundEvent f_144242_ = of("block.amethyst_cluster.break");
    public static final SoundEvent f_144243_ = of("block.amethyst_cluster.hit");
    public static final SoundEvent f_276532_ = of("block.amethyst_block.resonate");
    public static final Holder.Reference<SoundEvent> f_12209_ = reference("block.note_block.hat");

    private SoundEvents() {
    }

    /**
     * Builds a bare event that is never registered, whereas the game registers each sound event in
     * its built-in sound registry.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }

    /**
     * The holder is made directly around a new event and is not bound to any registry, unlike the
     * game's reference, which comes from the sound registry.
     */
    private static Holder.Reference<SoundEvent> reference(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256840_, location), SoundEvent.m_262824_(location));
    }
}
