/*
 * Declares one boss theme sound event per boss in a deferred register keyed by the mod id. Each
 * field calls reg while the class initialises, and reg only queues a supplier. The SoundEvent
 * objects are built after register attaches SOUNDS to the mod event bus and the registry event
 * fires, so get must not be called on these fields before then.
 */
package com.aldara.trailbound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Trailbound sound events.
 */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.f_256840_, Trailbound.MOD_ID);

    public static final RegistryObject<SoundEvent> BOSS_GREEN_GLUTTON =
            reg("boss.green_glutton");
    public static final RegistryObject<SoundEvent> BOSS_RAMEN_MASTER =
            reg("boss.ramen_master");
    public static final RegistryObject<SoundEvent> BOSS_REFINED_GRANNY =
            reg("boss.refined_granny");
    public static final RegistryObject<SoundEvent> BOSS_GLACIER_BEAR =
            reg("boss.glacier_bear");

    /**
     * Registered the same way as the four above; BOSS_MERMAID uses the registry name
     * boss.mermaid_princess, which matches the boss id used in BossRecords.
     */
    public static final RegistryObject<SoundEvent> BOSS_FORTUNE_TELLER = reg("boss.fortune_teller");
    public static final RegistryObject<SoundEvent> BOSS_MERMAID = reg("boss.mermaid_princess");
    public static final RegistryObject<SoundEvent> BOSS_GYM_MASTER = reg("boss.gym_master");
    public static final RegistryObject<SoundEvent> BOSS_COURIER = reg("boss.courier");
    public static final RegistryObject<SoundEvent> BOSS_LIBRARIAN = reg("boss.librarian");

    private ModSounds() {
    }

    /**
     * The registry name is also used as the sound's location path, so "boss.courier" becomes
     * trailbound:boss.courier.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation(Trailbound.MOD_ID, name)));
    }

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
