// Stand-in for Minecraft 1.20.1 and Forge (not their code): only what Trailbound calls.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private static EntityType<Player> playerType;

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean sneaking;
    private boolean sprinting;
    private boolean fallFlying;
    private boolean spectator;
    private int ticksFrozen;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    @Nullable
    private InteractionHand swingingHand;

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
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setSelected(stack);
        else inventory.offhand.set(0, stack);
    }

    public ItemStack m_21206_() {
        return inventory.offhand.get(0);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.getSelected();
        int armour = armourIndex(slot);
        return armour >= 0 ? inventory.f_35975_.get(armour) : inventory.offhand.get(0);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setSelected(stack);
            return;
        }
        int armour = armourIndex(slot);
        if (armour >= 0) inventory.f_35975_.set(armour, stack);
        else inventory.offhand.set(0, stack);
    }

    private static int armourIndex(EquipmentSlot slot) {
        if (slot == EquipmentSlot.FEET) return 0;
        if (slot == EquipmentSlot.LEGS) return 1;
        if (slot == EquipmentSlot.CHEST) return 2;
        if (slot == EquipmentSlot.HEAD) return 3;
        return -1;
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(item);
        return item;
    }

    public ItemStack findStack(java.util.function.Predicate<ItemStack> test) {
        return inventory.find(test);
    }

    public void m_5661_(Component message, boolean overlay) {
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public void setShiftKeyDown(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public float m_20206_() {
        return fallFlying ? 0.6F : sneaking ? 1.5F : 1.8F;
    }

    public boolean m_20069_() {
        return m_9236_().m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    public int m_146888_() {
        return 140;
    }

    public int m_146891_() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = Math.max(0, ticks);
    }

    public void m_183634_() {
        this.fallDistance = 0.0F;
    }

    public Direction m_6350_() {
        return Direction.fromYRot(m_146908_());
    }

    public double getBlockReach() {
        return 4.5 + (m_7500_() ? 0.5 : 0.0);
    }

    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) {
        Vec3 eye = m_146892_();
        Vec3 end = eye.m_82549_(m_20154_().m_82490_(distance));
        return m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        swingingHand = hand;
    }

    @Nullable
    public InteractionHand swingingHand() {
        return swingingHand;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects().get(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return m_21124_(effect) != null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.invulnerable) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    protected void tickDeath() {
        deathTime++; // a dead player waits to respawn: never removed by the death timer
    }

    public void attack(Entity target) {
        float damage = (float) m_21051_(Attributes.f_22281_).getValue();
        if (target.m_6469_(m_269291_().playerAttack(this), damage) && target instanceof LivingEntity living) {
            m_21205_().hurtEnemy(living, this);
        }
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useHand = hand;
        useItemRemaining = stack.m_41779_();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public void releaseUsingItem() {
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    @Override
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    @Override
    public ItemStack m_21211_() {
        return useItem;
    }

    @Override
    public int m_21212_() {
        return useItemRemaining;
    }

    public InteractionHand usedItemHand() {
        return useHand;
    }

    private void tickUsingItem() {
        if (!m_6117_()) return;
        if (m_21120_(useHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining > 0) return;
        ItemStack used = useItem;
        InteractionHand hand = useHand;
        stopUsingItem();
        ItemStack result = used.m_41720_().finishUsingItem(used, m_9236_(), this);
        if (result != used || used.m_41619_()) setItemInHand(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (fallFlying && (m_20096_() || m_20069_() || !m_6844_(EquipmentSlot.CHEST).canElytraFly(this))) fallFlying = false;
        if (ticksFrozen > 0) ticksFrozen = Math.max(0, ticksFrozen - 2);
        tickUsingItem();
        cooldowns.tick();
        foodData.tick(this);
        inventory.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
