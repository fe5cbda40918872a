/*
 * Forge loads this class under the "trailbound" id. Its constructor passes the mod event bus to
 * each registry holder, registers the client and server config specs, and puts spawn setup off
 * until common setup.
 */
package com.aldara.trailbound;

import com.aldara.trailbound.entity.ModEntities;
import com.aldara.trailbound.entity.ModEntitySpawns;
import com.aldara.trailbound.item.ModCreativeTabs;
import com.aldara.trailbound.item.ModItems;
import com.aldara.trailbound.world.ModStructures;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Trailbound.MOD_ID)
public class Trailbound {
    public static final String MOD_ID = "trailbound";

    public Trailbound() {
        // Each register call attaches its deferred register to this bus while the mod is being
        // constructed, which is before the registry events it listens for are posted.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.register(modBus);
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        ModStructures.register(modBus);
        ModSounds.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TrailboundConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TrailboundServerConfig.SPEC);
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs ModEntitySpawns.register on the main thread after parallel setup,
        // instead of on the worker thread that delivers this event.
        event.enqueueWork(ModEntitySpawns::register);
    }
}
