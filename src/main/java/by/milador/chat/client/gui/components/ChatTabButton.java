/*
 * Tab button that draws only a centred label, with no call to the superclass drawing. The label
 * colour shows the state: grey when the button is inactive, white when hovered and light grey
 * otherwise. The size and position are worked out again on every call from the current chat width
 * option, so no state is kept between frames.
 */
package by.milador.chat.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class ChatTabButton extends Button {

    public ChatTabButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);
    }

    @Override
    public void m_6305_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        // Hover is worked out from the raw bounds rather than from inherited state; the right and
        // bottom edges are exclusive.
        boolean hovered = mouseX >= this.f_93620_ && mouseY >= this.f_93621_ &&
                mouseX < this.f_93620_ + this.f_93618_ && mouseY < this.f_93621_ + this.f_93619_;

        int textColor;

        // The screen mixin clears this flag for the selected tab, so grey marks the current chat.
        if (!this.f_93623_) {
            textColor = 0x555555;
        } else if (hovered) {
            textColor = 0xFFFFFF;
        } else {
            textColor = 0xE0E0E0;
        }

        // The matching pop at the end keeps the translate and scale below from leaking into later
        // drawing.
        poseStack.m_85836_();

        // Получаем значение ширины чата из настроек
        double widthSetting = Minecraft.m_91087_().f_91066_.m_232113_().m_231551_();

        // Преобразуем его в ширину чата в пикселях
        int chatWidth = Mth.m_14107_(widthSetting * 280.0 + 40.0);

        // Масштаб текста от 0.3 до 0.85 в зависимости от ширины чата
        float scale = Mth.m_14036_((chatWidth - 40.0f) / 280.0f, 0.0f, 1.0f);
        // Example: a width setting of 1.0 gives chatWidth 320, t = 1.0 and scale 0.85; a setting
        // of 0.5 gives 180, t = 0.5 and scale 0.575.
        scale = Mth.m_14179_(scale, 0.30f, 0.85f);

        // Размеры текста с учётом масштаба
        String text = this.m_6035_().getString();
        int textWidth = font.m_92895_(text);
        float scaledTextWidth = textWidth * scale;
        // 8 is used as the unscaled line height of the font.
        float scaledTextHeight = 8 * scale;

        // Корректируем позицию текста по центру с масштабом
        float textX = this.f_93620_ + (this.f_93618_ - scaledTextWidth) / 2f;
        // Centring uses the scaled size because the text is drawn at 0,0 after the translate and
        // scale.
        float textY = this.f_93621_ + (this.f_93619_ - scaledTextHeight) / 2f;

        // Смещаем систему координат под текст и масштабируем
        poseStack.m_85837_(textX, textY, 0);
        poseStack.m_85841_(scale, scale, 1.0f);

        // Рисуем текст уже в масштабированной системе
        font.m_92750_(poseStack, text, 0, 0, textColor);

        // Возвращаем систему координат
        poseStack.m_85849_();
    }
}
