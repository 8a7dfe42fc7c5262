/*
 * Starts a local skin server over a temp folder and joins one player per skin source setting,
 * checking which texture URLs the skins command reports. DIRECT builds skin and cape URLs from the
 * player's name, or from the UUID when the last argument is true. JSON reads a per-player profile
 * file whose URL has %s filled with the name, and NONE gives no textures.
 */
package by.milador.skins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.host.Game;
import stubs.host.commands.SkinsCommands;

class SkinSourceTest {
    @Test
    void skinsComeFromTheSourceTheServerSends(@TempDir Path dir) throws Exception {
        Game.boot(System.out);
        Files.createDirectories(dir.resolve("profiles"));
        // The server's reply gives its base URL, which every URL below is built on.
        String base = Game.run("skinserver " + dir + " 0").trim().replace("skin server at ", "");
        Files.writeString(dir.resolve("profiles/SknJson.json"), "{\"assets\":{\"skin\":{\"url\":\"" + base
                + "skins/j.png\",\"metadata\":{\"model\":\"slim\"}},\"cape\":{\"url\":\"" + base + "capes/j.png\"}}}");

        Game.run("skinsource DIRECT " + base + " false");
        Game.join("SknName");
        // The player's own game textures are registered too, but never over the custom ones.
        SkinsCommands.SKINS.profiles.put(Minecraft.m_91087_().f_91074_.m_36316_(), Map.of(
                MinecraftProfileTexture.Type.SKIN, new MinecraftProfileTexture(base + "game/skin.png", Map.of())));
        String byName = Game.run("skins SknName");
        assertTrue(byName.contains("SKIN") && byName.contains(base + "skins/SknName.png"), byName);
        assertTrue(SkinsCommands.SKINS.textures.get(Minecraft.m_91087_().f_91074_.skin).endsWith("skins/SknName.png"), byName);
        assertTrue(byName.contains(base + "capes/SknName.png"), byName);
        String render = Game.run("render");
        // The cape must be drawn from a texture under minecraft:capes/ with the light value and
        // blending shown.
        assertTrue(render.contains("cape texture minecraft:capes/") && render.contains("cloak light 15728880 blend"), render);

        Game.run("skinsource DIRECT " + base + " true");
        String id = Game.join("SknUuid").m_20148_().toString();
        String byUuid = Game.run("skins SknUuid");
        assertTrue(byUuid.contains(base + "skins/" + id + ".png") && byUuid.contains(base + "capes/" + id + ".png"), byUuid);

        Game.run("skinsource JSON " + base + "profiles/%s.json false");
        Game.join("SknJson");
        String json = Game.run("skins SknJson");
        assertTrue(json.contains(base + "skins/j.png model slim") && json.contains(base + "capes/j.png"), json);

        Game.run("skinsource NONE " + base + " false");
        Game.join("SknNone");
        assertEquals("", Game.run("skins SknNone"));
    }
}
