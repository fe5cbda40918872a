/*
 * Sets spawn placement rules for four of the hostile entity types. Each one spawns on the ground
 * at the MOTION_BLOCKING_NO_LEAVES height and is checked by Monster::m_219013_. Nothing takes
 * effect until register is called, and the other entity types get no rule here.
 */
package com.aldara.trailbound.entity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ModEntitySpawns {
    private ModEntitySpawns() {
    }

    public static void register() {
        SpawnPlacements.m_21754_(ModEntities.RUIN_GUARD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
        SpawnPlacements.m_21754_(ModEntities.WORKSHOP_SENTRY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
        SpawnPlacements.m_21754_(ModEntities.CITADEL_WARDEN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
        SpawnPlacements.m_21754_(ModEntities.ABYSS_WATCHER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);
    }
}
