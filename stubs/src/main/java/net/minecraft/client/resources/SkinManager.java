// Stand-in for the skin texture manager (host code the mods run in; not the real thing).
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    /** Textures registered so far: location -> where it is downloaded from. */
    public final Map<ResourceLocation, String> textures = new HashMap<>();
    /** Textures known per player, handed out by registerSkins. */
    public final Map<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> profiles = new HashMap<>();

    /** Registers the texture under a location derived from its URL, and returns the location. */
    public ResourceLocation m_118825_(MinecraftProfileTexture tex, MinecraftProfileTexture.Type type) {
        ResourceLocation loc = new ResourceLocation("minecraft", type.name().toLowerCase() + "s/" + Integer.toHexString(tex.getUrl().hashCode()));
        textures.put(loc, tex.getUrl());
        return loc;
    }

    /** Registers the player's known textures and reports each to the callback. */
    public void registerSkins(GameProfile profile, SkinTextureCallback cb, boolean requireSecure) {
        profiles.getOrDefault(profile, Map.of()).forEach((type, tex) -> cb.m_118856_(type, m_118825_(tex, type), tex));
    }

    public interface SkinTextureCallback {
        void m_118856_(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture);
    }
}
