/*
 * Replaces SkinManager.registerSkins with a staged flow: the incoming call is cancelled, URL
 * lookups run as a task on the Util.m_183991_() executor, and the results go back through two
 * tasks on the Minecraft.m_91087_() executor. The first reruns registerSkins with the ThreadLocal
 * flag set so this injection lets it pass, forwarding the game's events except those a custom
 * texture will replace. The second registers the custom textures and reports them to the same
 * callback.
 */
package by.milador.skins.mixins;

import by.milador.skins.client.utils.VoidSkinUtils;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkinManager.class)
public abstract class VoidSkinManagerMixin {

    @Shadow
    public abstract ResourceLocation m_118825_(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type);

    /** Set while the game's own registration runs for the types that have no custom texture. */
    @Unique
    private static final ThreadLocal<Boolean> voidskins$gamePass = ThreadLocal.withInitial(() -> false);

    @Inject(method = "registerSkins(Lcom/mojang/authlib/GameProfile;Lnet/minecraft/client/resources/SkinManager$SkinTextureCallback;Z)V", at = @At("HEAD"), cancellable = true)
    private void injectCustomSkin(GameProfile profile, SkinManager.SkinTextureCallback cb, boolean requireSecure, CallbackInfo ci) {
        if (voidskins$gamePass.get()) return;
        // The game's registration runs only once the custom textures are known (below), so it
        // can never finish after them and overwrite them.
        ci.cancel();
        // Null id or name become empty strings, so the lookups never get null; in DIRECT mode with
        // useUuid, a null id yields a path ending in skins/.png.
        final String uuid = (profile.getId() != null) ? profile.getId().toString() : "";
        final String name = (profile.getName() != null) ? profile.getName() : "";

        // все I/O — строго вне главного игрового треда
        Util.m_183991_().execute(() -> {
            // An IOException from these lookups ends this task before either client task is
            // queued, so cb is never called for this profile.
            String skinUrl = VoidSkinUtils.skinUrl(uuid, name);
            String capeUrl = VoidSkinUtils.capeUrl(uuid, name);
            String model   = VoidSkinUtils.modelHint(uuid, name);
            boolean customSkin = skinUrl != null && !skinUrl.isBlank(), customCape = capeUrl != null && !capeUrl.isBlank();

            Minecraft.m_91087_().execute(() -> {
                // The flag is cleared in finally so that an exception in the game pass cannot
                // leave later calls on this thread bypassing the injection.
                voidskins$gamePass.set(true);
                try {
                    ((SkinManager) (Object) this).registerSkins(profile, (type, loc, tex) -> {
                        // && binds before ||, so with a custom skin but no custom cape the game's
                        // SKIN event is dropped and its CAPE event forwarded.
                        if (!(type == MinecraftProfileTexture.Type.SKIN && customSkin || type == MinecraftProfileTexture.Type.CAPE && customCape))
                            cb.m_118856_(type, loc, tex);
                    }, requireSecure);
                } finally {
                    voidskins$gamePass.set(false);
                }
            });

            if (!customSkin && !customCape) {
                return;
            }

            // регистрация текстур — только в client thread
            Minecraft.m_91087_().execute(() -> {
                if (customSkin) {
                    // Map.of accepts no null value, hence the separate empty map when there is no
                    // model hint.
                    Map<String, String> props = (model != null) ? Map.of("model", model) : Map.of();
                    MinecraftProfileTexture skin = new MinecraftProfileTexture(skinUrl, props);
                    ResourceLocation skinLoc = this.m_118825_(skin, MinecraftProfileTexture.Type.SKIN);
                    cb.m_118856_(MinecraftProfileTexture.Type.SKIN, skinLoc, skin);
                }
                if (customCape) {
                    MinecraftProfileTexture cape = new MinecraftProfileTexture(capeUrl, Map.of());
                    ResourceLocation capeLoc = this.m_118825_(cape, MinecraftProfileTexture.Type.CAPE);
                    cb.m_118856_(MinecraftProfileTexture.Type.CAPE, capeLoc, cape);
                }
            });
        });
    }
}
