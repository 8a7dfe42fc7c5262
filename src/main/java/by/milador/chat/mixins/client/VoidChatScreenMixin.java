/*
 * Adds a row of channel tabs above the chat input, draws a background strip behind it, and puts
 * the selected channel's prefix on outgoing messages. Tabs are built at the end of init from every
 * chat type, dropping ADMIN unless the session state allows it, and are built again on resize.
 * Pressing a tab stores its type both here and in ChatSessionState, refreshes the chat component
 * and updates which button is disabled. Each new screen starts from the tab saved in the session
 * state.
 */
package by.milador.chat.mixins.client;

import by.milador.chat.client.gui.components.ChatTabButton;
import by.milador.chat.client.states.ChatSessionState;
import by.milador.chat.common.enums.VoidChatType;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatScreen.class)
public abstract class VoidChatScreenMixin extends Screen {

    @Shadow protected EditBox f_95573_;

    @Shadow public abstract boolean m_241797_(String p_241567_, boolean p_241497_);

    /**
     * Every chat type in declaration order, including ADMIN even when its button is hidden.
     */
    @Unique
    private final List<VoidChatType> milaDorMods$tabs = List.of(VoidChatType.values());
    /**
     * Copied from the session state when the screen object is created, so a reopened chat keeps
     * the last chosen tab.
     */
    @Unique
    private VoidChatType milaDorMods$selectedTab = ChatSessionState.getSelectedChat();
    @Unique
    private final List<Button> milaDorMods$tabButtons = new ArrayList<>();

    protected VoidChatScreenMixin(Component component) {
        super(component);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // Cleared first so that running init again does not leave old buttons at the front of the
        // list, which would misalign the highlight indices.
        milaDorMods$tabButtons.clear();
        // Считаем, какая сейчас ширина текста чата
        double chatWidthScale = Minecraft.m_91087_().f_91066_.m_232113_().m_231551_();
        // Преобразуем в ширину в пикселях (стандартная логика Minecraft: от 40 до 320)
        int chatTextWidth = Mth.m_14107_(chatWidthScale * 280 + 40);

        // Полная ширина окна чата с отступами
        int totalChatWidth = chatTextWidth + 12;
        int x = 0;
        // Tabs start at the left edge, 28 pixels above the input box's y, and are 16 pixels tall.
        int y = this.f_95573_.f_93621_ - 28;
        // Фильтруем вкладки: убираем ADMIN, если не в админском чате
        List<VoidChatType> visibleTabs = milaDorMods$tabs.stream()
                .filter(type -> type != VoidChatType.ADMIN || ChatSessionState.isAdminChat())
                .toList();

        int tabCount = visibleTabs.size();
        int spacing = 2;
        int totalSpacing = spacing * (tabCount - 1);

        // Ширина каждой вкладки зависит от текущей ширины окна
        int tabWidth = (totalChatWidth - totalSpacing) / tabCount;

        for (int i = 0; i < tabCount; i++) {
            VoidChatType type = visibleTabs.get(i);
            int tabX = x + i * (tabWidth + spacing);

            // The lambda captures this loop's type, so each button selects its own channel.
            Button button = new ChatTabButton(tabX, y, tabWidth, 16, type.getDisplayName(), btn -> {
                milaDorMods$selectedTab = type;
                ChatSessionState.setSelectedChat(type);
                ChatComponent chat = Minecraft.m_91087_().f_91065_.m_93076_();
                // Called after the selection is stored, so any filtering this refresh triggers
                // sees the new tab.
                chat.m_93769_();
                milaDorMods$updateTabHighlight();
            });

            this.m_142416_(button);
            milaDorMods$tabButtons.add(button);
        }

        // Applies the starting highlight for the tab read from the session state.
        milaDorMods$updateTabHighlight();
    }

    @Inject(method = "resize", at = @At("TAIL"))
    private void onResize(Minecraft mc, int width, int height, CallbackInfo ci) {
        // Drops old button references before the screen is set up again at the new size; the full
        // setup clears the old widgets first, and the typed text is carried over.
        milaDorMods$tabButtons.clear();
        String typed = this.f_95573_.m_94155_();
        this.m_6575_(mc, width, height);
        this.f_95573_.m_94144_(typed);
    }

    /**
     * Runs at the head of render, so the strip is drawn before the screen's own content.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private void onRender(PoseStack poseStack, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Считаем, какая сейчас ширина текста чата
        double chatWidthScale = Minecraft.m_91087_().f_91066_.m_232113_().m_231551_();
        // Преобразуем в ширину в пикселях (стандартная логика Minecraft: от 40 до 320)
        int chatTextWidth = Mth.m_14107_(chatWidthScale * 280 + 40);

        // Полная ширина окна чата с отступами
        int totalChatWidth = chatTextWidth + 12;

        int x = 0;
        int y = this.f_95573_.f_93621_ - 28;
        int height = 16;
        // The radius shapes the bottom corners: the top rectangle spans the full width down to
        // height minus radius, the bottom band is inset by radius on both sides, and two small
        // blocks fill the upper half of each corner gap.
        int radius = 4;
        // Alpha is this option value times 255; for example, 0.5 gives alpha 127.
        double bgOpacity = Minecraft.m_91087_().f_91066_.m_232104_().m_231551_();
        int alpha = (int)(bgOpacity * 255);
        // The colour channels stay zero; shifting into the top byte can set the sign bit, which is
        // still a valid ARGB int, for example 0x7F000000 for alpha 127.
        int chatBackgroundColor = (alpha << 24);

        // Рисуем верний прямоугольник
        m_93172_(poseStack, x, y, x + totalChatWidth, y + height - radius, chatBackgroundColor);
        // Нижний прямоугольник
        m_93172_(poseStack, x + radius, y + height - radius, x + totalChatWidth - radius, y + height, chatBackgroundColor);
        // Левый нижний угол
        m_93172_(poseStack, x, y + height - radius, x + radius, y + height - radius / 2, chatBackgroundColor);
        // Правый нижний угол
        m_93172_(poseStack, x + totalChatWidth - radius, y + height - radius, x + totalChatWidth, y + height - radius / 2, chatBackgroundColor);
    }

    @Redirect(
            method = "keyPressed",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screens/ChatScreen;handleChatInput(Ljava/lang/String;Z)Z"
            )
    )
    private boolean onHandleChatInput(ChatScreen instance, String message, boolean recent) {
        String trimmed = message.trim();

        if (!trimmed.isEmpty()) {
            String finalTrimmed = trimmed;
            // Any non-empty prefix the user already typed wins over the selected tab.
            boolean hasAnyPrefix = milaDorMods$tabs.stream()
                    .anyMatch(tab -> !tab.getPrefix().isEmpty() && finalTrimmed.startsWith(tab.getPrefix()));

            // Commands starting with "/" and tabs with an empty prefix are sent unchanged.
            // Example: with TRADE selected, "  sell  " is sent as "$sell", while "!hi" stays
            // "!hi".
            if (!hasAnyPrefix && !milaDorMods$selectedTab.getPrefix().isEmpty() && !trimmed.startsWith("/")) {
                trimmed = milaDorMods$selectedTab.getPrefix() + trimmed;
            }
        }

        // Text is passed on trimmed even when no prefix is added.
        return instance.m_241797_(trimmed, recent);
    }

    @Unique
    private void milaDorMods$updateTabHighlight() {
        for (int i = 0; i < milaDorMods$tabButtons.size(); i++) {
            Button btn = milaDorMods$tabButtons.get(i);
            // Button i is paired with tab i; ADMIN is the last constant, so hiding it leaves the
            // earlier pairs aligned. The flag is false only for the selected tab, which
            // ChatTabButton draws grey.
            btn.f_93623_ = milaDorMods$tabs.get(i) != milaDorMods$selectedTab;
        }
    }
}
