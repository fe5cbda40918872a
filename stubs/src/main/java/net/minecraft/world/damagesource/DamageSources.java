// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSources() {
    }

    /**
     * Each call builds a new DamageSource, whereas the game's DamageSources keeps one shared
     * instance for each sourceless type such as fall or generic, so == comparisons that hold in
     * the game fail here.
     */
    private static DamageSource of(String type, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.key(type), direct, causing);
    }

    public DamageSource m_269264_() {
        return of("generic", null, null);
    }

    public DamageSource m_269425_() {
        return of("magic", null, null);
    }

    public DamageSource m_269104_(Entity source, @Nullable Entity cause) {
        return of("indirect_magic", source, cause);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return of("mob_attack", mob, mob);
    }

    public DamageSource m_269374_(Entity source) {
        return of("thorns", source, source);
    }

    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) {
        return of("thrown", projectile, thrower);
    }

    public DamageSource playerAttack(Player player) {
        return of("player_attack", player, player);
    }

    public DamageSource arrow(Entity arrow, @Nullable Entity shooter) {
        return of("arrow", arrow, shooter);
    }

    public DamageSource fall() {
        return of("fall", null, null);
    }

    public DamageSource inWall() {
        return of("in_wall", null, null);
    }

    public DamageSource onFire() {
        return of("on_fire", null, null);
    }

    public DamageSource lightningBolt() {
        return of("lightning_bolt", null, null);
    }

    public DamageSource wither() {
        return of("wither", null, null);
    }

    public DamageSource freeze() {
        return of("freeze", null, null);
    }

    public DamageSource starve() {
        return of("starve", null, null);
    }
}
