/*
 * Builds the /trailbound command tree when RegisterCommandsEvent is posted. The ramen, bossscale,
 * bossmusic and difficulty subcommands need permission level 2 and write through
 * TrailboundServerConfig, which applies the new value at once and then tries to save it. bosses,
 * musictest and status have no permission check. They act on or report to the caller: bosses reads
 * BossRecords, and musictest sends sound packets straight to the calling player's connection.
 */
package com.aldara.trailbound;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Server-side /trailbound commands. */
@Mod.EventBusSubscriber(modid = Trailbound.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TrailboundCommands {

    private TrailboundCommands() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Every subcommand hangs off this root literal, and the finished tree is registered once
        // at the end of the method.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("trailbound");

        // ramen <death|damage|off>
        LiteralArgumentBuilder<CommandSourceStack> ramen = Commands.m_82127_("ramen")
                .requires(s -> s.m_6761_(2));
        // Adds one lowercased literal per CallMode constant, so adding a constant adds a
        // subcommand and needs a matching command.trailbound.ramen.<name> translation key.
        for (TrailboundServerConfig.CallMode mode : TrailboundServerConfig.CallMode.values()) {
            // The lambda captures mode from its own loop iteration, so each literal sets its own
            // constant.
            ramen.then(Commands.m_82127_(mode.name().toLowerCase()).executes(ctx -> {
                TrailboundServerConfig.setCallMode(mode);
                ctx.getSource().m_288197_(() ->
                        Component.m_237115_("command.trailbound.ramen." + mode.name().toLowerCase()), true);
                return 1;
            }));
        }
        root.then(ramen);

        // bossscale <value>  (0 = no per-player scaling)
        root.then(Commands.m_82127_("bossscale").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.0, 5.0)).executes(ctx -> {
                    double v = DoubleArgumentType.getDouble(ctx, "value");
                    TrailboundServerConfig.setBossScale(v);
                    ctx.getSource().m_288197_(() ->
                            Component.m_237110_("command.trailbound.bossscale", String.format("%.2f", v)), true);
                    return 1;
                })));

        // bossmusic <true|false>
        root.then(Commands.m_82127_("bossmusic").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("on", BoolArgumentType.bool()).executes(ctx -> {
                    boolean v = BoolArgumentType.getBool(ctx, "on");
                    TrailboundServerConfig.setBossMusic(v);
                    ctx.getSource().m_288197_(() ->
                            Component.m_237115_(v ? "command.trailbound.bossmusic.on"
                                    : "command.trailbound.bossmusic.off"), true);
                    return 1;
                })));

        // difficulty <normal|hard|extreme>
        LiteralArgumentBuilder<CommandSourceStack> diff = Commands.m_82127_("difficulty")
                .requires(s -> s.m_6761_(2));
        // Like ramen, the literals follow the Difficulty constants: normal, hard and extreme.
        for (TrailboundServerConfig.Difficulty d : TrailboundServerConfig.Difficulty.values()) {
            diff.then(Commands.m_82127_(d.name().toLowerCase()).executes(ctx -> {
                TrailboundServerConfig.setDifficulty(d);
                ctx.getSource().m_288197_(() ->
                        Component.m_237110_("command.trailbound.difficulty", d.name(),
                                String.format("%.1f", d.hp), String.format("%.1f", d.dmg)), true);
                return 1;
            }));
        }
        root.then(diff);

        // bosses — show which Trailbound bosses this player has defeated + how many times
        root.then(Commands.m_82127_("bosses").executes(ctx -> {
            ServerPlayer player = ctx.getSource().m_81375_();
            // done counts bosses with at least one kill and is also the command's return value, so
            // a player who has beaten three bosses gets 3.
            int done = 0;
            ctx.getSource().m_288197_(() ->
                    Component.m_237115_("command.trailbound.bosses.header"), false);
            for (String id : BossRecords.BOSSES) {
                int k = BossRecords.kills(player, id);
                if (k > 0) done++;
                ctx.getSource().m_288197_(() -> Component.m_237110_(
                        k > 0 ? "command.trailbound.bosses.done" : "command.trailbound.bosses.todo",
                        Component.m_237115_("entity.trailbound." + id), k), false);
            }
            // done is reassigned in the loop and so cannot be captured by a lambda; this final
            // copy can.
            int total = done;
            ctx.getSource().m_288197_(() -> Component.m_237110_(
                    "command.trailbound.bosses.total", total, BossRecords.BOSSES.length), false);
            return done;
        }));

        // musictest <glutton|ramen|granny|stop> — stops the boss themes for the player,
        // then plays the chosen one to them
        root.then(Commands.m_82127_("musictest").then(Commands.m_82129_("boss", StringArgumentType.word())
                .suggests((c, b) -> SharedSuggestionProvider
                        .m_82967_(new String[]{"glutton", "ramen", "granny", "stop"}, b))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    String which = StringArgumentType.getString(ctx, "boss");
                    SoundEvent ev = switch (which) {
                        case "glutton" -> ModSounds.BOSS_GREEN_GLUTTON.get();
                        case "ramen" -> ModSounds.BOSS_RAMEN_MASTER.get();
                        case "granny" -> ModSounds.BOSS_REFINED_GRANNY.get();
                        default -> null; // "stop" -> only stop the themes
                    };
                    // All three themes are stopped in the MUSIC category before the chosen one
                    // starts, so the new theme does not play on top of an earlier one; the other
                    // boss sounds are not stopped here.
                    for (SoundEvent e : new SoundEvent[]{
                            ModSounds.BOSS_GREEN_GLUTTON.get(), ModSounds.BOSS_RAMEN_MASTER.get(),
                            ModSounds.BOSS_REFINED_GRANNY.get()}) {
                        player.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                                e.m_11660_(), SoundSource.MUSIC));
                    }
                    if (ev != null) {
                        // The holder is looked up from the built-in sound event registry so the
                        // packet can attach the sound to the player entity, at volume and pitch
                        // 1.0.
                        Holder<SoundEvent> holder = BuiltInRegistries.f_256894_.m_263177_(ev);
                        player.f_8906_.m_9829_(new ClientboundSoundEntityPacket(holder, SoundSource.MUSIC,
                                player, 1.0f, 1.0f, player.m_217043_().m_188505_()));
                    }
                    return 1;
                })));

        // status — shows the call mode, boss scale and boss music setting
        root.then(Commands.m_82127_("status").executes(ctx -> {
            CommandSourceStack s = ctx.getSource();
            // The scale is shown with two decimals and the music flag as "true" or "false"; each
            // value comes from the getters, so a live override wins over the file value.
            s.m_288197_(() -> Component.m_237110_("command.trailbound.status",
                    TrailboundServerConfig.callMode().name().toLowerCase(),
                    String.format("%.2f", TrailboundServerConfig.bossScale()),
                    String.valueOf(TrailboundServerConfig.bossMusic())), false);
            return 1;
        }));

        // Registration happens only after every branch has been attached to root.
        event.getDispatcher().register(root);
    }
}
