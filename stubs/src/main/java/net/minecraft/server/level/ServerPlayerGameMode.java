// Stand-in for Minecraft 1.20.1 and Forge (not their code): only what Trailbound calls.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private boolean creative;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
        player.m_150110_().f_35937_ = creative;
        player.m_150110_().mayfly = creative;
        player.m_150110_().invulnerable = creative;
        if (!creative) player.m_150110_().f_35935_ = false;
    }

    /**
     * Unlike Forge's server game mode, this posts no block break event and checks no game-mode
     * restrictions, so no listener can cancel or veto the break here.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(level, pos);
        boolean creativeBreak = player.m_7500_();
        if (hardness < 0 && !creativeBreak) return false;
        ItemStack tool = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!tool.m_41619_() && tool.m_41720_().onBlockStartBreak(tool, pos, player)) return false;
        if (!creativeBreak && !tool.m_41619_()) tool.mineBlock(level, state, pos, player);
        return level.destroyBlock(pos, !creativeBreak, player);
    }

    /**
     * Gives null where the game's version returns a pass result.
     */
    @Nullable
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return null;
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return null;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(player.m_9236_(), player, hand);
        ItemStack out = result.getObject();
        if (out != stack || out.m_41619_()) player.setItemInHand(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return result;
    }
}
