/*
 * Declares the mod's entity types in one deferred register. Each entry is a supplier that builds
 * its EntityType only when the register fires, and register(bus) attaches the register to an event
 * bus. Bosses and minions use the MONSTER category with their own hitbox and tracking range. The
 * parcel projectile is MISC, with a small box and an update interval.
 */
package com.aldara.trailbound.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registry entries for the mod's entities. */
public final class ModEntities {

    /**
     * Bound to Forge's entity type registry; the names below become paths under trailbound.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "trailbound");

    /**
     * Each builder takes a factory and a category, then sets hitbox width and height, client
     * tracking range in chunks, and the full id. Here: 0.6 wide, 1.99 tall, tracked at 8.
     */
    public static final RegistryObject<EntityType<RuinGuardEntity>> RUIN_GUARD = ENTITY_TYPES.register("ruin_guard",
            () -> EntityType.Builder.m_20704_(RuinGuardEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.99F).m_20702_(8).m_20712_("trailbound:ruin_guard"));

    public static final RegistryObject<EntityType<WorkshopSentryEntity>> WORKSHOP_SENTRY = ENTITY_TYPES.register("workshop_sentry",
            () -> EntityType.Builder.m_20704_(WorkshopSentryEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.75F, 1.90F).m_20702_(8).m_20712_("trailbound:workshop_sentry"));

    public static final RegistryObject<EntityType<CitadelWardenEntity>> CITADEL_WARDEN = ENTITY_TYPES.register("citadel_warden",
            () -> EntityType.Builder.m_20704_(CitadelWardenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.80F, 2.30F).m_20702_(8).m_20712_("trailbound:citadel_warden"));

    public static final RegistryObject<EntityType<AbyssWatcherEntity>> ABYSS_WATCHER = ENTITY_TYPES.register("abyss_watcher",
            () -> EntityType.Builder.m_20704_(AbyssWatcherEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.4F).m_20702_(8).m_20712_("trailbound:abyss_watcher"));

    /**
     * First entry with tracking range 10, and a wide 1.5 by 3.4 box.
     */
    public static final RegistryObject<EntityType<GreenGluttonEntity>> GREEN_GLUTTON = ENTITY_TYPES.register("green_glutton",
            () -> EntityType.Builder.m_20704_(GreenGluttonEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 3.4F).m_20702_(10).m_20712_("trailbound:green_glutton"));

    public static final RegistryObject<EntityType<ChubbyMinionEntity>> CHUBBY_MINION = ENTITY_TYPES.register("chubby_minion",
            () -> EntityType.Builder.m_20704_(ChubbyMinionEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.80F, 1.40F).m_20702_(10).m_20712_("trailbound:chubby_minion"));

    public static final RegistryObject<EntityType<RamenMasterEntity>> RAMEN_MASTER = ENTITY_TYPES.register("ramen_master",
            () -> EntityType.Builder.m_20704_(RamenMasterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.4F).m_20702_(10).m_20712_("trailbound:ramen_master"));

    public static final RegistryObject<EntityType<RefinedGrannyEntity>> REFINED_GRANNY = ENTITY_TYPES.register("refined_granny",
            () -> EntityType.Builder.m_20704_(RefinedGrannyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 1.9F).m_20702_(10).m_20712_("trailbound:refined_granny"));

    /**
     * Largest hitbox in the list, 2.0 by 4.4, with the longest tracking range, 12.
     */
    public static final RegistryObject<EntityType<GlacierBearEntity>> GLACIER_BEAR = ENTITY_TYPES.register("glacier_bear",
            () -> EntityType.Builder.m_20704_(GlacierBearEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.0F, 4.4F).m_20702_(12).m_20712_("trailbound:glacier_bear"));

    public static final RegistryObject<EntityType<PolarCubEntity>> POLAR_CUB = ENTITY_TYPES.register("polar_cub",
            () -> EntityType.Builder.m_20704_(PolarCubEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 1.6F).m_20702_(10).m_20712_("trailbound:polar_cub"));

    public static final RegistryObject<EntityType<FortuneTellerEntity>> FORTUNE_TELLER = ENTITY_TYPES.register("fortune_teller",
            () -> EntityType.Builder.m_20704_(FortuneTellerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("trailbound:fortune_teller"));

    public static final RegistryObject<EntityType<MermaidPrincessEntity>> MERMAID_PRINCESS = ENTITY_TYPES.register("mermaid_princess",
            () -> EntityType.Builder.m_20704_(MermaidPrincessEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 1.9F).m_20702_(10).m_20712_("trailbound:mermaid_princess"));

    public static final RegistryObject<EntityType<GymMasterEntity>> GYM_MASTER = ENTITY_TYPES.register("gym_master",
            () -> EntityType.Builder.m_20704_(GymMasterEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 2.7F).m_20702_(10).m_20712_("trailbound:gym_master"));

    public static final RegistryObject<EntityType<CourierEntity>> COURIER = ENTITY_TYPES.register("courier",
            () -> EntityType.Builder.m_20704_(CourierEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("trailbound:courier"));

    public static final RegistryObject<EntityType<LibrarianEntity>> LIBRARIAN = ENTITY_TYPES.register("librarian",
            () -> EntityType.Builder.m_20704_(LibrarianEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("trailbound:librarian"));

    /**
     * The explicit type argument pins the builder's generic to ParcelEntity. The box is a 0.4
     * cube, tracked at range 4 and updated every 10 ticks.
     */
    public static final RegistryObject<EntityType<ParcelEntity>> PARCEL = ENTITY_TYPES.register("parcel",
            () -> EntityType.Builder.<ParcelEntity>m_20704_(ParcelEntity::new, MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F).m_20702_(4).m_20717_(10)
                    .m_20712_("trailbound:parcel"));

    /**
     * Holder for static entries; no instances.
     */
    private ModEntities() {}

    /**
     * Must run during mod setup, before registration events fire; until then the RegistryObject
     * fields hold no value.
     */
    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
