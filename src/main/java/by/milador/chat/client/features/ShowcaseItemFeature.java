/*
 * Shows an item in chat. In a container screen, the showcase key over a filled slot asks the
 * server to post that slot's item. Draws the icon of a showcased item before a chat line. A line
 * carries an item when one of its styles has a show-item hover event; other lines draw nothing
 * here.
 */
package by.milador.chat.client.features;

import by.milador.chat.Main;
import by.milador.chat.client.binding.ModKeyBindings;
import by.milador.chat.common.packets.ShowCasePacket;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Main.MODID, value = Dist.CLIENT)
public final class ShowcaseItemFeature {
    private ShowcaseItemFeature() {
    }

    @SubscribeEvent
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;
        if (!ModKeyBindings.SHOWCASE_ITEM.isActiveAndMatches(InputConstants.m_84827_(event.getKeyCode(), event.getScanCode()))) return;
        Slot slot = screen.getSlotUnderMouse();
        if (slot == null || !slot.m_6657_()) return;
        new ShowCasePacket(slot.f_40219_, screen.m_6262_().f_38840_).sendToServer();
        event.setCanceled(true);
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
