/*
 * Client-to-server packet with a slot index and a container id, both final through the value
 * annotation, passed to the server-side invoker on receipt. The server posts the item in that slot
 * of the sender's open menu to everyone's chat, where hovering it shows the item.
 */
package by.milador.chat.common.packets;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import ru.justagod.cutter.invoke.Invoke;

@Value
@ElegantPacket
public class ShowCasePacket implements ClientToServerPacket {
    int slot;
    int containerId;

    @Override
    public void onReceive(ServerPlayer serverPlayer) {
        Invoke.server(
                () -> {
                    AbstractContainerMenu menu = serverPlayer.f_36096_;
                    if (menu.f_38840_ != this.containerId || this.slot < 0 || this.slot >= menu.f_38839_.size()) {
                        return;
                    }
                    ItemStack stack = menu.m_38853_(this.slot).m_7993_();
                    if (stack.m_41619_()) {
                        return;
                    }
                    Component line = Component.m_237113_("<").m_7220_(serverPlayer.m_5446_())
                            .m_7220_(Component.m_237113_("> ")).m_7220_(stack.m_41611_());
                    serverPlayer.f_8924_.m_6846_().m_240416_(line, false);
                }
        );
    }
}
