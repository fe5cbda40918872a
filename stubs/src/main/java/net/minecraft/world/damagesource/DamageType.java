// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class DamageType {
    private static final Set<String> PROJECTILE = Set.of("arrow", "trident", "mob_projectile", "fireball",
            "unattributed_fireball", "wither_skull", "thrown");
    private static final Set<String> FIRE = Set.of("in_fire", "on_fire", "lava", "hot_floor", "fireball",
            "unattributed_fireball");
    private static final Set<String> ARMOR_BYPASS = Set.of("on_fire", "in_wall", "cramming", "drown",
            "fly_into_wall", "generic", "wither", "dragon_breath", "starve", "fall", "freeze", "stalagmite",
            "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");
    private static final Set<String> SHIELD_BYPASS = union(ARMOR_BYPASS, Set.of("falling_anvil", "falling_stalactite"));
    /**
     * Tag membership is only this fixed table, and any tag not listed gives false, while the game
     * reads its tags from data packs.
     */
    private static final Map<String, Set<String>> TAGS = Map.of(
            "is_projectile", PROJECTILE,
            "is_fire", FIRE,
            "bypasses_armor", ARMOR_BYPASS,
            "bypasses_shield", SHIELD_BYPASS,
            "bypasses_invulnerability", Set.of("fell_out_of_world", "generic_kill"),
            "bypasses_resistance", Set.of("fell_out_of_world", "generic_kill"),
            "bypasses_effects", Set.of("starve"),
            "is_explosion", Set.of("explosion", "player_explosion"),
            "is_fall", Set.of("fall", "stalagmite"),
            "is_freezing", Set.of("freeze"));

    private final ResourceKey<DamageType> key;

    DamageType(ResourceKey<DamageType> key) {
        this.key = key;
    }

    public ResourceKey<DamageType> key() {
        return key;
    }

    /**
     * Gives the key path, e.g. in_wall, whereas the game's DamageType holds its own message id,
     * e.g. inWall.
     */
    public String msgId() {
        return key.m_135782_().m_135815_();
    }

    public boolean inTag(TagKey<DamageType> tag) {
        return inTag(tag.location().m_135815_());
    }

    public boolean inTag(String tagPath) {
        Set<String> members = TAGS.get(tagPath);
        return members != null && members.contains(msgId());
    }

    private static Set<String> union(Set<String> a, Set<String> b) {
        java.util.HashSet<String> out = new java.util.HashSet<>(a);
        out.addAll(b);
        return Set.copyOf(out);
    }

    @Override
    public String toString() {
        return key.m_135782_().toString();
    }
}
