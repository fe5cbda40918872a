// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Only plain arrows count; in the game, tipped and spectral arrows too.
     */
    public boolean isAmmo(ItemStack stack) {
        return stack.m_150930_(Items.f_42412_);
    }

    public ItemStack findAmmo(Player player) {
        if (isAmmo(player.m_21206_())) return player.m_21206_();
        if (isAmmo(player.m_21120_(InteractionHand.MAIN_HAND))) return player.m_21120_(InteractionHand.MAIN_HAND);
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (isAmmo(stack)) return stack;
        }
        return ItemStack.f_41583_;
    }
}
