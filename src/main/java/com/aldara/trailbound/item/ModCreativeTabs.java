/*
 * Registers two creative-mode tabs in the trailbound namespace through one DeferredRegister, and
 * fills each tab with a fixed list of ModItems entries. The tab suppliers only take effect once
 * register(modEventBus) attaches TABS to the mod event bus. The item-listing lambdas run later,
 * when tab contents are built, so ModItems entries are read at that point rather than when this
 * class loads.
 */
package com.aldara.trailbound.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Entries added to TABS stay pending until register attaches it to a bus, so both tabs below
     * depend on that call.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "trailbound");

    /**
     * The builder gets the key creativetab.trailbound, a supplier that makes an EXPLORER_COMPASS
     * stack and a lambda that adds items. The id trailbound becomes this tab's key, which GEAR_TAB
     * reads.
     */
    public static final RegistryObject<CreativeModeTab> TRAILBOUND_TAB = TABS.register("trailbound", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("creativetab.trailbound")).m_257737_(() -> new ItemStack(ModItems.EXPLORER_COMPASS.get())).m_257501_((parameters, output) -> {
        // Items appear in the tab in the order of these calls. An item not listed in either lambda
        // is not placed by these tabs.
        output.m_246326_(ModItems.TRAVELERS_JOURNAL.get());
        output.m_246326_(ModItems.EXPLORER_COMPASS.get());
        output.m_246326_(ModItems.WAYFINDER_MAP.get());
        output.m_246326_(ModItems.CLIMBING_HOOK.get());
        output.m_246326_(ModItems.GLIDER.get());
        output.m_246326_(ModItems.WIND_RELIC.get());
        output.m_246326_(ModItems.ECHO_RELIC.get());
        output.m_246326_(ModItems.GUARDIAN_RELIC.get());
        output.m_246326_(ModItems.RELIC_FRAGMENT.get());
        output.m_246326_(ModItems.ANCIENT_KEY.get());
        output.m_246326_(ModItems.WEATHERED_ALLOY.get());
        output.m_246326_(ModItems.MACHINE_PART.get());
        output.m_246326_(ModItems.MACHINE_CORE.get());
        output.m_246326_(ModItems.TIDAL_CORE.get());
        // These six entries are, in order, the repair items used by the AETHER, ABYSSAL, AWAKENED,
        // SOLAR, ECLIPSE and MOCHI constants of ModTiers and ModArmorMaterials.
        output.m_246326_(ModItems.AETHER_STEEL_INGOT.get());
        output.m_246326_(ModItems.ABYSSAL_SHARD.get());
        output.m_246326_(ModItems.ANCIENT_CORE.get());
        output.m_246326_(ModItems.SOLAR_INGOT.get());
        output.m_246326_(ModItems.ECLIPSE_CORE.get());
        output.m_246326_(ModItems.MOCHI_CORE.get());
        output.m_246326_(ModItems.GLUTTON_OFFERING.get());
        output.m_246326_(ModItems.RAMEN_TICKET.get());
        output.m_246326_(ModItems.GRANNY_TEA_SET.get());
        output.m_246326_(ModItems.MIKAN.get());
        output.m_246326_(ModItems.MOCHI.get());
        output.m_246326_(ModItems.MIKAN_DAIFUKU.get());
        output.m_246326_(ModItems.KAGAMI_MOCHI.get());
        output.m_246326_(ModItems.GLUTTON_FAT.get());
        output.m_246326_(ModItems.MASTER_BOWL.get());
        output.m_246326_(ModItems.GRANNY_PEARL.get());
        output.m_246326_(ModItems.BOSS_EMBLEM.get());
        output.m_246326_(ModItems.GLACIER_HEART.get());
        output.m_246326_(ModItems.GLACIER_FANG.get());
        output.m_246326_(ModItems.TAROT_DECK.get());
        output.m_246326_(ModItems.SIREN_SHELL.get());
        output.m_246326_(ModItems.PROTEIN_JAR.get());
        output.m_246326_(ModItems.DELIVERY_SLIP.get());
        output.m_246326_(ModItems.LIBRARY_CARD.get());
        // The spawn egg entries close this tab's list.
        output.m_246326_(ModItems.RUIN_GUARD_SPAWN_EGG.get());
        output.m_246326_(ModItems.WORKSHOP_SENTRY_SPAWN_EGG.get());
        output.m_246326_(ModItems.CITADEL_WARDEN_SPAWN_EGG.get());
        output.m_246326_(ModItems.ABYSS_WATCHER_SPAWN_EGG.get());
        output.m_246326_(ModItems.GREEN_GLUTTON_SPAWN_EGG.get());
        output.m_246326_(ModItems.CHUBBY_MINION_SPAWN_EGG.get());
        output.m_246326_(ModItems.RAMEN_MASTER_SPAWN_EGG.get());
        output.m_246326_(ModItems.REFINED_GRANNY_SPAWN_EGG.get());
        output.m_246326_(ModItems.GLACIER_BEAR_SPAWN_EGG.get());
        output.m_246326_(ModItems.POLAR_CUB_SPAWN_EGG.get());
        output.m_246326_(ModItems.FORTUNE_TELLER_SPAWN_EGG.get());
        output.m_246326_(ModItems.MERMAID_PRINCESS_SPAWN_EGG.get());
        output.m_246326_(ModItems.GYM_MASTER_SPAWN_EGG.get());
        output.m_246326_(ModItems.COURIER_SPAWN_EGG.get());
        output.m_246326_(ModItems.LIBRARIAN_SPAWN_EGG.get());
    }).m_257652_());

    /**
     * Uses the same builder pattern with an ECLIPSE_BLADE icon. withTabsBefore places this tab
     * after TRAILBOUND_TAB, and getKey is read only when this supplier runs, by which time the
     * earlier field initializer has assigned TRAILBOUND_TAB.
     */
    public static final RegistryObject<CreativeModeTab> GEAR_TAB = TABS.register("trailbound_gear", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("creativetab.trailbound_gear")).m_257737_(() -> new ItemStack(ModItems.ECLIPSE_BLADE.get())).withTabsBefore(TRAILBOUND_TAB.getKey()).m_257501_((parameters, output) -> {
        // Five entries without a tier prefix open the list. The groups after them follow the enum
        // order AETHER, ABYSSAL, AWAKENED, SOLAR, ECLIPSE, MOCHI; each group lists its weapons
        // first, then pickaxe, axe and shovel, then helmet, chestplate, leggings and boots.
        output.m_246326_(ModItems.RUSTED_MACHETE.get());
        output.m_246326_(ModItems.FACTORY_SAW.get());
        output.m_246326_(ModItems.WORKSHOP_HAMMER.get());
        output.m_246326_(ModItems.REINFORCED_PICKAXE.get());
        output.m_246326_(ModItems.MECHANIST_DRILL.get());
        output.m_246326_(ModItems.AETHER_BLADE.get());
        output.m_246326_(ModItems.TIDAL_SPEAR.get());
        output.m_246326_(ModItems.AETHER_PICKAXE.get());
        output.m_246326_(ModItems.AETHER_AXE.get());
        output.m_246326_(ModItems.AETHER_SHOVEL.get());
        output.m_246326_(ModItems.AETHER_HELMET.get());
        output.m_246326_(ModItems.AETHER_CHESTPLATE.get());
        output.m_246326_(ModItems.AETHER_LEGGINGS.get());
        output.m_246326_(ModItems.AETHER_BOOTS.get());
        output.m_246326_(ModItems.ABYSSAL_GREATSWORD.get());
        output.m_246326_(ModItems.ABYSSAL_WAR_AXE.get());
        output.m_246326_(ModItems.ABYSSAL_PICKAXE.get());
        output.m_246326_(ModItems.ABYSSAL_AXE.get());
        output.m_246326_(ModItems.ABYSSAL_SHOVEL.get());
        output.m_246326_(ModItems.ABYSSAL_HELMET.get());
        output.m_246326_(ModItems.ABYSSAL_CHESTPLATE.get());
        output.m_246326_(ModItems.ABYSSAL_LEGGINGS.get());
        output.m_246326_(ModItems.ABYSSAL_BOOTS.get());
        output.m_246326_(ModItems.AWAKENED_BLADE.get());
        output.m_246326_(ModItems.AWAKENED_PICKAXE.get());
        output.m_246326_(ModItems.AWAKENED_AXE.get());
        output.m_246326_(ModItems.AWAKENED_SHOVEL.get());
        output.m_246326_(ModItems.AWAKENED_HELMET.get());
        output.m_246326_(ModItems.AWAKENED_CHESTPLATE.get());
        output.m_246326_(ModItems.AWAKENED_LEGGINGS.get());
        output.m_246326_(ModItems.AWAKENED_BOOTS.get());
        output.m_246326_(ModItems.SOLAR_BLADE.get());
        output.m_246326_(ModItems.SOLAR_LANCE.get());
        output.m_246326_(ModItems.SOLAR_PICKAXE.get());
        output.m_246326_(ModItems.SOLAR_AXE.get());
        output.m_246326_(ModItems.SOLAR_SHOVEL.get());
        output.m_246326_(ModItems.SOLAR_HELMET.get());
        output.m_246326_(ModItems.SOLAR_CHESTPLATE.get());
        output.m_246326_(ModItems.SOLAR_LEGGINGS.get());
        output.m_246326_(ModItems.SOLAR_BOOTS.get());
        output.m_246326_(ModItems.ECLIPSE_BLADE.get());
        output.m_246326_(ModItems.ECLIPSE_GREATSWORD.get());
        output.m_246326_(ModItems.ECLIPSE_PICKAXE.get());
        output.m_246326_(ModItems.ECLIPSE_AXE.get());
        output.m_246326_(ModItems.ECLIPSE_SHOVEL.get());
        output.m_246326_(ModItems.ECLIPSE_HELMET.get());
        output.m_246326_(ModItems.ECLIPSE_CHESTPLATE.get());
        output.m_246326_(ModItems.ECLIPSE_LEGGINGS.get());
        output.m_246326_(ModItems.ECLIPSE_BOOTS.get());
        // EXCALIBUR sits alone between the ECLIPSE and MOCHI groups.
        output.m_246326_(ModItems.EXCALIBUR.get());
        // This is the item whose use MochiGearEvents checks when a shield block happens.
        output.m_246326_(ModItems.MOCHI_SHIELD.get());
        output.m_246326_(ModItems.MOCHI_BOW.get());
        output.m_246326_(ModItems.MOCHI_PICKAXE.get());
        output.m_246326_(ModItems.MOCHI_AXE.get());
        output.m_246326_(ModItems.MOCHI_SHOVEL.get());
        output.m_246326_(ModItems.MOCHI_HELMET.get());
        output.m_246326_(ModItems.MOCHI_CHESTPLATE.get());
        output.m_246326_(ModItems.MOCHI_LEGGINGS.get());
        output.m_246326_(ModItems.MOCHI_BOOTS.get());
    }).m_257652_());

    /**
     * Only static members, so instances are never needed.
     */
    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        // Must be called with the mod event bus for either tab to be registered.
        TABS.register(modEventBus);
    }
}
