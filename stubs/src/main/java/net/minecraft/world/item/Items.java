// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42425_ = register("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4F, new Item.Properties()));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42739_ = register("lingering_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42768_ = register("bundle", new Item(new Item.Properties().m_41487_(1)));
    public static final Item FILLED_MAP = register("filled_map", new MapItem(new Item.Properties()));

    private Items() {
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", path), item);
    }

    /**
     * An unknown minecraft id registers a new item on first lookup; the game's item registry is
     * fixed and yields air for an unknown id.
     */
    @Nullable
    public static synchronized Item byId(String id) {
        ResourceLocation key = ResourceLocation.m_135820_(id.contains(":") ? id : "minecraft:" + id);
        if (key == null) return null;
        if (BuiltInRegistries.ITEM.keySet().contains(key)) return BuiltInRegistries.ITEM.m_7745_(key);
        if (!key.m_135827_().equals("minecraft")) return null;
        return register(key.m_135815_(), make(key.m_135815_()));
    }

    /**
     * Only diamond armour, tiered swords, pickaxes, shovels and axes, shields and firework rockets
     * get their own class; the rest, maps, hoes and other armour included, become plain items,
     * unlike the game.
     */
    private static Item make(String path) {
        switch (path) {
            case "firework_rocket": return new FireworkRocketItem(new Item.Properties());
            case "shield": return new ShieldItem(new Item.Properties().m_41503_(336));
            case "map": return new Item(new Item.Properties());
            default: break;
        }
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            if (path.equals("diamond_" + type.getName())) return new ArmorItem(ArmorMaterials.DIAMOND, type, new Item.Properties());
        }
        int cut = path.indexOf('_');
        Tiers tier = cut < 0 ? null : switch (path.substring(0, cut)) {
            case "wooden" -> Tiers.WOOD;
            case "stone" -> Tiers.STONE;
            case "iron" -> Tiers.IRON;
            case "golden" -> Tiers.GOLD;
            case "diamond" -> Tiers.DIAMOND;
            case "netherite" -> Tiers.NETHERITE;
            default -> null;
        };
        if (tier != null) {
            Item.Properties p = new Item.Properties();
            switch (path.substring(cut + 1)) {
                case "sword": return new SwordItem(tier, 3, -2.4F, p);
                case "pickaxe": return new PickaxeItem(tier, 1, -2.8F, p);
                case "shovel": return new ShovelItem(tier, 1.5F, -3.0F, p);
                case "axe": return new AxeItem(tier, tier == Tiers.WOOD || tier == Tiers.GOLD ? 6.0F
                        : tier == Tiers.STONE ? 7.0F : tier == Tiers.IRON ? 6.0F : 5.0F,
                        tier == Tiers.WOOD || tier == Tiers.STONE ? -3.2F : tier == Tiers.IRON ? -3.1F : -3.0F, p);
                default: break;
            }
        }
        return new Item(new Item.Properties());
    }
}
