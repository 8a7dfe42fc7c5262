// Stand-in for the game client (host code the mods run in; not the real thing).
package net.minecraft.client;

import java.net.Proxy;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Set by the host. */
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public ClientPacketListener connection = new ClientPacketListener();
    public Screen f_91080_;
    public int guiWidth = 480, guiHeight = 270;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Gui f_91065_ = new Gui(this);
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft m_91087_() { return INSTANCE; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public ClientPacketListener m_91403_() { return connection; }

    public Proxy m_91096_() { return Proxy.NO_PROXY; }

    /** Runs the task; the stand-in has a single client thread, the caller's. */
    public void execute(Runnable task) { task.run(); }

    /** Closes the current screen and opens the new one (null: back to the game). */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) {
            f_91067_.m_91602_();
            screen.m_6575_(this, guiWidth, guiHeight);
        }
    }
}
