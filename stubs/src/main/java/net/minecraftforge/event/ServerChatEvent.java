// Stand-in for Forge's ServerChatEvent: a chat line a player sent, before the server shows it (host code the mods run in; not the real thing).
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Cancelling it keeps the line from every player; the message set here is what they see after the sender's name. */
@Cancelable
public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final String rawText;
    private Component message;

    public ServerChatEvent(ServerPlayer player, String rawText, Component message) {
        this.player = player;
        this.rawText = rawText;
        this.message = message;
    }

    public ServerPlayer getPlayer() { return player; }

    public String getUsername() { return player.m_36316_().getName(); }

    public String getRawText() { return rawText; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }
}
