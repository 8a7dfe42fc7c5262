// Stand-in for the game server: players, levels, resources (host code the mods run in; not the real thing).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public final ResourceManager.Simple resources = ResourceManager.Simple.dataPacks(MinecraftServer.class.getClassLoader());

    /** The world folder: saved data and player files. */
    public final Path worldDir;

    public MinecraftServer() { this(Path.of("world")); }

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        ResourceKey<Level> overworld = new ResourceKey<>(new ResourceLocation("overworld"));
        levels.put(overworld, new ServerLevel(this, overworld));
        try {
            resources.addWorldPacks(worldDir.resolve("datapacks"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public ServerLevel m_129783_() { return levels.values().iterator().next(); }

    public PlayerList m_6846_() { return playerList; }

    /** The level ops get (op-permission-level in server.properties, 4 by default). */
    public int m_7022_() { return 4; }

    public int m_129944_(GameProfile profile) { return playerList.m_11303_(profile) ? m_7022_() : 0; }

    public ResourceManager m_177941_() { return resources; }
}
