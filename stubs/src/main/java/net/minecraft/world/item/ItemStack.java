// Stand-in for Minecraft 1.20.1 and Forge (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;
    @Nullable private Component customName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public void m_41774_(int amount) {
        grow(-amount);
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage();
    }

    public int m_41779_() {
        return m_41720_().getUseDuration(this);
    }

    public boolean m_41735_(BlockState state) {
        return m_41720_().isCorrectToolForDrops(this, state);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        this.customName = name;
        return this;
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike Minecraft, damage is also applied on the client side, Unbreaking never spares a
        // point and no broken-item stat is counted.
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        int damage = m_41773_() + amount;
        setDamageValue(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != f_41583_) this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack out = new ItemStack(item, count);
        out.tag = tag == null ? null : tag.copy();
        out.customName = customName;
        return out;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        // Custom names live outside the tag here, so stacks differing only in name match; in
        // Minecraft the name sits in the tag and they differ.
        return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
    }

    public boolean isDamageableItem() {
        return !m_41619_() && m_41720_().canBeDepleted() && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public void setDamageValue(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public Component getHoverName() {
        return customName != null ? customName : m_41720_().getName(this);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return m_41720_().finishUsingItem(this, level, entity);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    public boolean hurtEnemy(LivingEntity target, LivingEntity attacker) {
        return m_41720_().m_7579_(this, target, attacker);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        m_41720_().mineBlock(this, level, state, pos, miner);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    @Nullable
    public EquipmentSlot getEquipmentSlot() {
        return m_41720_().getEquipmentSlot(this);
    }

    public boolean canElytraFly(LivingEntity entity) {
        return m_41720_().canElytraFly(this, entity);
    }

    public boolean elytraFlightTick(LivingEntity entity, int flightTicks) {
        return m_41720_().elytraFlightTick(this, entity, flightTicks);
    }

    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> mods = getAttributeModifiers(slot);
            if (mods.isEmpty()) continue;
            lines.add(Component.m_237113_(""));
            lines.add(Component.m_237113_(slotHeading(slot)));
            for (Map.Entry<Attribute, AttributeModifier> e : mods.entries()) {
                lines.add(Component.m_237113_(modifierLine(e.getKey(), e.getValue())));
            }
        }
        // Durability shows even on undamaged items, and no registry id or tag count follows;
        // Minecraft's advanced tooltip shows durability only once damaged.
        if (flag.isAdvanced() && isDamageableItem()) {
            lines.add(Component.m_237113_("Durability: " + (m_41776_() - m_41773_()) + " / " + m_41776_()));
        }
        return lines;
    }

    private static String slotHeading(EquipmentSlot slot) {
        return switch (slot.name()) {
            case "MAINHAND" -> "When in Main Hand:";
            case "OFFHAND" -> "When in Off Hand:";
            case "HEAD" -> "When on Head:";
            case "CHEST" -> "When on Body:";
            case "LEGS" -> "When on Legs:";
            default -> "When on Feet:";
        };
    }

    private static String modifierLine(Attribute attribute, AttributeModifier modifier) {
        double amount = modifier.getAmount();
        boolean total = false;
        // Adds fixed bases of 1 and 4; Minecraft adds the viewing player's base attribute values
        // and, for damage, the enchantment bonus.
        if (BASE_ID_DAMAGE.equals(modifier.getId())) {
            amount += 1.0;
            total = true;
        } else if (BASE_ID_SPEED.equals(modifier.getId())) {
            amount += 4.0;
            total = true;
        }
        boolean flat = modifier.getOperation() == AttributeModifier.Operation.ADDITION;
        // Knockback resistance is not shown times ten as in Minecraft.
        double shown = flat ? amount : amount * 100.0;
        String number = String.format(Locale.ROOT, "%.2f", Math.abs(shown)).replaceAll("\\.?0+$", "") + (flat ? "" : "%");
        String sign = total ? " " : amount < 0 ? "-" : "+";
        return sign + number + " " + attributeName(attribute);
    }

    private static final java.util.UUID BASE_ID_DAMAGE = Item.BASE_ATTACK_DAMAGE_UUID;
    private static final java.util.UUID BASE_ID_SPEED = Item.BASE_ATTACK_SPEED_UUID;

    private static String attributeName(Attribute attribute) {
        // Builds an English name from the description id instead of Minecraft's translated
        // attribute name.
        String id = attribute.getDescriptionId();
        String last = id.substring(id.lastIndexOf('.') + 1);
        StringBuilder out = new StringBuilder();
        for (String word : last.split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // The count is written as an int, where Minecraft writes a byte, and the custom name as a
        // plain string outside the tag.
        out.m_128405_("Count", getCount());
        if (tag != null) out.m_128365_("tag", tag.copy());
        if (customName != null) out.m_128359_("CustomName", customName.getString());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        Item item = Items.byId(in.m_128461_("id"));
        if (item == null || item == Items.AIR) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copy();
        if (in.m_128441_("CustomName")) stack.customName = Component.m_237113_(in.m_128461_("CustomName"));
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
