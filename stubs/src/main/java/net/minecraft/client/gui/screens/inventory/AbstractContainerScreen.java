// Stand-in for a screen showing a container menu (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.server.ServerLifecycleHooks;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected final Inventory playerInventory;
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    /** The slot under the mouse at the last render. */
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        f_97732_ = menu;
        playerInventory = inv;
    }

    @Override public T m_6262_() { return f_97732_; }

    @Override protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(PoseStack ps, float pt, int mouseX, int mouseY);

    /** Labels, drawn relative to the container's top-left corner. */
    protected void m_7027_(PoseStack ps, int mouseX, int mouseY) { f_96547_.m_92889_(ps, f_96539_, 8, 6, 0x404040); }

    /** Tooltip of what is under the mouse; the stand-in draws none. */
    protected void m_7025_(PoseStack ps, int mouseX, int mouseY) {}

    @Override public void m_6305_(PoseStack ps, int mouseX, int mouseY, float pt) {
        m_7286_(ps, pt, mouseX, mouseY);
        super.m_6305_(ps, mouseX, mouseY, pt);
        f_97734_ = null;
        for (Slot s : f_97732_.f_38839_) {
            int x = f_97735_ + s.f_40220_, y = f_97736_ + s.f_40221_;
            f_96542_.m_115203_(s.m_7993_(), x, y);
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) f_97734_ = s;
        }
        ps.m_85836_();
        ps.m_85837_(f_97735_, f_97736_, 0);
        m_7027_(ps, mouseX, mouseY);
        ps.m_85849_();
    }

    public Slot getSlotUnderMouse() { return f_97734_; }

    /** Closing tells the server, which goes back to the player's inventory menu. */
    @Override public void m_7379_() {
        ServerPlayer sp = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(f_96541_.f_91074_.m_20148_());
        if (sp != null) sp.f_36096_ = sp.f_36095_;
        super.m_7379_();
    }

    @Override public void tick() { m_181908_(); }

    protected void m_181908_() {}
}
