// Stand-in for the game itself (host code: the launcher, integrated server and client do this in the game; not the real thing).
// Loads the seven mods, applies their mixins, starts a server with one world and one player and a client
// side, then reads typed commands that stand for what a player does in the game.
package stubs.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.lwjgl.glfw.GLFW;
import stubs.host.commands.AddonsCommands;
import stubs.host.commands.ChatCommands;
import stubs.host.commands.EmpiresCommands;
import stubs.host.commands.EssentialsCommands;
import stubs.host.commands.MarketCommands;
import stubs.host.commands.FixesCommands;
import stubs.host.commands.SkinsCommands;
import stubs.host.luckperms.LuckPermsHost;

public final class Game {
    /** A console command: its words after the name, and where to print. */
    public interface Command {
        void run(String[] args, PrintStream out) throws Exception;
    }

    private record Entry(String usage, Command command) { }

    private static final Map<String, Entry> COMMANDS = new LinkedHashMap<>();
    /** Players by name: the server's one and the client's one share the UUID. */
    private static final Map<String, ServerPlayer> SERVER_PLAYERS = new LinkedHashMap<>();
    private static final Map<String, LocalPlayer> CLIENT_PLAYERS = new LinkedHashMap<>();
    public static MinecraftServer server;
    public static ServerLevel level;
    private static boolean booted;

    private Game() { }

    /** Adds a console command; usage is what `help` prints. */
    public static void command(String name, String usage, Command command) { COMMANDS.put(name, new Entry(usage, command)); }

    /** The player the console acts as (the client's player, on the server). */
    public static ServerPlayer player() { return server.m_6846_().m_11259_(Minecraft.m_91087_().f_91074_.m_20148_()); }

    public static ServerPlayer player(String name) {
        ServerPlayer p = SERVER_PLAYERS.get(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    /** Loads the mods, applies every mixin, starts the server and joins the first player "Dev". Once per process. */
    public static synchronized void boot(PrintStream out) throws Exception {
        if (booted) return;
        booted = true;
        LuckPermsHost.install();
        ModLoader.load(true);
        out.println("mods loaded: " + String.join(", ", ModList.get().getMods().stream().map(m -> m.getModId()).toList()));
        List<String> applied = MixinAgent.applyAll();
        applied.forEach(line -> out.println("mixin applied: " + line));
        // In the game the vanilla items exist before any mod loads, but here only these three are
        // added, and only after ModLoader.load has returned.
        for (String id : new String[] {"diamond", "stone", "apple"})
            ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("minecraft", id), new Item(new Item.Properties()));
        Path world = Path.of(System.getProperty("game.world", "world"));
        if (Boolean.getBoolean("game.fresh") && Files.exists(world))
            try (Stream<Path> files = Files.walk(world)) {
                for (Path f : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
            }
        startServer(world);
        defaults();
        EmpiresCommands.register();
        AddonsCommands.register();
        ChatCommands.register();
        SkinsCommands.register();
        EssentialsCommands.register();
        MarketCommands.register();
        FixesCommands.register();
        join("Dev");
    }

    /** A server on the world folder: its saved blocks placed back, then ServerStartingEvent. */
    private static void startServer(Path world) throws IOException {
        server = new MinecraftServer(world);
        level = server.m_129783_();
        Path file = world.resolve("level.dat");
        if (Files.exists(file)) {
            CompoundTag saved = NbtIo.read(file);
            level.gameTime = saved.m_128454_("time");
            for (Tag t : saved.m_128437_("blocks", 10)) {
                CompoundTag b = (CompoundTag) t;
                BlockPos pos = new BlockPos(b.m_128451_("x"), b.m_128451_("y"), b.m_128451_("z"));
                level.setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b.m_128461_("id"))).defaultBlockState());
                if (level.m_7702_(pos) != null) level.m_7702_(pos).m_142466_(b.m_128469_("entity"));
            }
        }
        ServerLifecycleHooks.handleServerStarting(server);
        Minecraft.m_91087_().f_91073_ = new ClientLevel(level.m_46472_());
    }

    /** Writes the world: dirty saved data, blocks with their block entities, and each online player's file. */
    public static void save() throws IOException {
        level.m_8895_().m_78151_();
        // The game keeps blocks in region files and world settings in level.dat, but this host
        // writes into level.dat only a list of block positions with their ids and block entities,
        // plus the game time.
        CompoundTag root = new CompoundTag();
        ListTag blocks = new ListTag();
        for (BlockPos pos : level.positions()) {
            CompoundTag b = new CompoundTag();
            b.m_128405_("x", pos.m_123341_());
            b.m_128405_("y", pos.m_123342_());
            b.m_128405_("z", pos.m_123343_());
            b.m_128359_("id", ForgeRegistries.BLOCKS.getKey(level.getBlockState(pos).m_60734_()).toString());
            if (level.m_7702_(pos) != null) b.m_128365_("entity", level.m_7702_(pos).saveWithoutMetadata());
            blocks.add(b);
        }
        root.m_128365_("blocks", blocks);
        root.m_128356_("time", level.gameTime);
        NbtIo.write(root, server.worldDir.resolve("level.dat"));
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            // Only ForgeCaps and the non-empty inventory slots are written, while the game's
            // player file also holds position, health and more, so a rejoining player here lands
            // at the fixed point set in join.
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("ForgeCaps", p.serializeCaps());
            ListTag inv = new ListTag();
            List<ItemStack> items = p.m_150109_().f_35974_;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).m_41619_()) continue;
                CompoundTag slot = items.get(i).m_41739_(new CompoundTag());
                slot.m_128405_("Slot", i);
                inv.add(slot);
            }
            tag.m_128365_("Inventory", inv);
            NbtIo.write(tag, playerFile(p.m_20148_()));
        }
    }

    /** Saves, stops the server and starts a fresh one on the same world; the players who were online join again. */
    public static void restart() throws IOException {
        save();
        String current = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        List<String> online = List.copyOf(SERVER_PLAYERS.keySet());
        // Players are dropped without the PlayerLoggedOutEvent or server-stopping events the game
        // posts when it stops, yet each one posts a fresh PlayerLoggedInEvent on rejoining.
        SERVER_PLAYERS.clear();
        CLIENT_PLAYERS.clear();
        Minecraft.m_91087_().m_91152_(null);
        startServer(server.worldDir);
        online.forEach(Game::join);
        switchTo(current);
    }

    private static Path playerFile(UUID id) { return server.worldDir.resolve("playerdata").resolve(id + ".dat"); }

    /** A player joins: server and client entities, capabilities attached, login posted; the client now acts as them. */
    public static ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer sp = ModLoader.attach(new ServerPlayer(server, level, profile));
        sp.setPos(0.5, 64, 0.5);
        if (Files.exists(playerFile(sp.m_20148_()))) {
            try {
                CompoundTag saved = NbtIo.read(playerFile(sp.m_20148_()));
                sp.deserializeCaps(saved.m_128469_("ForgeCaps"));
                for (Tag t : saved.m_128437_("Inventory", 10))
                    sp.m_150109_().f_35974_.set(((CompoundTag) t).m_128451_("Slot"), ItemStack.m_41712_((CompoundTag) t));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        SERVER_PLAYERS.put(name, sp);
        server.m_6846_().m_11314_().add(sp);
        switchTo(name);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        for (Player p : List.of(sp, client)) { p.onAddedToWorld(); p.refreshDimensions(); }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(sp));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(client));
        return sp;
    }

    /** The client acts as the named player from now on. */
    public static void switchTo(String name) {
        ServerPlayer sp = player(name);
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        // In the game one client is one player, but here the client keeps a LocalPlayer per name
        // and swaps between them, so switching back reuses the earlier client-side entity.
        mc.f_91074_ = CLIENT_PLAYERS.computeIfAbsent(name, n -> ModLoader.attach(new LocalPlayer(mc.f_91073_, sp.m_36316_(), null)));
        mc.f_91074_.setPos(sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
    }

    /** Runs one console line and returns what it printed. */
    public static String run(String line) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        execute(line, out);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public static void execute(String line, PrintStream out) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        Entry entry = COMMANDS.get(words[0]);
        if (entry == null) {
            out.println("error: unknown command " + words[0] + " (help lists them)");
            return;
        }
        try {
            entry.command().run(Arrays.copyOfRange(words, 1, words.length), out);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out.println("error: usage: " + words[0] + " " + entry.usage());
        } catch (Exception e) {
            out.println("error: " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        boot(System.out);
        System.out.println("ready: Dev is on the server and the client; type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit")) break;
            execute(line, System.out);
        }
    }

    /** The rest of a command line from word i on, as one text. */
    public static String rest(String[] args, int i) { return String.join(" ", Arrays.copyOfRange(args, i, args.length)); }

    public static BlockPos pos(String[] args, int i) {
        return new BlockPos(Integer.parseInt(args[i]), Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]));
    }

    /** Draws the open screen and prints its title, widgets and recorded draw calls. */
    public static void printScreen(PrintStream out) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) {
            out.println("no screen open");
            return;
        }
        RenderSystem.DRAWS.clear();
        screen.m_6305_(new PoseStack(), -1, -1, 0);
        out.println("screen " + screen.getClass().getSimpleName() + " \"" + screen.title().getString() + "\"");
        int i = 0;
        for (GuiEventListener c : screen.children()) {
            if (c instanceof EditBox box) out.println("  field " + i++ + " at " + box.f_93620_ + "," + box.f_93621_ + " = \"" + box.m_94155_() + "\"");
            else if (c instanceof AbstractWidget w) out.println("  widget \"" + w.m_6035_().getString() + "\" at " + w.f_93620_ + "," + w.f_93621_ + (w.f_93623_ ? "" : " (inactive)"));
        }
        for (String draw : List.copyOf(RenderSystem.DRAWS)) out.println("  draw " + draw);
    }

    public static Screen screen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) throw new IllegalStateException("no screen open");
        return screen;
    }

    private static void defaults() {
        command("help", "", (a, out) -> COMMANDS.forEach((name, e) -> out.println(name + " " + e.usage())));
        command("mods", "", (a, out) -> ModList.get().getMods().forEach(m -> out.println(m.getModId())));
        command("place", "<block id> <x> <y> <z>", (a, out) -> {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[0]));
            if (block == null) throw new IllegalArgumentException("no block " + a[0]);
            BlockPos pos = pos(a, 1);
            level.setBlock(pos, block.defaultBlockState());
            out.println("placed " + a[0] + " at " + pos);
        });
        command("use", "<x> <y> <z>  (right-click the block as the current player)", (a, out) -> {
            BlockPos pos = pos(a, 0);
            BlockState state = level.getBlockState(pos);
            if (state == null) throw new IllegalArgumentException("nothing at " + pos);
            out.println("use: " + state.m_60734_().m_6227_(state, level, pos, player(), InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
            printScreen(out);
        });
        command("screen", "(print the open screen)", (a, out) -> printScreen(out));
        command("close", "", (a, out) -> {
            screen().m_7379_();
            out.println("closed");
        });
        command("click", "<label>  (click the button whose text is label)", (a, out) -> {
            String label = rest(a, 0);
            for (GuiEventListener c : List.copyOf(screen().children()))
                if (c instanceof AbstractWidget w && w.m_6035_().getString().equals(label)) {
                    clickAt(w.f_93620_ + 1, w.f_93621_ + 1, out);
                    return;
                }
            throw new IllegalArgumentException("no widget labelled " + label);
        });
        command("resize", "<width> <height>  (resize the game window)", (a, out) -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.guiWidth = Integer.parseInt(a[0]);
            mc.guiHeight = Integer.parseInt(a[1]);
            screen().m_6574_(mc, mc.guiWidth, mc.guiHeight);
            printScreen(out);
        });
        command("clickat", "<x> <y>", (a, out) -> clickAt(Double.parseDouble(a[0]), Double.parseDouble(a[1]), out));
        command("type", "<field number> <text>  (type into that field of the open screen)", (a, out) -> {
            int n = Integer.parseInt(a[0]), i = 0;
            for (GuiEventListener c : screen().children())
                if (c instanceof EditBox box && i++ == n) {
                    screen().setFocused(box);
                    box.m_94144_("");
                    for (char ch : rest(a, 1).toCharArray()) screen().m_5534_(ch, 0);
                    out.println("field " + n + " = \"" + box.m_94155_() + "\"");
                    return;
                }
            throw new IllegalArgumentException("no field " + n);
        });
        command("key", "<GLFW key name, e.g. X or ENTER> [shift] [ctrl] [alt]  (press a key: on the screen, else the key bindings)", (a, out) -> {
            int code = GlfwKeys.code(a[0]);
            List<String> mods = Arrays.asList(a).subList(1, a.length);
            int m = (mods.contains("shift") ? GLFW.GLFW_MOD_SHIFT : 0) | (mods.contains("ctrl") ? GLFW.GLFW_MOD_CONTROL : 0) | (mods.contains("alt") ? GLFW.GLFW_MOD_ALT : 0);
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen != null && ForgeHooksClient.onScreenKeyPressedPre(screen, code, 0, m)) { out.println("key handled: true (by a ScreenEvent.KeyPressed.Pre listener)"); return; }
            if (screen != null) out.println("key handled: " + screen.m_7933_(code, 0, m));
            else for (KeyMapping k : ModLoader.KEY_MAPPINGS) if (k.m_90832_(code, 0)) { k.press(); out.println("pressed " + k.name); }
        });
        command("give", "<item id> [count]", (a, out) -> {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[0]));
            if (item == null) throw new IllegalArgumentException("no item " + a[0]);
            List<ItemStack> inv = player().m_150109_().f_35974_;
            // Unlike the game's give, the stack goes into the first empty slot, without merging
            // into a matching stack or being split by the stack limit.
            for (int i = 0; i < inv.size(); i++)
                if (inv.get(i).m_41619_()) {
                    inv.set(i, new ItemStack(item, a.length > 1 ? Integer.parseInt(a[1]) : 1));
                    out.println("gave " + inv.get(i) + " into slot " + i);
                    return;
                }
            throw new IllegalStateException("inventory full");
        });
        command("inv", "(print the current player's inventory)", (a, out) -> {
            List<ItemStack> inv = player().m_150109_().f_35974_;
            for (int i = 0; i < inv.size(); i++) if (!inv.get(i).m_41619_()) out.println("slot " + i + ": " + inv.get(i));
        });
        command("tp", "<x> <y> <z>  (move the current player)", (a, out) -> {
            ServerPlayer p = player();
            p.setPos(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            Minecraft.m_91087_().f_91074_.setPos(p.m_20185_(), p.m_20186_(), p.m_20189_());
            tick(1);
            out.println("at " + p.m_20183_());
        });
        command("tick", "[n]  (advance n server ticks; 24000 is a day)", (a, out) -> {
            tick(a.length > 0 ? Integer.parseInt(a[0]) : 1);
            out.println("time " + level.m_46467_());
        });
        command("join", "<name>  (a player joins; the client acts as them)", (a, out) -> {
            join(a[0]);
            out.println(a[0] + " joined");
        });
        command("as", "<name>  (the client acts as this player)", (a, out) -> {
            switchTo(a[0]);
            out.println("acting as " + a[0]);
        });
        command("perm", "<name> <grant|revoke> <node>", (a, out) -> {
            UUID id = player(a[0]).m_20148_();
            if (a[1].equals("grant")) LuckPermsHost.grant(id, a[2]);
            else LuckPermsHost.revoke(id, a[2]);
            out.println(a[1] + " " + a[2] + " for " + a[0]);
        });
        command("save", "(write the world to its folder)", (a, out) -> {
            save();
            out.println("saved to " + server.worldDir.toAbsolutePath());
        });
        command("restart", "(save, stop the server and start it again on the saved world)", (a, out) -> {
            restart();
            out.println("server restarted; online: " + String.join(", ", SERVER_PLAYERS.keySet()));
        });
        command("messages", "[name]  (print and clear what the player's connection received)", (a, out) -> {
            ServerPlayer p = a.length > 0 ? player(a[0]) : player();
            p.f_8906_.sent.forEach(packet -> out.println("  " + packet));
            p.f_8906_.sent.clear();
        });
    }

    public static void clickAt(double x, double y, PrintStream out) {
        Screen screen = screen();
        boolean handled = screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
        out.println("click " + (int) x + "," + (int) y + (handled ? "" : " (nothing there)"));
        if (Minecraft.m_91087_().f_91080_ != screen) printScreen(out);
    }

    /** Advances the server clock, posting the tick events each tick. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            level.gameTime++;
            for (ServerPlayer p : List.copyOf(server.m_6846_().m_11314_())) {
                p.f_19797_++;
                // Only the END phase of PlayerTickEvent is posted, while the game posts both START
                // and END for each player, and the open screen ticks once per server tick rather
                // than on a separate client tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            Screen screen = Minecraft.m_91087_().f_91080_;
            if (screen != null) screen.tick();
        }
    }
}
