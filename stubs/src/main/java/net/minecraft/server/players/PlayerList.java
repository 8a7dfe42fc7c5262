// Stand-in for the server's online players (host code the mods run in; not the real thing).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The operators (ops.json in the game), by profile id. */
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** The view distance in chunks (server.properties in the game). */
    public int m_11312_() { return 10; }

    /** The live list: add a player here to bring it online. */
    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void m_5749_(GameProfile profile) { ops.add(profile.getId()); }

    public boolean m_11303_(GameProfile profile) { return ops.contains(profile.getId()); }

    /** Sends the message to every player: in chat, or above the hotbar. */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : List.copyOf(players)) p.m_5661_(message, overlay);
    }
}
