// Stand-in host (not Minecraft): boots the mod as Forge does and reads console lines that stand in for a player.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A typed console that stands in for the game: each line is what a player would do (a command, an item used,
 * a block mined, ticks run). One player joins at (0, 64, 0) in survival with permission level 2.
 * Every line the player is shown goes through {@link Output}.
 */
public final class Main {
    public static final long SEED = 20240601L;

    private final Path runDir;
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;
    private CommandDispatcher<CommandSourceStack> dispatcher;
    /** Entities get a console number the first time they are listed or spawned. */
    private final List<Entity> numbered = new ArrayList<>();

    public Main(Path runDir) {
        this.runDir = runDir;
    }

    /**
     * Reads standard input one line at a time until quit or the end of input, then saves. The
     * game's entry point instead parses launch options and starts the client window.
     */
    public static void main(String[] args) throws IOException {
        Main host = new Main(Path.of(System.getProperty("standin.runDir", "run")));
        host.boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && host.run(line)) {
            // one line at a time until quit or the end of input
        }
        host.quit();
    }

    /** Loads the mod, the world with its server config, the commands and the player. */
    public void boot() {
        // Mod loading, the world, its server config, the commands and the player's join all happen
        // here in a fixed order on one thread. In the game these come at separate stages of
        // startup, world load and login.
        ModLoader.loadMods(runDir);
        server = new MinecraftServer(runDir.resolve("world"), SEED);
        level = server.overworld();
        ConfigTracker.loadServer(server.worldDir());
        dispatcher = new CommandDispatcher<>();
        ModLoader.registerCommands(dispatcher);
        dispatcher.rootNames().forEach(c -> Output.line("Command: /" + c));
        player = join("Player", 0.5, 64.0, 0.5);
        player.setPermissionLevel(2);
    }

    /** A player joins where the world last saved them, or at the given place the first time. */
    private ServerPlayer join(String name, double x, double y, double z) {
        // The player is built directly and added to the player list, with none of the network
        // connection or login step the game uses.
        ServerPlayer p = new ServerPlayer(server, level, name);
        p.m_6034_(x, y, z);
        server.m_6846_().add(p);
        BlockPos at = p.m_20183_();
        Output.line(name + " joined at " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_());
        return p;
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel level() {
        return level;
    }

    public CommandDispatcher<CommandSourceStack> dispatcher() {
        return dispatcher;
    }

    public MinecraftServer server() {
        return server;
    }

    /** Runs one console line; false once the line is quit. */
    public boolean run(String raw) {
        String line = raw.trim();
        if (line.isEmpty() || line.startsWith("#")) return true;
        try {
            if (line.startsWith("/")) {
                command(line.substring(1));
                return true;
            }
            String[] a = line.split("\\s+");
            switch (a[0]) {
                case "quit" -> {
                    return false;
                }
                case "join" -> join(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "op" -> player.setPermissionLevel(2);
                case "deop" -> player.setPermissionLevel(0);
                case "give" -> player.setItemInHand(InteractionHand.MAIN_HAND, stack(a[1], count(a, 2)));
                case "offhand" -> player.setItemInHand(InteractionHand.OFF_HAND, stack(a[1], 1));
                case "inv" -> player.m_150109_().m_36054_(stack(a[1], count(a, 2)));
                case "wear" -> {
                    for (int i = 1; i < a.length; i++) {
                        ItemStack s = stack(a[i], 1);
                        EquipmentSlot slot = s.getEquipmentSlot();
                        player.m_8061_(slot == null ? EquipmentSlot.CHEST : slot, s);
                    }
                }
                case "drop" -> {
                    ItemEntity item = new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack(a[1], 1));
                    level.m_7967_(item);
                    Output.line("dropped " + number(item));
                }
                case "use" -> {
                    var result = player.f_8941_.useItem(InteractionHand.MAIN_HAND);
                    Output.line(result == null ? "not used" : "use: " + result.getResult().name().toLowerCase(Locale.ROOT));
                }
                case "release" -> player.releaseUsingItem();
                case "sneak" -> player.setShiftKeyDown(on(a));
                case "sprint" -> player.setSprinting(on(a));
                case "jump" -> player.setJumping(on(a));
                case "fly" -> player.setFallFlying(on(a));
                case "creative" -> player.f_8941_.setCreative(on(a));
                case "tp" -> {
                    player.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    player.m_20256_(Vec3.f_82478_); // a teleport ends any push or fall
                    if (a.length > 5) look(Float.parseFloat(a[4]), Float.parseFloat(a[5]));
                }
                case "look" -> look(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                case "summon" -> summon(a);
                case "spawn" -> spawn(a);
                case "hit" -> player.attack(entity(a[1]));
                case "hurt" -> entity(a[1]).m_6469_(level.damageSources().m_269264_(), Float.parseFloat(a[2]));
                case "mine" -> Output.line(player.f_8941_.m_9280_(pos(a, 1)) ? "mined" : "not mined");
                case "setblock" -> level.m_7731_(pos(a, 1), block(a[4]).m_49966_(), 3);
                case "fill" -> {
                    BlockPos from = pos(a, 1), to = pos(a, 4);
                    for (int x = from.m_123341_(); x <= to.m_123341_(); x++)
                        for (int y = from.m_123342_(); y <= to.m_123342_(); y++)
                            for (int z = from.m_123343_(); z <= to.m_123343_(); z++) level.m_7731_(new BlockPos(x, y, z), block(a[7]).m_49966_(), 3);
                }
                case "block" -> Output.line(blockId(level.m_8055_(pos(a, 1))));
                case "say" -> say(line.substring(4));
                case "anvil" -> anvil();
                case "tick" -> tick(count(a, 1));
                case "status" -> status();
                case "entities" -> entities();
                case "tooltip" -> {
                    for (Component c : player.m_21205_().getTooltipLines(player, TooltipFlag.NORMAL)) Output.line(c.getString());
                }
                case "tab" -> tab(a[1]);
                case "screen" -> {
                    Minecraft.m_91087_().m_91152_(new Screen(Component.m_237113_("Mods")) {});
                    ConfigScreenHandler.openConfigScreen(Minecraft.m_91087_())
                            .ifPresentOrElse(s -> showScreen(), () -> Output.line("no config screen"));
                }
                case "slide" -> slide(Integer.parseInt(a[1]), Double.parseDouble(a[2]));
                case "click" -> click(line.substring(6));
                case "render" -> Output.line(Minecraft.m_91087_().render(entity(a[1])));
                case "music" -> Minecraft.m_91087_().m_91397_().play(MusicManager.GAME_MUSIC);
                case "reload" -> Output.line("reloaded " + Minecraft.m_91087_().reload() + " listeners");
                default -> Output.line("unknown line: " + a[0]);
            }
        } catch (RuntimeException e) {
            Output.line("error: " + e);
        }
        return true;
    }

    /** Saves what the world keeps; the configs are already saved on each set. */
    public void quit() {
        try {
            server.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Output.line("world saved");
        Output.line("bye");
    }

    private void command(String input) {
        try {
            dispatcher.execute(input, player.createCommandSourceStack());
        } catch (CommandSyntaxException e) {
            e.playerLines().forEach(Output::line);
        }
    }

    /**
     * Each tick runs the server and then the client on the calling thread, so the two always
     * advance in step. In the game the integrated server ticks on its own thread.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
    }

    private void say(String text) {
        ServerChatEvent event = new ServerChatEvent(player, text);
        // The line is printed only when no listener cancels the event, because post returns true
        // for a cancelled event. The game instead broadcasts the chat line to every player.
        if (!MinecraftForge.EVENT_BUS.post(event)) Output.line("[chat] <" + player.playerName() + "> " + text);
    }

    private void look(float yaw, float pitch) {
        player.m_146922_(yaw);
        player.m_146926_(pitch);
    }

    private void summon(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
        if (type == null) {
            Output.line("unknown entity " + a[1]);
            return;
        }
        Vec3 at = a.length > 4 ? new Vec3(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]))
                : player.m_20182_();
        Output.line("summoned " + number(place(type, at, MobSpawnType.SPAWN_EGG)) + " " + a[1]);
    }

    private Entity place(EntityType<?> type, Vec3 at, MobSpawnType reason) {
        Entity e = type.m_20615_(level);
        e.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, null);
        level.m_7967_(e);
        return e;
    }

    /** A natural spawn: the type's spawn placement gives the height, the ground it needs and its check. */
    private void spawn(String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
        SpawnPlacements.Data data = type == null ? null : SpawnPlacements.get(type);
        if (data == null) {
            Output.line("no spawn placement for " + a[1]);
            return;
        }
        int x = Integer.parseInt(a[2]), z = Integer.parseInt(a[3]);
        BlockPos pos = new BlockPos(x, level.m_6924_(data.heightmap(), x, z), z);
        if (data.placement().fits(level, pos) && SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.m_213780_())) {
            Entity e = place(type, new Vec3(x + 0.5, pos.m_123342_(), z + 0.5), MobSpawnType.NATURAL);
            Output.line("spawned " + number(e) + " " + a[1] + " at y " + pos.m_123342_());
        } else {
            Output.line("cannot spawn " + a[1] + " at " + x + " " + pos.m_123342_() + " " + z);
        }
    }

    /** The anvil: the main-hand item takes back a quarter of its durability for one off-hand item it repairs with. */
    private void anvil() {
        ItemStack item = player.m_21205_(), material = player.m_21206_();
        if (!item.m_41720_().m_6832_(item, material)) {
            Output.line("can't repair");
        } else if (item.m_41773_() == 0) {
            Output.line("nothing to repair");
        } else {
            String used = itemId(material.m_41720_());
            // With 250 maximum durability and 100 damage, one material takes back min(100, 250 / 4
            // = 62), which leaves 38 damage. Unlike the game's anvil, no experience is charged,
            // and only one material is used even when more would repair further.
            item.setDamageValue(item.m_41773_() - Math.min(item.m_41773_(), item.m_41776_() / 4));
            material.m_41774_(1);
            Output.line("repaired " + itemId(item.m_41720_()) + " durability " + (item.m_41776_() - item.m_41773_()) + "/"
                    + item.m_41776_() + ", 1 " + used + " used");
        }
    }

    private void status() {
        Output.line(String.format(Locale.ROOT, "health %.1f/%.1f food %d", player.m_21223_(), player.m_21233_(),
                player.m_36324_().getFoodLevel()));
        for (MobEffectInstance e : player.activeEffects().values()) {
            Output.line("effect " + BuiltInRegistries.f_256974_.m_7981_(e.m_19544_()) + " " + (e.m_19564_() + 1) + " " + e.m_19557_());
        }
        player.m_36335_().active().forEach((item, left) -> Output.line("cooldown " + itemId(item) + " " + left));
        Output.line("main " + describe(player.m_21205_()));
        Output.line("off " + describe(player.m_21206_()));
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack s = player.m_6844_(slot);
            if (!s.m_41619_()) Output.line(slot.name().toLowerCase(Locale.ROOT) + " " + describe(s));
        }
        Output.line(String.format(Locale.ROOT, "pos %.2f %.2f %.2f motion %.3f %.3f %.3f", player.m_20185_(), player.m_20186_(),
                player.m_20189_(), player.m_20184_().f_82479_, player.m_20184_().f_82480_, player.m_20184_().f_82481_));
    }

    private void entities() {
        for (Entity e : level.entities()) {
            if (e == player) continue;
            StringBuilder b = new StringBuilder();
            b.append(number(e)).append(' ').append(e instanceof ServerPlayer p ? "player " + p.playerName() : e.m_6095_().id())
                    .append(String.format(Locale.ROOT, " at %.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_()));
            if (e instanceof LivingEntity l) b.append(String.format(Locale.ROOT, " health %.1f/%.1f", l.m_21223_(), l.m_21233_()));
            if (e instanceof Mob m && m.m_5448_() != null) b.append(" target ").append(m.m_5448_() == player ? "player" : number(m.m_5448_()));
            if (e instanceof ItemEntity i) b.append(" item ").append(describe(i.m_32055_()));
            if (e instanceof AbstractArrow r) b.append(String.format(Locale.ROOT, " damage %.1f pierce %d", r.m_36789_(), r.getPierceLevel()));
            Output.line(b.toString());
        }
    }

    private void tab(String name) {
        CreativeModeTab tab = BuiltInRegistries.f_279662_.m_7745_(ResourceLocation.m_135820_(name));
        if (tab == null) {
            Output.line("no tab " + name);
            return;
        }
        List<ItemStack> items = tab.getDisplayItems();
        Output.line("tab " + tab.getDisplayName().getString() + " icon " + itemId(tab.getIconItem().m_41720_()) + " items " + items.size());
        for (ItemStack s : items) Output.line(itemId(s.m_41720_()));
    }

    private void showScreen() {
        Screen screen = Minecraft.m_91087_().screen();
        if (screen == null) {
            Output.line("no screen");
            return;
        }
        Output.line("[screen] " + screen.getTitle().getString());
        screen.draw().forEach(Output::line);
    }

    private void slide(int index, double value) {
        List<AbstractSliderButton> sliders = new ArrayList<>();
        for (AbstractWidget w : Minecraft.m_91087_().screen().widgets()) {
            if (w instanceof AbstractSliderButton s) sliders.add(s);
        }
        sliders.get(index).slide(value);
        showScreen();
    }

    private void click(String label) {
        for (AbstractWidget w : Minecraft.m_91087_().screen().widgets()) {
            if (w.getMessage().getString().equals(label)) {
                w.press();
                showScreen();
                return;
            }
        }
        Output.line("no button " + label);
    }

    /** The console number of an entity, given the first time it is seen. */
    public int number(Entity e) {
        int i = numbered.indexOf(e);
        if (i < 0) {
            numbered.add(e);
            i = numbered.size() - 1;
        }
        return i;
    }

    public Entity entity(String n) {
        return n.equals("player") ? player : numbered.get(Integer.parseInt(n));
    }

    private static ItemStack stack(String id, int count) {
        Item item = id.startsWith("minecraft:") || !id.contains(":") ? Items.byId(id)
                : ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return new ItemStack(item, count);
    }

    private static Block block(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
    }

    private static String blockId(BlockState state) {
        return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(state.getBlock()));
    }

    private static String itemId(Item item) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }

    private static String describe(ItemStack s) {
        if (s.m_41619_()) return "empty";
        String out = s.getCount() + " " + itemId(s.m_41720_());
        return s.isDamageableItem() ? out + " durability " + (s.m_41776_() - s.m_41773_()) + "/" + s.m_41776_() : out;
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static int count(String[] a, int at) {
        return a.length > at ? Integer.parseInt(a[at]) : 1;
    }

    private static boolean on(String[] a) {
        return a.length < 2 || a[1].equals("on");
    }
}
