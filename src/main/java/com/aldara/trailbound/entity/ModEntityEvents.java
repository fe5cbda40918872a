/*
 * Registers the attribute sets for fifteen custom entity types. Forge finds this class through its
 * annotation on the mod event bus and calls registerAttributes when EntityAttributeCreationEvent
 * fires. Each entity class exposes a static createAttributes builder, and the handler finishes
 * that builder and files the result under the type held by ModEntities.
 */
package com.aldara.trailbound.entity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "trailbound", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityEvents {
    private ModEntityEvents() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each line pairs a registry entry from ModEntities with the builder of the matching
        // class, so both must name the same entity. A type that has no line here gets no attribute
        // set from this handler.
        event.put(ModEntities.RUIN_GUARD.get(), RuinGuardEntity.createAttributes().m_22265_());
        event.put(ModEntities.WORKSHOP_SENTRY.get(), WorkshopSentryEntity.createAttributes().m_22265_());
        event.put(ModEntities.CITADEL_WARDEN.get(), CitadelWardenEntity.createAttributes().m_22265_());
        event.put(ModEntities.ABYSS_WATCHER.get(), AbyssWatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.GREEN_GLUTTON.get(), GreenGluttonEntity.createAttributes().m_22265_());
        event.put(ModEntities.CHUBBY_MINION.get(), ChubbyMinionEntity.createAttributes().m_22265_());
        event.put(ModEntities.RAMEN_MASTER.get(), RamenMasterEntity.createAttributes().m_22265_());
        event.put(ModEntities.REFINED_GRANNY.get(), RefinedGrannyEntity.createAttributes().m_22265_());
        event.put(ModEntities.GLACIER_BEAR.get(), GlacierBearEntity.createAttributes().m_22265_());
        event.put(ModEntities.POLAR_CUB.get(), PolarCubEntity.createAttributes().m_22265_());
        event.put(ModEntities.FORTUNE_TELLER.get(), FortuneTellerEntity.createAttributes().m_22265_());
        event.put(ModEntities.MERMAID_PRINCESS.get(), MermaidPrincessEntity.createAttributes().m_22265_());
        event.put(ModEntities.GYM_MASTER.get(), GymMasterEntity.createAttributes().m_22265_());
        event.put(ModEntities.COURIER.get(), CourierEntity.createAttributes().m_22265_());
        event.put(ModEntities.LIBRARIAN.get(), LibrarianEntity.createAttributes().m_22265_());
    }
}
