// Stand-in for the game options (host code the mods run in; not the real thing).
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    private final OptionInstance<Double> chatWidth = new OptionInstance<>(1.0);
    private final OptionInstance<Double> textBackgroundOpacity = new OptionInstance<>(0.5);
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");

    public OptionInstance<Double> m_232113_() { return chatWidth; }
    public OptionInstance<Double> m_232104_() { return textBackgroundOpacity; }
}
