/*
 * Draws the icon of a showcased item before a chat line. A line carries an item when one of its
 * styles has a show-item hover event; other lines draw nothing here.
 */
package by.milador.chat.client.features;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class ShowcaseItemFeature {
    private ShowcaseItemFeature() {
    }

    public static void renderItemForMessage(PoseStack poseStack, FormattedCharSequence text, float x, float y, int color) {
        final ItemStack[] shown = {ItemStack.f_41583_};
        text.m_13731_((index, style, codePoint) -> {
            HoverEvent hover = style.m_131186_();
            HoverEvent.ItemStackInfo info = hover == null ? null : hover.m_130823_(HoverEvent.Action.f_130832_);
            if (info == null) return true;
            shown[0] = info.m_130898_();
            return false;
        });
        if (!shown[0].m_41619_()) {
            Minecraft.m_91087_().m_91291_().m_115203_(shown[0], (int) x - 18, (int) y - 4);
        }
    }
}
