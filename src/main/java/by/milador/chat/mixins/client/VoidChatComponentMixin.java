/*
 * Filters the visible chat by the selected tab and lets a showcased item be drawn with each chat
 * line. When the list is rebuilt, each message added again passes only if the tab is COMMON or the
 * message's first style insertion names the selected type. Messages with no recognised insertion
 * count as SERVER. A flag set at the head and cleared at the tail of the rebuild skips the log
 * call on those repeated adds. Text drawing in render goes through ShowcaseItemFeature first and
 * then through the normal shadowed draw.
 */
package by.milador.chat.mixins.client;

import by.milador.chat.client.features.ShowcaseItemFeature;
import by.milador.chat.client.states.ChatSessionState;
import by.milador.chat.common.enums.VoidChatType;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.GuiMessageTag;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatComponent.class)
public abstract class VoidChatComponentMixin {

    /**
     * These shadow the component's own methods and are called in place of the redirected calls, so
     * the normal behaviour still runs when allowed.
     */
    @Shadow protected abstract void m_240465_(Component p_240481_, @Nullable MessageSignature p_240463_, int p_240470_, @Nullable GuiMessageTag p_240472_, boolean p_240480_);
    @Shadow protected abstract void m_242648_(Component p_242675_, @Nullable GuiMessageTag p_242687_);

    @Unique
    private boolean milaDorMods$refresh = false;

    @Redirect(
            method = "refreshTrimmedMessage",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/ChatComponent;addMessage(Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/MessageSignature;ILnet/minecraft/client/GuiMessageTag;Z)V"
            )
    )
    private void filterAddMessage(ChatComponent self, Component content, @Nullable MessageSignature signature, int addedTime, @Nullable GuiMessageTag tag, boolean refreshOnly) {
        VoidChatType selected = ChatSessionState.getSelectedChat();
        boolean pass;

        // COMMON shows everything, including messages that have no insertion.
        if (selected == VoidChatType.COMMON) {
            pass = true;
        } else {
            // Example: with TRADE selected, a message whose first insertion is "TRADE" passes. One
            // with no insertion, or with "hello", maps to SERVER and is left out, so besides
            // COMMON only the SERVER tab shows it.
            pass = selected.name().equals(milaDorMods$extractInsertionType(content.m_7532_()));
        }

        // Skipping the call only leaves the message out of this rebuild of the display list.
        if (pass) {
            this.m_240465_(content, signature, addedTime, tag, refreshOnly);
        }
    }

    @Redirect(
            method = "render",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Font;drawShadow(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/util/FormattedCharSequence;FFI)I")
    )
    private int interceptDrawShadow(Font font, PoseStack poseStack, FormattedCharSequence text, float x, float y, int color) {
        // The feature gets the line's sequence, position and colour before the text itself is
        // drawn.
        ShowcaseItemFeature.renderItemForMessage(poseStack, text, x, y, color);
        // The original draw is made here so its return value still reaches render.
        return font.m_92744_(poseStack, text, x, y, color);
    }

    @Redirect(
            method = "addMessage(Lnet/minecraft/network/chat/Component;Lnet/minecraft/network/chat/MessageSignature;ILnet/minecraft/client/GuiMessageTag;Z)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/ChatComponent;logChatMessage(Lnet/minecraft/network/chat/Component;Lnet/minecraft/client/GuiMessageTag;)V")
    )
    private void skipLogDuringRefresh(ChatComponent self, Component content, @Nullable GuiMessageTag tag) {
        // Outside a rebuild the message is logged as usual; during one, the logging step is
        // skipped.
        if (!this.milaDorMods$refresh) {
            m_242648_(content, tag);
        }
    }

    /**
     * The HEAD and TAIL injections bracket the rebuild, so the flag is set for every add it makes.
     */
    @Inject(method = "refreshTrimmedMessage", at = @At("HEAD"))
    private void markRefreshEnter(CallbackInfo ci) {
        milaDorMods$refresh = true;
    }

    @Inject(method = "refreshTrimmedMessage", at = @At("TAIL"))
    private void markRefreshExit(CallbackInfo ci) {
        milaDorMods$refresh = false;
    }

    @Unique
    @NotNull
    private String milaDorMods$extractInsertionType(FormattedCharSequence seq) {
        // A one-element array lets the lambda store a value, because captured locals must be
        // effectively final.
        final String[] result = {null};
        // Берём первую вставку (insertion) из стилей сообщения
        seq.m_13731_((index, style, codePoint) -> {
            String lambdaInsertion = style.m_131189_();
            if (lambdaInsertion != null) {
                result[0] = lambdaInsertion;
                // Returning false stops the visit at the first insertion, so later styles are
                // ignored.
                return false;
            }
            return true;
        });
        String insertion = result[0];
        if (insertion != null) {
            try {
                // valueOf serves only as a membership test; any string that is not an exact,
                // case-sensitive constant name throws and falls back to SERVER.
                VoidChatType.valueOf(insertion);
                return insertion;
            } catch (IllegalArgumentException e) {
                return "SERVER";
            }
        }
        return "SERVER";
    }
}
