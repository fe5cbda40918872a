/*
 * Declares every item the mod adds and queues each one on a single Forge DeferredRegister of items
 * under the "trailbound" namespace. Each field holds a RegistryObject whose supplier builds the
 * item only when the item registry event fires, not when the class loads. register(bus) attaches
 * the register to the mod event bus, and calling it first runs every field initializer. Spawn eggs
 * and summon items take suppliers from ModEntities, so entity types are looked up after
 * registration rather than captured early. The armor helper builds the four pieces of each armor
 * set with one tooltip key per set.
 */
package com.aldara.trailbound.item;

import com.aldara.trailbound.entity.ModEntities;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry handles and helpers, and the private constructor below stops
 * instances, so other code reaches items only through these fields and their get().
 */
public final class ModItems {
	/**
	 * Must stay the first static field. Initializers run in textual order, and the armor helper
	 * reads ITEMS at run time, so an armor field placed above it would see null and throw. Every
	 * name registered here becomes "trailbound:<name>", and DeferredRegister rejects a duplicate
	 * name.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "trailbound");

	/**
	 * Each supplier builds a fresh Item.Properties. Its builder methods return the same object, so
	 * the chained m_41487_ and m_41497_ calls all apply to the one instance passed to the
	 * constructor.
	 */
	public static final RegistryObject<Item> TRAVELERS_JOURNAL = ITEMS.register("travelers_journal",
			() -> new TravelersJournalItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	public static final RegistryObject<Item> EXPLORER_COMPASS = ITEMS.register("explorer_compass",
			() -> new ExplorerCompassItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
	public static final RegistryObject<Item> WAYFINDER_MAP = ITEMS.register("wayfinder_map",
			() -> new WayfinderMapItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
	/**
	 * The hook and the glider are the only utility items here that add m_41503_, with 128 and 240.
	 * The journal, compass and map pass only m_41487_ and m_41497_.
	 */
	public static final RegistryObject<Item> CLIMBING_HOOK = ITEMS.register("climbing_hook",
			() -> new ClimbingHookItem(new Item.Properties().m_41487_(1).m_41503_(128).m_41497_(Rarity.UNCOMMON)));
	public static final RegistryObject<Item> GLIDER = ITEMS.register("glider",
			() -> new GliderItem(new Item.Properties().m_41487_(1).m_41503_(240).m_41497_(Rarity.RARE)));
	/**
	 * The three relics share one RelicItem class and differ only by the RelicItem.Kind value, so a
	 * new relic needs another Kind constant and another entry in the same form.
	 */
	public static final RegistryObject<Item> WIND_RELIC = ITEMS.register("wind_relic", () -> new RelicItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), RelicItem.Kind.WIND));
	public static final RegistryObject<Item> ECHO_RELIC = ITEMS.register("echo_relic", () -> new RelicItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), RelicItem.Kind.ECHO));
	public static final RegistryObject<Item> GUARDIAN_RELIC = ITEMS.register("guardian_relic", () -> new RelicItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), RelicItem.Kind.GUARDIAN));
	/**
	 * ForgeSpawnEggItem takes the RegistryObject itself as a supplier of the entity type instead
	 * of calling get(), because entity types may not be registered yet when items are built. The
	 * two ints are the egg's background and highlight colours, and the plain Properties leaves
	 * everything at its defaults.
	 */
	public static final RegistryObject<Item> RUIN_GUARD_SPAWN_EGG = ITEMS.register("ruin_guard_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.RUIN_GUARD, 0x6C675F, 0x7C2C28, new Item.Properties()));
	public static final RegistryObject<Item> WORKSHOP_SENTRY_SPAWN_EGG = ITEMS.register("workshop_sentry_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.WORKSHOP_SENTRY, 0xA67A24, 0xF07A1A, new Item.Properties()));
	public static final RegistryObject<Item> CITADEL_WARDEN_SPAWN_EGG = ITEMS.register("citadel_warden_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.CITADEL_WARDEN, 0x2A2E39, 0x2FC7BD, new Item.Properties()));
	public static final RegistryObject<Item> ABYSS_WATCHER_SPAWN_EGG = ITEMS.register("abyss_watcher_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.ABYSS_WATCHER, 0x170F27, 0x9A6CFF, new Item.Properties()));
	/**
	 * DescribedItem receives its tooltip translation key as a literal string. Every key in this
	 * file follows "tooltip.trailbound.<registry name>", so renaming an item leaves its key
	 * pointing at the old name unless both change together.
	 */
	public static final RegistryObject<Item> RELIC_FRAGMENT = ITEMS.register("relic_fragment",
			() -> new DescribedItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.relic_fragment"));
	public static final RegistryObject<Item> ANCIENT_KEY = ITEMS.register("ancient_key",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE), "tooltip.trailbound.ancient_key"));
	public static final RegistryObject<Item> WEATHERED_ALLOY = ITEMS.register("weathered_alloy",
			() -> new DescribedItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.weathered_alloy"));
	public static final RegistryObject<Item> MACHINE_PART = ITEMS.register("machine_part",
			() -> new DescribedItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.machine_part"));
	public static final RegistryObject<Item> MACHINE_CORE = ITEMS.register("machine_core",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE), "tooltip.trailbound.machine_core"));
	public static final RegistryObject<Item> AETHER_STEEL_INGOT = ITEMS.register("aether_steel_ingot",
			() -> new DescribedItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE), "tooltip.trailbound.aether_steel_ingot"));
	public static final RegistryObject<Item> TIDAL_CORE = ITEMS.register("tidal_core",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE), "tooltip.trailbound.tidal_core"));
	/**
	 * m_41486_() is the same call the armor helper makes when fireResistant is true. Among the
	 * EPIC materials it appears on the shard, ancient core, solar ingot, eclipse core and mochi
	 * core, but not on glutton_fat, master_bowl or granny_pearl.
	 */
	public static final RegistryObject<Item> ABYSSAL_SHARD = ITEMS.register("abyssal_shard",
			() -> new DescribedItem(new Item.Properties().m_41487_(32).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_shard"));
	public static final RegistryObject<Item> ANCIENT_CORE = ITEMS.register("ancient_core",
			() -> new DescribedItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.ancient_core"));
	public static final RegistryObject<Item> SOLAR_INGOT = ITEMS.register("solar_ingot",
			() -> new DescribedItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_ingot"));
	public static final RegistryObject<Item> ECLIPSE_CORE = ITEMS.register("eclipse_core",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_core"));
	public static final RegistryObject<Item> MOCHI_CORE = ITEMS.register("mochi_core",
			() -> new DescribedItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.mochi_core"));
	public static final RegistryObject<Item> GLUTTON_FAT = ITEMS.register("glutton_fat",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), "tooltip.trailbound.glutton_fat"));
	public static final RegistryObject<Item> MASTER_BOWL = ITEMS.register("master_bowl",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), "tooltip.trailbound.master_bowl"));
	public static final RegistryObject<Item> GRANNY_PEARL = ITEMS.register("granny_pearl",
			() -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), "tooltip.trailbound.granny_pearl"));
	public static final RegistryObject<Item> GREEN_GLUTTON_SPAWN_EGG = ITEMS.register("green_glutton_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.GREEN_GLUTTON, 0x3F9A2B, 0xB7F26B, new Item.Properties()));
	public static final RegistryObject<Item> CHUBBY_MINION_SPAWN_EGG = ITEMS.register("chubby_minion_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.CHUBBY_MINION, 0x57B33A, 0xF2C94C, new Item.Properties()));
	public static final RegistryObject<Item> RAMEN_MASTER_SPAWN_EGG = ITEMS.register("ramen_master_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.RAMEN_MASTER, 0xF0E6C8, 0x8B2A1E, new Item.Properties()));
	public static final RegistryObject<Item> REFINED_GRANNY_SPAWN_EGG = ITEMS.register("refined_granny_spawn_egg",
			() -> new ForgeSpawnEggItem(ModEntities.REFINED_GRANNY, 0xB59CD6, 0xF4E3F0, new Item.Properties()));
	/**
	 * The sword and pickaxe constructors take an int and a float after the tier, while the axe and
	 * shovel constructors below take two floats. Most swords use the five-argument form. The
	 * hammer (0.0, 1.0), tidal spear (1.0, 0.0), solar lance (1.5, 0.0) and eclipse greatsword
	 * (1.0, 1.0) pass two extra doubles.
	 */
	public static final RegistryObject<Item> RUSTED_MACHETE = ITEMS.register("rusted_machete", () -> new DescribedSwordItem(Tiers.IRON, 3, -2.3F, new Item.Properties().m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.rusted_machete"));
	public static final RegistryObject<Item> FACTORY_SAW = ITEMS.register("factory_saw", () -> new DescribedSwordItem(Tiers.IRON, 2, -1.6F, new Item.Properties().m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.factory_saw"));
	public static final RegistryObject<Item> WORKSHOP_HAMMER = ITEMS.register("workshop_hammer", () -> new DescribedSwordItem(Tiers.IRON, 6, -3.2F, new Item.Properties().m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.workshop_hammer", 0.0D, 1.0D));
	public static final RegistryObject<Item> REINFORCED_PICKAXE = ITEMS.register("reinforced_pickaxe", () -> new DescribedPickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties().m_41503_(500).m_41497_(Rarity.UNCOMMON), "tooltip.trailbound.reinforced_pickaxe"));
	/**
	 * The drill is the only tool with its own class and the only one built on Tiers.DIAMOND. It
	 * sets m_41503_(1800), while the reinforced pickaxe above sets 500.
	 */
	public static final RegistryObject<Item> MECHANIST_DRILL = ITEMS.register("mechanist_drill", () -> new MechanistDrillItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties().m_41503_(1800).m_41497_(Rarity.RARE)));
	/**
	 * Aether gear is the first set on a ModTiers tier. Every ModTiers pickaxe passes 1 and -2.8F
	 * and every shovel passes 1.5F and -3.0F, so only the sword and axe numbers change from tier
	 * to tier.
	 */
	public static final RegistryObject<Item> AETHER_BLADE = ITEMS.register("aether_blade", () -> new DescribedSwordItem(ModTiers.AETHER, 5, -2.2F, new Item.Properties().m_41497_(Rarity.RARE), "tooltip.trailbound.aether_blade"));
	public static final RegistryObject<Item> AETHER_PICKAXE = ITEMS.register("aether_pickaxe", () -> new DescribedPickaxeItem(ModTiers.AETHER, 1, -2.8F, new Item.Properties().m_41497_(Rarity.RARE), "tooltip.trailbound.aether_pickaxe"));
	public static final RegistryObject<Item> AETHER_AXE = ITEMS.register("aether_axe", () -> new DescribedAxeItem(ModTiers.AETHER, 7.0F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE), "tooltip.trailbound.aether_axe"));
	public static final RegistryObject<Item> AETHER_SHOVEL = ITEMS.register("aether_shovel", () -> new DescribedShovelItem(ModTiers.AETHER, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE), "tooltip.trailbound.aether_shovel"));
	public static final RegistryObject<Item> TIDAL_SPEAR = ITEMS.register("tidal_spear", () -> new DescribedSwordItem(ModTiers.AETHER, 6, -2.8F, new Item.Properties().m_41497_(Rarity.RARE), "tooltip.trailbound.tidal_spear", 1.0D, 0.0D));
	/**
	 * Aether is the only armor set called with fireResistant false, which matches its tools, none
	 * of which call m_41486_(). Every later set passes true.
	 */
	public static final RegistryObject<Item> AETHER_HELMET = armor("aether_helmet", ModArmorMaterials.AETHER, ArmorItem.Type.HELMET, Rarity.RARE, false);
	public static final RegistryObject<Item> AETHER_CHESTPLATE = armor("aether_chestplate", ModArmorMaterials.AETHER, ArmorItem.Type.CHESTPLATE, Rarity.RARE, false);
	public static final RegistryObject<Item> AETHER_LEGGINGS = armor("aether_leggings", ModArmorMaterials.AETHER, ArmorItem.Type.LEGGINGS, Rarity.RARE, false);
	public static final RegistryObject<Item> AETHER_BOOTS = armor("aether_boots", ModArmorMaterials.AETHER, ArmorItem.Type.BOOTS, Rarity.RARE, false);
	/**
	 * From the abyssal tier onward, every tool adds m_41486_() and EPIC rarity. The war axe is the
	 * only axe that passes an extra double, 0.5.
	 */
	public static final RegistryObject<Item> ABYSSAL_GREATSWORD = ITEMS.register("abyssal_greatsword", () -> new DescribedSwordItem(ModTiers.ABYSSAL, 9, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_greatsword"));
	public static final RegistryObject<Item> ABYSSAL_WAR_AXE = ITEMS.register("abyssal_war_axe", () -> new DescribedAxeItem(ModTiers.ABYSSAL, 8.0F, -3.3F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_war_axe", 0.5D));
	public static final RegistryObject<Item> ABYSSAL_PICKAXE = ITEMS.register("abyssal_pickaxe", () -> new DescribedPickaxeItem(ModTiers.ABYSSAL, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_pickaxe"));
	public static final RegistryObject<Item> ABYSSAL_AXE = ITEMS.register("abyssal_axe", () -> new DescribedAxeItem(ModTiers.ABYSSAL, 7.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_axe"));
	public static final RegistryObject<Item> ABYSSAL_SHOVEL = ITEMS.register("abyssal_shovel", () -> new DescribedShovelItem(ModTiers.ABYSSAL, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.abyssal_shovel"));
	public static final RegistryObject<Item> ABYSSAL_HELMET = armor("abyssal_helmet", ModArmorMaterials.ABYSSAL, ArmorItem.Type.HELMET, Rarity.EPIC, true);
	public static final RegistryObject<Item> ABYSSAL_CHESTPLATE = armor("abyssal_chestplate", ModArmorMaterials.ABYSSAL, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true);
	public static final RegistryObject<Item> ABYSSAL_LEGGINGS = armor("abyssal_leggings", ModArmorMaterials.ABYSSAL, ArmorItem.Type.LEGGINGS, Rarity.EPIC, true);
	public static final RegistryObject<Item> ABYSSAL_BOOTS = armor("abyssal_boots", ModArmorMaterials.ABYSSAL, ArmorItem.Type.BOOTS, Rarity.EPIC, true);
	/**
	 * The int after the tier rises across the sword lines, from 5 on the aether blade to 8 here, 9
	 * for solar, 10 and 15 for eclipse and 17 for Excalibur, with a float between -3.1F and -2.2F.
	 */
	public static final RegistryObject<Item> AWAKENED_BLADE = ITEMS.register("awakened_blade", () -> new DescribedSwordItem(ModTiers.AWAKENED, 8, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.awakened_blade"));
	public static final RegistryObject<Item> AWAKENED_PICKAXE = ITEMS.register("awakened_pickaxe", () -> new DescribedPickaxeItem(ModTiers.AWAKENED, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.awakened_pickaxe"));
	public static final RegistryObject<Item> AWAKENED_AXE = ITEMS.register("awakened_axe", () -> new DescribedAxeItem(ModTiers.AWAKENED, 8.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.awakened_axe"));
	public static final RegistryObject<Item> AWAKENED_SHOVEL = ITEMS.register("awakened_shovel", () -> new DescribedShovelItem(ModTiers.AWAKENED, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.awakened_shovel"));
	public static final RegistryObject<Item> AWAKENED_HELMET = armor("awakened_helmet", ModArmorMaterials.AWAKENED, ArmorItem.Type.HELMET, Rarity.EPIC, true);
	public static final RegistryObject<Item> AWAKENED_CHESTPLATE = armor("awakened_chestplate", ModArmorMaterials.AWAKENED, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true);
	public static final RegistryObject<Item> AWAKENED_LEGGINGS = armor("awakened_leggings", ModArmorMaterials.AWAKENED, ArmorItem.Type.LEGGINGS, Rarity.EPIC, true);
	public static final RegistryObject<Item> AWAKENED_BOOTS = armor("awakened_boots", ModArmorMaterials.AWAKENED, ArmorItem.Type.BOOTS, Rarity.EPIC, true);
	public static final RegistryObject<Item> SOLAR_BLADE = ITEMS.register("solar_blade", () -> new DescribedSwordItem(ModTiers.SOLAR, 9, -2.3F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_blade"));
	public static final RegistryObject<Item> SOLAR_LANCE = ITEMS.register("solar_lance", () -> new DescribedSwordItem(ModTiers.SOLAR, 9, -2.6F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_lance", 1.5D, 0.0D));
	public static final RegistryObject<Item> SOLAR_PICKAXE = ITEMS.register("solar_pickaxe", () -> new DescribedPickaxeItem(ModTiers.SOLAR, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_pickaxe"));
	public static final RegistryObject<Item> SOLAR_AXE = ITEMS.register("solar_axe", () -> new DescribedAxeItem(ModTiers.SOLAR, 9.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_axe"));
	public static final RegistryObject<Item> SOLAR_SHOVEL = ITEMS.register("solar_shovel", () -> new DescribedShovelItem(ModTiers.SOLAR, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.solar_shovel"));
	public static final RegistryObject<Item> SOLAR_HELMET = armor("solar_helmet", ModArmorMaterials.SOLAR, ArmorItem.Type.HELMET, Rarity.EPIC, true);
	public static final RegistryObject<Item> SOLAR_CHESTPLATE = armor("solar_chestplate", ModArmorMaterials.SOLAR, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true);
	public static final RegistryObject<Item> SOLAR_LEGGINGS = armor("solar_leggings", ModArmorMaterials.SOLAR, ArmorItem.Type.LEGGINGS, Rarity.EPIC, true);
	public static final RegistryObject<Item> SOLAR_BOOTS = armor("solar_boots", ModArmorMaterials.SOLAR, ArmorItem.Type.BOOTS, Rarity.EPIC, true);
	public static final RegistryObject<Item> ECLIPSE_BLADE = ITEMS.register("eclipse_blade", () -> new DescribedSwordItem(ModTiers.ECLIPSE, 10, -2.2F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_blade"));
	public static final RegistryObject<Item> ECLIPSE_GREATSWORD = ITEMS.register("eclipse_greatsword", () -> new DescribedSwordItem(ModTiers.ECLIPSE, 15, -3.1F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_greatsword", 1.0D, 1.0D));
	public static final RegistryObject<Item> ECLIPSE_PICKAXE = ITEMS.register("eclipse_pickaxe", () -> new DescribedPickaxeItem(ModTiers.ECLIPSE, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_pickaxe"));
	public static final RegistryObject<Item> ECLIPSE_AXE = ITEMS.register("eclipse_axe", () -> new DescribedAxeItem(ModTiers.ECLIPSE, 10.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_axe"));
	public static final RegistryObject<Item> ECLIPSE_SHOVEL = ITEMS.register("eclipse_shovel", () -> new DescribedShovelItem(ModTiers.ECLIPSE, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.eclipse_shovel"));
	public static final RegistryObject<Item> ECLIPSE_HELMET = armor("eclipse_helmet", ModArmorMaterials.ECLIPSE, ArmorItem.Type.HELMET, Rarity.EPIC, true);
	public static final RegistryObject<Item> ECLIPSE_CHESTPLATE = armor("eclipse_chestplate", ModArmorMaterials.ECLIPSE, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true);
	public static final RegistryObject<Item> ECLIPSE_LEGGINGS = armor("eclipse_leggings", ModArmorMaterials.ECLIPSE, ArmorItem.Type.LEGGINGS, Rarity.EPIC, true);
	public static final RegistryObject<Item> ECLIPSE_BOOTS = armor("eclipse_boots", ModArmorMaterials.ECLIPSE, ArmorItem.Type.BOOTS, Rarity.EPIC, true);
	/**
	 * The method reference ModEntities.GREEN_GLUTTON::get defers lookup until BossSummonItem calls
	 * it. Calling get() on a RegistryObject whose registry has not filled yet throws, so passing
	 * the resolved value here would fail during item registration. Each summon item maps to one
	 * boss entity, here the green glutton.
	 */
	public static final RegistryObject<Item> GLUTTON_OFFERING = ITEMS.register("glutton_offering", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.GREEN_GLUTTON::get, "tooltip.trailbound.glutton_offering"));
	public static final RegistryObject<Item> RAMEN_TICKET = ITEMS.register("ramen_ticket", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.RAMEN_MASTER::get, "tooltip.trailbound.ramen_ticket"));
	public static final RegistryObject<Item> GRANNY_TEA_SET = ITEMS.register("granny_tea_set", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.REFINED_GRANNY::get, "tooltip.trailbound.granny_tea_set"));
	/**
	 * The supplier overload of effect builds the MobEffectInstance only when the food's effects
	 * are read. The float 1.0F is the chance, so the effect is always applied. Duration counts
	 * ticks at 20 per second, so 100 gives 5 seconds, and amplifier 0 is level I. Mikan and mochi
	 * set no m_41497_, so they keep the default rarity.
	 */
	public static final RegistryObject<Item> MIKAN = ITEMS.register("mikan", () -> new DescribedItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.4F).m_38766_().effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 0), 1.0F).m_38767_()), "tooltip.trailbound.mikan"));
	/**
	 * 1200 ticks is 60 seconds of the effect at level I. Mikan daifuku below gives two different
	 * effects, each for the same 60 seconds.
	 */
	public static final RegistryObject<Item> MOCHI = ITEMS.register("mochi", () -> new DescribedItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 1200, 0), 1.0F).m_38767_()), "tooltip.trailbound.mochi"));
	public static final RegistryObject<Item> MIKAN_DAIFUKU = ITEMS.register("mikan_daifuku", () -> new DescribedItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19600_, 1200, 0), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19596_, 1200, 0), 1.0F).m_38767_()), "tooltip.trailbound.mikan_daifuku"));
	/**
	 * Three effects with different lengths: 2400 ticks (120 s) at amplifier 1 (level II), 200
	 * ticks (10 s) at level II, and 2400 ticks at amplifier 2 (level III). It is the only food
	 * here that also sets m_41487_ and m_41497_.
	 */
	public static final RegistryObject<Item> KAGAMI_MOCHI = ITEMS.register("kagami_mochi", () -> new DescribedItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.RARE).m_41489_(new FoodProperties.Builder().m_38760_(12).m_38758_(1.2F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19606_, 2400, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0F).effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 2), 1.0F).m_38767_()), "tooltip.trailbound.kagami_mochi"));
	/**
	 * The mochi tier has no DescribedSwordItem. Its sword slot is ExcaliburItem below, which takes
	 * the same argument shape as DescribedSwordItem with the highest int in the file, 17.
	 */
	public static final RegistryObject<Item> MOCHI_PICKAXE = ITEMS.register("mochi_pickaxe",
			() -> new DescribedPickaxeItem(ModTiers.MOCHI, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.mochi_pickaxe"));
	public static final RegistryObject<Item> MOCHI_AXE = ITEMS.register("mochi_axe",
			() -> new DescribedAxeItem(ModTiers.MOCHI, 11.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.mochi_axe"));
	public static final RegistryObject<Item> MOCHI_SHOVEL = ITEMS.register("mochi_shovel",
			() -> new DescribedShovelItem(ModTiers.MOCHI, 1.5F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.mochi_shovel"));
	public static final RegistryObject<Item> EXCALIBUR = ITEMS.register("excalibur", () -> new ExcaliburItem(ModTiers.MOCHI, 17, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.excalibur"));
	public static final RegistryObject<Item> MOCHI_HELMET = armor("mochi_helmet", ModArmorMaterials.MOCHI, ArmorItem.Type.HELMET, Rarity.EPIC, true);
	public static final RegistryObject<Item> MOCHI_CHESTPLATE = armor("mochi_chestplate", ModArmorMaterials.MOCHI, ArmorItem.Type.CHESTPLATE, Rarity.EPIC, true);
	public static final RegistryObject<Item> MOCHI_LEGGINGS = armor("mochi_leggings", ModArmorMaterials.MOCHI, ArmorItem.Type.LEGGINGS, Rarity.EPIC, true);
	public static final RegistryObject<Item> MOCHI_BOOTS = armor("mochi_boots", ModArmorMaterials.MOCHI, ArmorItem.Type.BOOTS, Rarity.EPIC, true);
	/**
	 * The seven eggs registered from here pair one by one with the boss suppliers below, except
	 * the polar cub. It has no summon item, while every other new egg entity has exactly one.
	 */
	public static final RegistryObject<Item> GLACIER_BEAR_SPAWN_EGG = ITEMS.register("glacier_bear_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GLACIER_BEAR, 0xEAF4FA, 0x5FA8D3, new Item.Properties()));
	public static final RegistryObject<Item> POLAR_CUB_SPAWN_EGG = ITEMS.register("polar_cub_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.POLAR_CUB, 0xF6FAFD, 0x9CC9E6, new Item.Properties()));
	public static final RegistryObject<Item> FORTUNE_TELLER_SPAWN_EGG = ITEMS.register("fortune_teller_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FORTUNE_TELLER, 0x5B3A8C, 0xF0C75E, new Item.Properties()));
	public static final RegistryObject<Item> MERMAID_PRINCESS_SPAWN_EGG = ITEMS.register("mermaid_princess_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MERMAID_PRINCESS, 0x2FA7C9, 0xF29AC0, new Item.Properties()));
	public static final RegistryObject<Item> GYM_MASTER_SPAWN_EGG = ITEMS.register("gym_master_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GYM_MASTER, 0xC23B2E, 0xF2D16B, new Item.Properties()));
	public static final RegistryObject<Item> COURIER_SPAWN_EGG = ITEMS.register("courier_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.COURIER, 0xE8A317, 0x6B4A2B, new Item.Properties()));
	public static final RegistryObject<Item> LIBRARIAN_SPAWN_EGG = ITEMS.register("librarian_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.LIBRARIAN, 0x4E7A52, 0xE8DDB5, new Item.Properties()));
	/**
	 * These summon items copy the glutton offering's settings: m_41487_(8), RARE and a key named
	 * after the item, each bound to a different ModEntities supplier.
	 */
	public static final RegistryObject<Item> GLACIER_FANG = ITEMS.register("glacier_fang", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.GLACIER_BEAR::get, "tooltip.trailbound.glacier_fang"));
	public static final RegistryObject<Item> TAROT_DECK = ITEMS.register("tarot_deck", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.FORTUNE_TELLER::get, "tooltip.trailbound.tarot_deck"));
	public static final RegistryObject<Item> SIREN_SHELL = ITEMS.register("siren_shell", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.MERMAID_PRINCESS::get, "tooltip.trailbound.siren_shell"));
	public static final RegistryObject<Item> PROTEIN_JAR = ITEMS.register("protein_jar", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.GYM_MASTER::get, "tooltip.trailbound.protein_jar"));
	public static final RegistryObject<Item> DELIVERY_SLIP = ITEMS.register("delivery_slip", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.COURIER::get, "tooltip.trailbound.delivery_slip"));
	public static final RegistryObject<Item> LIBRARY_CARD = ITEMS.register("library_card", () -> new BossSummonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE), ModEntities.LIBRARIAN::get, "tooltip.trailbound.library_card"));
	/**
	 * The emblem and glacier heart are plain DescribedItems, and only the heart calls m_41486_().
	 */
	public static final RegistryObject<Item> BOSS_EMBLEM = ITEMS.register("boss_emblem", () -> new DescribedItem(new Item.Properties().m_41487_(32).m_41497_(Rarity.EPIC), "tooltip.trailbound.boss_emblem"));
	public static final RegistryObject<Item> GLACIER_HEART = ITEMS.register("glacier_heart", () -> new DescribedItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.EPIC).m_41486_(), "tooltip.trailbound.glacier_heart"));
	/**
	 * The shield and bow have their own classes. They set only m_41503_, rarity and m_41486_, with
	 * no tooltip key argument, so any tooltip must come from inside those classes.
	 */
	public static final RegistryObject<Item> MOCHI_SHIELD = ITEMS.register("mochi_shield", () -> new MochiShieldItem(new Item.Properties().m_41503_(2000).m_41497_(Rarity.EPIC).m_41486_()));
	public static final RegistryObject<Item> MOCHI_BOW = ITEMS.register("mochi_bow", () -> new MochiBowItem(new Item.Properties().m_41503_(1800).m_41497_(Rarity.EPIC).m_41486_()));

	/**
	 * Private and empty so the class works only as a static holder.
	 */
	private ModItems() {
	}

	/**
	 * Call this once during mod construction with the mod event bus. Reading ITEMS here first
	 * triggers class initialization, which runs every field's registration before
	 * ITEMS.register(bus). That order matters because DeferredRegister refuses new entries once
	 * the registry event has fired.
	 */
	public static void register(IEventBus bus) {
		ITEMS.register(bus);
	}

	// Tooltip key is derived from the material id, e.g. "tooltip.trailbound.<id>_armor".
	private static RegistryObject<Item> armor(String name, ModArmorMaterials material, ArmorItem.Type type, Rarity rarity, boolean fireResistant) {
		// The lambda captures the parameters, so each armor piece gets its own supplier and its
		// own Properties built at registration time, not when the field initializes.
		return ITEMS.register(name, () -> {
			Item.Properties properties = new Item.Properties().m_41497_(rarity);
			// Mutating properties in place works because m_41486_() changes the same builder
			// object that is passed on below, so its return value can be ignored.
			if (fireResistant) {
				properties.m_41486_();
			}
			// The key depends only on material.id(), not on type, so all four pieces of a set
			// share one tooltip. The HELMET, CHESTPLATE, LEGGINGS and BOOTS calls for a material
			// all produce the same string.
			return new TrailboundArmorItem(material, type, properties, "tooltip.trailbound." + material.id() + "_armor");
		});
	}
}
