// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final String toolType;
    private final Multimap<Attribute, AttributeModifier> mainHand;

    protected DiggerItem(float attackDamage, float attackSpeed, Tier tier, String toolType, Item.Properties properties) {
        super(tier, properties);
        this.toolType = toolType;
        this.mainHand = SwordItem.weaponModifiers(attackDamage + tier.m_6631_(), attackSpeed);
    }

    public String toolType() {
        return toolType;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? mainHand : super.m_7167_(slot);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Matches by a tool-type string and a numeric tier level, where Minecraft tests a block
        // tag and the tier sorting registry.
        return toolType.equals(state.toolType()) && m_43314_().m_6604_() >= state.requiredToolLevel();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Damage is also applied on the client side, which Minecraft skips.
        if (state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(1, miner, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
