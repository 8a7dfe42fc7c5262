// Stand-in for the client's own player (host code the mods run in; not the real thing).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.ProfilePublicKey;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile, ProfilePublicKey key) { super(level, profile, key); }

    /** The client's copy of the inventory: the server player's stacks, copied in as the server's slot updates would bring them. */
    @Override public Inventory m_150109_() {
        Inventory inv = super.m_150109_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sp = server == null ? null : server.m_6846_().m_11259_(m_20148_());
        if (sp != null) for (int i = 0; i < inv.f_35974_.size(); i++) inv.f_35974_.set(i, sp.m_150109_().f_35974_.get(i).m_41777_());
        return inv;
    }

    /** A message for the client's own player goes to its chat (the action bar is not kept). */
    @Override public void m_5661_(Component message, boolean actionBar) {
        if (!actionBar) Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }
}
