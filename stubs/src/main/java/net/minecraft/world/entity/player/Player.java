// Stand-in for Minecraft 1.20.1 and Forge (not their code): only what Trailbound calls.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Player entity whose equipment slots map onto its Inventory and whose tick posts Forge start and
 * end events around the cooldown, food and inventory ticks.
 */
public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private static EntityType<Player> playerType;

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, String name) {
        super(playerType(), level);
        this.name = name;
    }

    public static synchronized EntityType<Player> playerType() {
        if (playerType == null) {
            playerType = EntityType.Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
            DefaultAttributes.put(playerType, Monster.m_33035_()
                    .m_22268_(Attributes.f_22276_, 20.0)
                    .m_22268_(Attributes.f_22281_, 1.0)
                    .m_22268_(Attributes.f_22279_, 0.1)
                    .m_22265_());
        }
        return playerType;
    }

    public String playerName() {
        return name;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot.getType() == EquipmentSlot.Type.ARMOR) return inventory.f_35975_.get(slot.getIndex());
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.ARMOR) inventory.f_35975_.set(slot.getIndex(), stack);
        else if (slot == EquipmentSlot.MAINHAND) inventory.setSelected(stack);
        else inventory.offhand.set(0, stack);
    }

    /**
     * The stack flies straight along the look direction at 0.3 with no random spread and no pickup
     * delay, unlike Minecraft's drop.
     */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_5661_(Component message, boolean overlay) {
    }

    /**
     * Read straight from the abilities flag f_35937_; Minecraft leaves this abstract for its
     * client and server player classes.
     */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /**
     * Always false here; Minecraft leaves this abstract for its client and server player classes.
     */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public float m_20206_() {
        return m_21255_() ? 0.6F : m_6144_() ? 1.5F : 1.8F;
    }

    public double getBlockReach() {
        return 4.5 + (m_7500_() ? 0.5 : 0.0);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // All damage is refused while invulnerable; Minecraft still lets sources tagged to bypass
        // invulnerability through.
        if (abilities.invulnerable) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void tickDeath() {
        deathTime++; // a dead player waits to respawn: never removed by the death timer
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save());
        tag.m_128405_("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.getList("Inventory"));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
    }

    /**
     * Damage is only the attack attribute value; Minecraft's attack also weighs attack cooldown,
     * criticals, knockback, sweeping and enchantments.
     */
    public void attack(Entity target) {
        refreshEquipmentModifiers();
        float damage = (float) m_21051_(Attributes.f_22281_).getValue();
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
            m_21205_().hurtEnemy(living, this);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        foodData.tick(this);
        inventory.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
