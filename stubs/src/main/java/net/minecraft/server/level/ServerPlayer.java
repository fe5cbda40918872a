// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_;
    private final MinecraftServer server;
    private int permissionLevel;
    private int lastTick = -1;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }

    public void m_213846_(Component message) {
        f_8906_.sendChat(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean overlay) {
        f_8906_.sendChat(message, overlay);
    }

    /**
     * Repeat calls within one server tick return at once here, whereas the game's player tick runs
     * each time it is called.
     */
    @Override
    public void m_8119_() {
        if (lastTick == server.tickCount()) return;
        lastTick = server.tickCount();
        super.m_8119_();
    }
}
