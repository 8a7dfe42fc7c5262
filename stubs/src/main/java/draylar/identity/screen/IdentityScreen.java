// Stand-in for a shape-shifting host mod's selection screen (host code the mods run in; not the real thing).
package draylar.identity.screen;

import draylar.identity.screen.widget.PlayerWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class IdentityScreen extends Screen {
    public IdentityScreen() { super(Component.m_237119_()); }

    @Override
    protected void m_7856_() {
        m_142416_(new PlayerWidget(f_96543_ / 2 - 10, 10, 20, 20));
    }
}
