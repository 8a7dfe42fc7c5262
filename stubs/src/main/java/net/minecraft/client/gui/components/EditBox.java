// Stand-in for a text field (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int cursor, maxLength = 32, frame;
    private boolean bordered = true;
    public boolean editable = true;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    public String m_94155_() { return value; }

    public void m_94144_(String s) {
        if (!filter.test(s)) return;
        value = s.length() > maxLength ? s.substring(0, maxLength) : s;
        cursor = value.length();
        changed();
    }

    public void m_94153_(Predicate<String> f) { filter = f; }
    public void m_94151_(Consumer<String> r) { responder = r; }
    public void m_94182_(boolean b) { bordered = b; }
    public void m_94120_() { frame++; }

    public void m_94199_(int max) {
        maxLength = max;
        if (value.length() > max) { value = value.substring(0, max); cursor = Math.min(cursor, max); changed(); }
    }

    public boolean m_94213_() { return f_93624_ && focused && editable; }

    private void changed() { if (responder != null) responder.accept(value); }

    /** Puts s at the cursor if the result fits and passes the filter. */
    public void insertText(String s) {
        String next = value.substring(0, cursor) + s + value.substring(cursor);
        // Text that does not fit is dropped whole, and there is no selection to replace, whereas
        // the game's box trims the insertion to the room left and replaces the selection.
        if (next.length() > maxLength || !filter.test(next)) return;
        value = next;
        cursor += s.length();
        changed();
    }

    private void delete(int from, int to) {
        if (from < 0 || to > value.length() || from >= to) return;
        String next = value.substring(0, from) + value.substring(to);
        if (!filter.test(next)) return;
        value = next;
        cursor = from;
        changed();
    }

    @Override public boolean focus(boolean f) { focused = f && f_93624_; return focused; }

    @Override public boolean m_6375_(double x, double y, int button) {
        boolean in = f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
        focus(in);
        if (in && button == 0) cursor = Math.max(0, Math.min(value.length(), (int) (x - f_93620_ - (bordered ? 4 : 0)) / Font.CHAR_W));
        return in;
    }

    @Override public boolean m_5534_(char c, int mods) {
        if (!m_94213_() || c < ' ' || c == 127 || c == '\u00a7') return false;
        insertText(String.valueOf(c));
        return true;
    }

    @Override public boolean m_7933_(int key, int scancode, int mods) {
        if (!m_94213_()) return false;
        // The modifier bits are ignored, so there is no selection, clipboard or word-wise movement
        // as in the game's box.
        switch (key) {
            case GLFW.GLFW_KEY_BACKSPACE -> delete(cursor - 1, cursor);
            case GLFW.GLFW_KEY_DELETE -> delete(cursor, cursor + 1);
            case GLFW.GLFW_KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case GLFW.GLFW_KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case GLFW.GLFW_KEY_HOME -> cursor = 0;
            case GLFW.GLFW_KEY_END -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override protected void renderButton(PoseStack ps, int mouseX, int mouseY) {
        if (bordered) {
            m_93172_(ps, f_93620_ - 1, f_93621_ - 1, f_93620_ + f_93618_ + 1, f_93621_ + f_93619_ + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            m_93172_(ps, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, 0xFF000000);
        }
        int tx = f_93620_ + (bordered ? 4 : 0), ty = f_93621_ + (bordered ? (f_93619_ - 8) / 2 : 0);
        // The whole value is drawn from its start, while the game's box scrolls to keep the cursor
        // in view and clips text to the box width.
        font.m_92883_(ps, value, tx, ty, editable ? 0xE0E0E0 : 0x707070);
        if (focused && frame / 6 % 2 == 0) m_93172_(ps, tx + cursor * Font.CHAR_W, ty - 1, tx + cursor * Font.CHAR_W + 1, ty + 10, 0xFFD0D0D0);
    }
}
