// Stand-in for a player as the client sees it (host code the mods run in; not the real thing).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.ProfilePublicKey;

public abstract class AbstractClientPlayer extends Player {
    /** Skin and cape textures, set once the skin manager has them (cape: null when none). */
    public ResourceLocation skin, cape;

    protected AbstractClientPlayer(ClientLevel level, GameProfile profile, ProfilePublicKey key) { super(level, profile, key); }

    public ResourceLocation m_108560_() { return skin != null ? skin : new ResourceLocation("minecraft", "textures/entity/steve.png"); }

    public ResourceLocation m_108561_() { return cape; }
}
