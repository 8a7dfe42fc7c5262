/*
 * Shared palette for the custom menu screens: packed ARGB integers for fills, borders, text and
 * shadows, plus ChatFormatting aliases for styling chat components.
 */
package by.milador.addons.client.menu;

import net.minecraft.ChatFormatting;

public final class Colors {
    /**
     * Each value is 0xAARRGGBB, and an alpha byte of FF is fully opaque, so these fills hide
     * whatever lies beneath.
     */
    public static final int BG_MAIN = 0xFF262C38;
    public static final int BG_PANEL = 0xFF142030;
    public static final int BORDER = 0xFF121D2B;
    public static final int TAB_BG = 0xFF2B3142;
    public static final int BAR_BG = 0xFF1F2531;
    public static final int DIVIDER = 0xFF2C3444;
    public static final int SEARCH_BG = 0xFF1E2532;
    public static final int LIST_BG = 0xFF1B2230;
    public static final int ICON_BG = 0xFF1C2330;
    public static final int ROW_BG = 0xFF222A38;
    public static final int ROW_HOVER = 0xFF2E3545;
    public static final int PRESET_BG = 0xFF2C3344;
    public static final int PRESET_SEL = 0xFF3B4254;
    public static final int TOGGLE_ON = 0xFF3A8F4A;
    public static final int TOGGLE_OFF = 0xFF8F3A3A;
    public static final int BAR_FILL = 0xFF4CA1B8;
    public static final int BAR_FULL = 0xFF4CAF50;
    public static final int TEXT_MAIN = 0xFFE0E0E0;
    public static final int TEXT_SUB = 0xFF80C0C0;
    public static final int TEXT_STAT = 0xFFC0C0FF;
    public static final int TEXT_ACCENT = 0xFFFF66CC;
    /**
     * Alpha 0x28 is 40 of 255, about 16%, so these white and black overlays only tint what they
     * cover.
     */
    public static final int TAB_HI = 0x28FFFFFF;
    public static final int TAB_SH = 0x28000000;
    /**
     * Black at three opacities: BF is 191/255 (about 75%), FF is opaque, 99 is 153/255 (60%).
     */
    public static final int SHADOW_SOFT = 0xBF000000;
    public static final int SHADOW_HARD = 0xFF000000;
    public static final int SHADOW_AW = 0x99000000;

    /**
     * Enum aliases for component styling, such as the MC_GREEN or MC_DARK_AQUA the battlewill
     * screen gives ability names.
     */
    public static final ChatFormatting MC_GRAY = ChatFormatting.GRAY;
    public static final ChatFormatting MC_DARK_AQUA = ChatFormatting.DARK_AQUA;
    public static final ChatFormatting MC_DARK_GREEN = ChatFormatting.DARK_GREEN;
    public static final ChatFormatting MC_GREEN = ChatFormatting.GREEN;
    public static final ChatFormatting MC_GOLD = ChatFormatting.GOLD;
    public static final ChatFormatting MC_DARK_PURPLE = ChatFormatting.DARK_PURPLE;
    public static final ChatFormatting MC_WHITE = ChatFormatting.WHITE;
}
