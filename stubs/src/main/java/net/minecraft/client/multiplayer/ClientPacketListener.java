// Stand-in for the client's connection to the server (host code the mods run in; not the real thing).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

/** Keeps what the client sends, in order. */
public class ClientPacketListener {
    public final List<Packet<?>> sent = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();
    public final List<String> commands = new ArrayList<>();

    public void m_104955_(Packet<?> packet) { sent.add(packet); }
}
