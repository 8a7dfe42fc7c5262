// Stand-in for the networking library's dispatch: packets go through their serializer's bytes and reach the other side in-process (host code the mods run in; not the real thing).
package stubs.host.network;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.PacketProviderMark;
import hohserg.elegant.networking.impl.SerializerMark;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class PacketBus {
    /** Packets sent to players other than the client's own, by target player UUID. */
    public static final Map<UUID, List<ServerToClientPacket>> OTHERS = new HashMap<>();
    private static final Map<Class<?>, ISerializer<Object>> SERIALIZERS = new HashMap<>();

    private PacketBus() {
    }

    @SuppressWarnings("unchecked")
    static synchronized ISerializer<Object> serializer(Class<?> packetClass) {
        return SERIALIZERS.computeIfAbsent(packetClass, c -> {
            try {
                // The mods name a packet's provider and serializer <Packet>Provider and <Packet>Serializer.
                Class<?> p = Class.forName(c.getName() + "Provider", true, c.getClassLoader());
                var pc = p.getDeclaredConstructor();
                pc.setAccessible(true);
                if (!p.isAnnotationPresent(PacketProviderMark.class) || ((IPacketProvider) pc.newInstance()).getPacketClass() != c)
                    throw new IllegalStateException("No @PacketProviderMark provider for " + c.getName());
                Class<?> s = Class.forName(c.getName() + "Serializer", true, c.getClassLoader());
                SerializerMark mark = s.getAnnotation(SerializerMark.class);
                if (mark == null || mark.packetClass() != c) throw new IllegalStateException("No @SerializerMark for " + c.getName() + " on " + s.getName());
                var ctor = s.getDeclaredConstructor();
                ctor.setAccessible(true);
                return (ISerializer<Object>) ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No serializer for " + c.getName(), e);
            }
        });
    }

    /** Writes the packet to bytes and reads a fresh copy back, as the wire would. */
    @SuppressWarnings("unchecked")
    public static <T> T roundTrip(T packet) {
        ISerializer<Object> s = serializer(packet.getClass());
        ByteBuf buf = Unpooled.buffer();
        try {
            s.serialize(packet, buf);
            T copy = (T) s.unserialize(buf);
            if (buf.isReadable()) throw new IllegalStateException(buf.readableBytes() + " unread bytes in " + packet.getClass().getName());
            return copy;
        } finally {
            buf.release();
        }
    }

    public static void toServer(ClientToServerPacket packet) {
        ClientToServerPacket copy = roundTrip(packet);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft mc = Minecraft.m_91087_();
        if (server == null || mc == null || mc.f_91074_ == null) throw new IllegalStateException("No server or client player to carry " + packet);
        ServerPlayer sender = server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (sender == null) throw new IllegalStateException("Client player is not on the server: " + mc.f_91074_.m_20148_());
        copy.onReceive(sender);
    }

    public static void toClient(ServerToClientPacket packet, ServerPlayer target) {
        ServerToClientPacket copy = roundTrip(packet);
        Minecraft mc = Minecraft.m_91087_();
        UUID id = target.m_20148_();
        if (mc != null && mc.f_91074_ != null && id.equals(mc.f_91074_.m_20148_())) copy.onReceive(mc);
        else synchronized (OTHERS) { OTHERS.computeIfAbsent(id, k -> new ArrayList<>()).add(copy); }
    }
}
