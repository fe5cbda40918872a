// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && findAmmo(player).m_41619_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // No Forge nock event is fired before drawing, unlike Forge's bow.
        player.startUsingItem(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean creative = player.m_150110_().f_35937_;
        ItemStack ammo = findAmmo(player);
        if (ammo.m_41619_()) {
            if (!creative) return;
            ammo = new ItemStack(Items.f_42412_);
        }
        float power = getPowerForTime(getUseDuration(stack) - timeLeft);
        if (power < 0.1F) return;
        if (!level.f_46443_) {
            // Unlike Minecraft, a full draw makes no critical arrow, bow enchantments have no
            // effect and no shooting sound plays.
            AbstractArrow arrow = customArrow(new Arrow(level, player));
            Vec3 look = player.m_20154_();
            arrow.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, power * 3.0F, 1.0F);
            InteractionHand hand = stack == player.m_21206_() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
            level.m_7967_(arrow);
        }
        if (!creative) ammo.m_41774_(1);
    }

    public static float getPowerForTime(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    public AbstractArrow customArrow(AbstractArrow arrow) {
        return arrow;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public int m_6473_() {
        return 1;
    }
}
