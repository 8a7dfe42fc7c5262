// Stand-in for a player on the server; what is sent to it lands in its connection (host code the mods run in; not the real thing).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile, null);
        f_8924_ = server;
        f_8906_.f_9743_ = this;
    }

    @Override public int m_8088_() { return f_8924_.m_129944_(m_36316_()); }

    @Override public void m_213846_(Component message) { f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false)); }

    @Override public void m_5661_(Component message, boolean actionBar) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, actionBar));
    }
}
