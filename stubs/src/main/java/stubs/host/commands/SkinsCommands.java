// Stand-in game console (host code; not the real thing): the commands that stand for what a player does for voidskins and voidfixes.
package stubs.host.commands;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraftforge.common.ForgeConfigSpec;
import stubs.host.Game;
import stubs.host.skins.SkinServer;

public final class SkinsCommands {
    /** The client's skin manager: textures registered so far. */
    public static final SkinManager SKINS = new SkinManager();
    public static SkinServer server;

    private SkinsCommands() { }

    /** A voidskins server setting, as an admin edits the mod's config. */
    @SuppressWarnings("unchecked")
    private static ForgeConfigSpec.ConfigValue<Object> setting(String name) throws Exception {
        return (ForgeConfigSpec.ConfigValue<Object>) Class.forName("by.milador.skins.Config").getField(name).get(null);
    }

    /** Adds this area's commands through Game.command. */
    public static void register() {
        Game.command("skinserver", "<folder> <port>  (serve skins/, capes/, profiles/ of folder on this machine)", (a, out) -> {
            if (server != null) server.stop();
            server = new SkinServer(Path.of(a[0]), Integer.parseInt(a[1]));
            out.println("skin server at " + server.url());
        });
        Game.command("skinsource", "<DIRECT|JSON|NONE> <endpoint> <useUuid> [timeoutMs]  (server config; sent at login)", (a, out) -> {
            setting("type").set(a[0]);
            setting("endpoint").set(a[1]);
            setting("useUuid").set(Boolean.parseBoolean(a[2]));
            if (a.length > 3) setting("timeoutMs").set(Integer.parseInt(a[3]));
            out.println("skin source " + a[0] + " " + a[1] + " useUuid " + a[2]);
        });
        Game.command("skins", "[name]  (the client loads the player's profile textures and prints them)", (a, out) -> {
            if (a.length > 0) Game.switchTo(a[0]);
            AbstractClientPlayer player = Minecraft.m_91087_().f_91074_;
            SKINS.registerSkins(player.m_36316_(), (type, loc, tex) -> {
                if (type == MinecraftProfileTexture.Type.SKIN) player.skin = loc;
                else player.cape = loc;
                out.println("  " + type + " " + loc + " <- " + tex.getUrl()
                    + (tex.getMetadata("model") != null ? " model " + tex.getMetadata("model") : ""));
            }, false);
        });
        Game.command("render", "(render the current player's cape layer and print the draw calls)", (a, out) -> {
            AbstractClientPlayer player = Minecraft.m_91087_().f_91074_;
            PlayerModel<AbstractClientPlayer> model = new PlayerModel<>();
            RenderSystem.DRAWS.clear();
            new CapeLayer(() -> model).render(new PoseStack(), t -> {
                RenderSystem.DRAWS.add("cape texture " + player.m_108561_());
                return new BufferBuilder();
            }, 15728880, player, 0, 0, 0, 0, 0, 0);
            for (String draw : List.copyOf(RenderSystem.DRAWS)) out.println("  draw " + draw);
        });
    }
}
