/*
 * A container screen that lets the player browse their learned skills, inspect one, and assign
 * skills to the three action slots of one of nine presets. Every frame, buildLayoutTree recomputes
 * all rectangles from the current selection and screen size. The draw methods then paint from
 * those rectangles and record each clickable area in hits. The mouse handlers test clicks only
 * against what the last frame recorded. The visible list comes from a cached, filtered view of the
 * player's learned skills, rebuilt when the search text, the icon filters or the learned skills
 * change. Slot changes, toggles and deletes go to the server as packets, while the local slot
 * fields are updated at once. Subclasses decide which skills appear, which can be slotted, how
 * names are styled, which icon filters exist and what the tabs do.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.api.ScreensAPI;
import by.milador.addons.client.menu.api.UILayout;
import by.milador.addons.client.menu.api.UILayout.Rect;
import by.milador.addons.client.menu.helpers.TextHelper;
import by.milador.addons.common.packets.RevokeSkillServerPacket;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.battlewill.Battewill;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.client.TensuraGUIHelper;
import com.github.manasmods.tensura.client.keybind.TensuraKeybinds;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2server.skill.RequestAbilityPresetPacket;
import com.github.manasmods.tensura.network.play2server.skill.RequestPresetSlotChangePacket;
import com.github.manasmods.tensura.util.Cached;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.lwjgl.glfw.GLFW;

/**
 * Shared base for skill selectors; concrete subclasses supply the abstract contract methods and
 * may override the filter and colour hooks.
 */
abstract class VoidBaseSelectionScreen<M extends AbstractContainerMenu> extends AbstractContainerScreen<M> {
    /**
     * COUNT_LIST is the number of list rows visible at once and drives list height, scrolling and
     * knob size; SIDE_W is the fixed width of the slots, button and detail columns.
     */
    protected static final int GLOBAL_RADIUS = 3, GLOBAL_GAP = 5, SIDE_W = 160, COUNT_LIST = 9;

    protected final Player player;
    protected UILayout layout;

    protected EditBox searchField;
    /**
     * The value is the filtered, sorted list of skills shown in the list; its index space is the
     * one used by startIndex and the "row_i" hit keys.
     */
    protected Cached<List<ManasSkill>, List<?>> filteredSkills;

    /** Ids of the selected icon filters (keys of filterIcons()). */
    protected final Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * slot1..slot3 mirror the three slots of selectedPreset and are overwritten locally on assign,
     * clear or preset switch; selectedSkill is the list or slot selection that drives the detail
     * panel and slot highlighting.
     */
    protected ManasSkill slot1, slot2, slot3, selectedSkill;
    /**
     * Zero-based preset index in the range 0..8, matching the "preset_i" hit keys.
     */
    protected int selectedPreset = 0;

    /**
     * Set only by pressing on the active scroll bar and cleared on every new click; while true,
     * drags move the list.
     */
    protected boolean scrolling = false;
    /**
     * Knob position as a fraction from 0 (top) to 1 (bottom), kept in step with startIndex by the
     * drag, wheel, search and filter handlers.
     */
    protected float scrollOffs = 0f;
    /**
     * Index into the filtered list of the first visible row; the visible rows are startIndex up to
     * startIndex + COUNT_LIST, capped by the list size.
     */
    protected int startIndex = 0;

    /**
     * Click targets from the latest render, keyed "row_i", "slot_1".."slot_3",
     * "preset_0".."preset_8", "filter_<id>", the tab ids, "toggle", "delete" and "scroll". The map
     * is cleared at the start of each render, so a target that was not drawn last frame cannot be
     * clicked.
     */
    protected final Map<String, Rect> hits = new HashMap<>();

    protected VoidBaseSelectionScreen(M menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Placeholder size only; buildLayoutTree replaces both values with the measured root size.
        this.f_97726_ = 100;
        this.f_97727_ = 210;
        this.player = playerInv.f_35978_;
    }

    /* ============================== */
    /*             Contract            */
    /* ============================== */

    /** Whether this selector supports the skill (magic-only, etc.) and shows it. */
    protected abstract boolean supports(ManasSkill skill);

    /** Whether the skill may be set into an action slot. */
    protected abstract boolean canBeSlotted(ManasSkill skill, ManasSkillInstance inst);

    /** Colors & decorations for the list/detail name. */
    protected abstract MutableComponent styledName(ManasSkill skill, MutableComponent name, @Nullable ManasSkillInstance inst);

    /** Icon-based filters shown in #filterWindow. Default: none (hide the panel). */
    protected Map<String, ResourceLocation> filterIcons() {
        return Collections.emptyMap();
    }

    /** Stable id for the skill within filterIcons(). Return null for "no icon". */
    @Nullable
    protected String iconKey(ManasSkill s) {
        return null;
    }

    /** Evaluate icon-based filters. Passes everything when no filters exist or none are selected. */
    protected boolean matchesIconFilter(ManasSkill s, Set<String> selectedIds) {
        // An absent or empty icon map, or no selection, lets every skill pass. Otherwise a skill
        // passes only if its key is among the selected ids. For example, selected {"a","b"}
        // rejects a skill keyed "c", and also rejects a skill with a null key.
        var icons = filterIcons();
        if (null == icons || icons.isEmpty()) return true;
        if (null == selectedIds || selectedIds.isEmpty()) return true;
        var k = iconKey(s);
        if (null == k) return false;
        return selectedIds.contains(k);
    }

    /**
     * Optional extra filter for the raw query.
     * If it returns true, the skill is filtered OUT.
     */
    protected Predicate<ManasSkill> queryFilter(String query) {
        // The default excludes nothing, so only the text match in baseFilter applies.
        return s -> false;
    }

    /**
     * Color for highlighted slots when a skill is selected in the list.
     */
    protected int slotHighlightColor() {
        return Colors.MC_DARK_GREEN.m_126665_();
    }

    /** Handles a click on the tab with the given id. */
    protected abstract void openTabsOnClick(String tabId);

    /** Whether the tab with the given id is drawn as selected. */
    protected abstract boolean isTabSelected(String tabId);

    /* ============================== */
    /*              Init               */
    /* ============================== */

    @Override
    protected void m_7856_() {
        // The search field is created here at a provisional position; buildLayoutTree later moves
        // and resizes it to the searchBox rectangle.
        super.m_7856_();

        // Search field
        searchField = new EditBox(this.f_96547_, this.f_97735_ + 12, this.f_97736_ + 29, 110, 12, Component.m_237119_());
        searchField.m_94182_(false);
        // Any text change jumps back to the top, so startIndex cannot point past the end of a
        // shorter filtered list.
        searchField.m_94151_(s -> { scrollOffs = 0f; startIndex = 0; });
        m_142416_(searchField);

        // Cached list of learned, supported skills that pass the current filters; rebuilt when the
        // query, the icon filters or the learned skills change
        filteredSkills = new Cached<>(() -> {
            // Learned skills are limited to supported ones and sorted by registry key for a
            // stable order. requireNonNull makes the build throw if a learned skill has no
            // registry key.
            final List<ManasSkill> skills = new ArrayList<>(
                    SkillAPI.getSkillsFrom(player)
                            .getLearnedSkills()
                            .stream()
                            .map(ManasSkillInstance::getSkill)
                            .filter(this::supports)
                            .sorted(Comparator.comparing(s -> Objects.requireNonNull(SkillAPI.getSkillRegistry().getKey(s))))
                            .toList()
            );

            // baseFilter returns true for skills to hide, so removeIf keeps only the matches
            // for the current search text.
            skills.removeIf(baseFilter(searchField.m_94155_()));
            return skills;
        }, (info) -> {
            List<?> val = List.of(searchField.m_94155_(), List.copyOf(selectedIds), SkillAPI.getSkillsFrom(player).getLearnedSkills().stream().map(ManasSkillInstance::getSkill).toList());
            // The callback flags a rebuild only when the search text, the selected icon filters or
            // the learned skills differ from those seen last time. Repeated getValue calls within a
            // frame therefore reuse the same list.
            if (!Objects.equals(info.lastCallbackReference, val)) {
                info.lastCallbackReference = val;
                info.needsUpdate = true;
            }

            return info;
        });

        // Pull preset data
        TensuraSkillCapability.getFrom(player).ifPresent(cap -> {
            this.selectedPreset = cap.getActivePreset();
            this.slot1 = cap.getSkillInPresetSlot(selectedPreset, 0);
            this.slot2 = cap.getSkillInPresetSlot(selectedPreset, 1);
            this.slot3 = cap.getSkillInPresetSlot(selectedPreset, 2);
        });

        // This must run after searchField exists, because the layout pass positions the field at
        // its end.
        buildLayoutTree();
    }

    /**
     * Returns a predicate that is true for skills to hide from the list:
     * unsupported, not learned, not matching the selected icon filters,
     * excluded by queryFilter, or not matching the text query.
     */
    protected final Predicate<ManasSkill> baseFilter(String raw) {
        // The text query is trimmed and lower-cased with Locale.ROOT. An empty or null query
        // matches every skill that survives the earlier checks.
        final String q = (raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT));
        final boolean hasQuery = !q.isEmpty();
        // queryFilter receives the raw, untrimmed text, unlike the lower-cased q used for the name
        // and key checks.
        final Predicate<ManasSkill> qf = queryFilter(raw); // subclass decides how to interpret

        return s -> {
            // must be implemented by concrete selector and support this skill
            if (!supports(s)) return true;

            // Skills the player has not learned are hidden even if supported.
            var instOpt = SkillAPI.getSkillsFrom(player).getSkill(s);
            if (instOpt.isEmpty()) return true;

            // selected icon filters
            if (!matchesIconFilter(s, selectedIds)) return true;

            // allow subclass-specific exclusions
            if (qf != null && qf.test(s)) return true;

            // If no text query, accept
            if (!hasQuery) return false;

            // default text predicate: name/key contains query
            String name = Optional.ofNullable(s.getName()).map(c -> c.getString().toLowerCase(Locale.ROOT)).orElse("");
            // The query is matched against the display name, then the key path, then the full key.
            // For example, "fire" keeps a skill named "Fire Breath", while "tensura:" keeps every
            // skill under that namespace through the full key. A skill with no registry key and no
            // name match is hidden.
            if (name.contains(q)) return false;
            ResourceLocation key = SkillAPI.getSkillRegistry().getKey(s);
            if (key == null) return true;
            if (key.m_135815_().toLowerCase(Locale.ROOT).contains(q)) return false;
            return !key.toString().toLowerCase(Locale.ROOT).contains(q);
        };
    }

    /* ============================== */
    /*            Layout Tree          */
    /* ============================== */

    protected void buildLayoutTree() {
        // A new tree is built on each call, and this runs from init and from every background
        // render. Rectangles therefore always reflect the current screen size, selection and
        // filter icons.
        this.layout = new UILayout();

        // root
        layout.add("root", 0, 0, 0, 0);
        // The root auto-sizes to its children, so the window size is whatever the panels below add
        // up to.
        layout.setAutoSize("root", true, true);
        layout.setPadding("root", 0, 0, 0, 0); // root container padding

        // slots window & main window
        layout.addChild("root", "slotsWindow", 0, 0, SIDE_W, 0);
        layout.setAutoSize("slotsWindow", false, true);
        layout.setPadding("slotsWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);

        // The main window sits GLOBAL_GAP to the right of the fixed-width slots column.
        layout.addRightOf("root", "slotsWindow", "mainWindow", GLOBAL_GAP, 0, 0);
        layout.setAutoSize("mainWindow", true, true);
        layout.setPadding("mainWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);

        // ---- TabBar (inline): 5 tabs row anchored above mainWindow ----
        layout.addChild("mainWindow", "tabBar", 0, -18, 0, 18);
        layout.setAutoSize("tabBar", true, false);
        layout.setMinSize("tabBar", 0, 18);

        // Build 5 tabs as children of tabBar
        addTab("tabBack",     Component.m_237115_("void.tab.back"));
        addTabRightOf("tabBack",     "tabSkills",    Component.m_237115_("void.tab.skills"));
        addTabRightOf("tabSkills",   "tabMagic",     Component.m_237115_("void.tab.magic"));
        addTabRightOf("tabMagic",    "tabBattle",    Component.m_237115_("void.tab.battle"));
        addTabRightOf("tabBattle",   "tabSettings",  Component.m_237115_("void.tab.settings"));

        // Fit tabBar to its children; its width sets the middle panel width
        layout.recomputeFromChildren("tabBar");
        // The fitted tab-bar width becomes the middle panel width, so longer tab labels widen the
        // list.
        int tabsW = layout.getLocal("tabBar").w;

        // middle section
        layout.addChild("mainWindow", "midPanel", 5, 5, tabsW, 0);
        layout.setAutoSize("midPanel", false, true);
        layout.setPadding("midPanel", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);

        // stable internals measured from CURRENT tabsW (no refit loops)
        final int searchH   = 14;
        final int rowOuter = 16;
        // 16-pixel rows times 9 plus 4 gives a list height of 148, matching the 14-pixel rows
        // drawn at a 16-pixel pitch with a 2-pixel inset.
        final int listH    = rowOuter * COUNT_LIST + 4;   // rows plus 2px padding top and bottom
        final int innerW   = tabsW - 2 * GLOBAL_GAP;
        // The list starts at 5 + 14 + 5 = 24 in midPanel-local space, one gap below the search
        // box.
        final int listY    = 5 + searchH + 5;             // search -> list gap = 5

        layout.addChild("midPanel", "searchBox", 5, 5, innerW, searchH);
        // The list is 10 pixels narrower than the search box, leaving room for the 10-pixel-wide
        // scroll bar on the same row.
        layout.addChild("midPanel", "listArea", 5, listY, innerW - 10, listH);
        layout.addEnd(   "midPanel", "scrollBar", 5, listY, 10, listH);
        layout.recomputeFromChildren("midPanel");       // fits to search + list only
        layout.recomputeFromChildren("mainWindow");     // mainWindow hugs midPanel now

        // right cluster
        layout.addRightOf("root", "mainWindow", "buttonRow", GLOBAL_GAP, SIDE_W, (int)(9 + 7.5));
        var buttonRow = layout.getLocal("buttonRow");
        // Two equal columns split the row around one gap. For a 160-pixel row, (160 - 5) / 2 = 77
        // each.
        int colW = (buttonRow.w - GLOBAL_GAP) / 2;
        layout.addChild("buttonRow", "toggleBox", 0, 0, colW, buttonRow.h);
        layout.addRightOf("buttonRow", "toggleBox", "deleteBox", GLOBAL_GAP, colW, buttonRow.h);

        layout.addBelow("root", "buttonRow", "detailWindow", 2, SIDE_W, 0);
        layout.setAutoSize("detailWindow", false, true);
        layout.setPadding("detailWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);

        // Detail children are added only while the selected skill is still learned. If it has been
        // revoked, the selection is cleared here, and render then skips the detail window.
        if (selectedSkill != null) {
            var inst = getSkillInstance(selectedSkill);
            if (inst == null) {
                selectedSkill = null;
            } else {
                var dw = layout.getLocal("detailWindow");
                // The name box is two 9-pixel lines tall; drawDetails stops wrapping the name text
                // at this height.
                layout.addChild("detailWindow", "skillName", GLOBAL_GAP, GLOBAL_GAP, dw.w - 10, 9 * 2);
                var nameRect = layout.getLocal("skillName");
                layout.addChild("detailWindow", "iconBox", GLOBAL_GAP, nameRect.y + nameRect.h + GLOBAL_GAP, 22, 22);
                var iconRect = layout.getLocal("iconBox");
                // The description starts right of the icon, at 5 + 22 + 5 = 32 when the icon sits
                // at local x 5. It takes the remaining width minus a 10-pixel right margin.
                int leftX = iconRect.x + iconRect.w + GLOBAL_GAP, descW = dw.w - leftX - 10;
                // The description box height is the number of lines the description wraps into at
                // descW, times 9 pixels.
                int lines = f_96547_.m_92923_(inst.getSkill().getSkillDescription(), descW).size();
                layout.addChild("detailWindow", "descArea", leftX, nameRect.y + nameRect.h + GLOBAL_GAP, descW, 9 * lines);
                var descRect = layout.getLocal("descArea");
                int leftHalf = dw.w - 20;
                layout.addChild("detailWindow", "masteryLabel", 10, descRect.y + descRect.h + GLOBAL_GAP, leftHalf, 10);
                var mlRect = layout.getLocal("masteryLabel");
                layout.addChild("detailWindow", "masteryBar", 10, mlRect.y + mlRect.h, leftHalf, 10);
            }
        }
        layout.recomputeFromChildren("detailWindow");

        // slots window contents
        int slotsInnerW = SIDE_W - 2 * GLOBAL_GAP, presetH = 18, slot = 70;
        layout.addChild("slotsWindow", "presetsRow", GLOBAL_GAP, GLOBAL_GAP, slotsInnerW, presetH);
        layout.addBelow(    "slotsWindow", "presetsRow", "slotsArea", GLOBAL_GAP, slotsInnerW, slot);
        layout.recomputeFromChildren("slotsWindow");

        // filter window under slots (only if icons exist)
        var filters = filterIcons();
        // The filter window exists only when the subclass supplies icons. It starts one gap below
        // the slots column and its height reaches down to the main window's height.
        if (filters != null && !filters.isEmpty()) {
            var mw = layout.getLocal("mainWindow");
            var sw = layout.get("slotsWindow");
            int gap = GLOBAL_GAP, y = sw.y + sw.h + gap;
            layout.addChild("root", "filterWindow", sw.x, y, SIDE_W, (mw.h - y));
        }

        // finalize
        layout.recomputeTree("root");
        var root = layout.getLocal("root");
        // The measured root size becomes the screen size. The origin is then centred: half of the
        // free space in f_96543_ and f_96544_ on each axis.
        this.f_97726_ = root.w;
        this.f_97727_ = root.h;
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        // The root is moved to the centred origin so that rectangles read later through layout.get
        // carry the final positions used for drawing and hit tests.
        root.x = this.f_97735_; root.y = this.f_97736_;

        var sb = layout.get("searchBox");
        // The search field is inset 3 pixels inside the rounded searchBox frame and made 6 pixels
        // narrower.
        searchField.f_93620_ = sb.x + 3;
        searchField.f_93621_ = sb.y + 3;
        searchField.m_93674_(sb.w - 6);
    }

    // tiny helpers (keeps call-site tight)
    protected final void addTab(String id, Component label) {
        // The first tab is placed 3 pixels in from the tab bar's left edge, with 12 pixels of
        // padding around its label.
        int w = this.f_96547_.m_92852_(label) + 12; // padding
        layout.addChild("tabBar", id, 3, 0, w, 18);
    }
    protected final void addTabRightOf(String leftId, String id, Component label) {
        int w = this.f_96547_.m_92852_(label) + 12;
        // Each following tab sits 1 pixel to the right of the tab named by leftId.
        layout.addRightOf("tabBar", leftId, id, 1, w, 18);
    }

    /* ============================== */
    /*              Render             */
    /* ============================== */

    @Override
    protected void m_7286_(PoseStack ps, float pt, int mx, int my) {
        // The layout is rebuilt and the hit map emptied before any drawing. Each draw call below
        // then re-registers the targets it paints, so clicks always match the current frame.
        buildLayoutTree();
        hits.clear();

        // slots window
        var sw = layout.get("slotsWindow");
        ScreensAPI.dropShadow(ps, sw, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
        ScreensAPI.strokeRoundRect(ps, sw, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        var fw = layout.get("filterWindow");
        // layout.get returns null here when filterIcons was empty at build time, so the filter
        // panel is skipped.
        if (null != fw) {
            ScreensAPI.dropShadow(ps, fw, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
            ScreensAPI.strokeRoundRect(ps, fw, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);
            // The copy keeps the icon map's iteration order for grid placement; 31 is passed as
            // the frame side in texture pixels.
            drawFilters(ps, mx, my, new LinkedHashMap<>(filterIcons()), 31);
        }

        // side center/main
        var mw = layout.get("mainWindow");
        ScreensAPI.dropShadow(ps, mw, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
        ScreensAPI.strokeRoundRect(ps, mw, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        // search & list
        ScreensAPI.strokeRoundRect(ps, layout.get("midPanel"), GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_PANEL);

        var sb  = layout.get("searchBox");
        ScreensAPI.strokeRoundRect(ps, sb, sb.h / 2, 1, Colors.BORDER, Colors.SEARCH_BG);

        drawSkillList(ps, mx, my);

        // Presets are drawn before the detail window and slots, and tabs last, so the tabs paint
        // over the top edge of the main window.
        drawPresets(ps, mx, my);

        // detail
        if (selectedSkill != null) {
            var detailWin = layout.get("detailWindow");
            ScreensAPI.dropShadow(ps, detailWin, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
            ScreensAPI.strokeRoundRect(ps, detailWin, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);
            drawDetails(ps, mx, my);
        }

        drawSlots(ps, mx, my);

        // draw 5 tabs
        drawTab(ps, "tabBack",     Component.m_237115_("void.tab.back"),     /*selected*/ isTabSelected("tabBack"));
        drawTab(ps, "tabSkills",   Component.m_237115_("void.tab.skills"),   /*selected*/ isTabSelected("tabSkills"));
        drawTab(ps, "tabMagic",    Component.m_237115_("void.tab.magic"),    /*selected*/ isTabSelected("tabMagic"));
        drawTab(ps, "tabBattle",   Component.m_237115_("void.tab.battle"),   /*selected*/ isTabSelected("tabBattle"));
        drawTab(ps, "tabSettings", Component.m_237115_("void.tab.settings"), /*selected*/ isTabSelected("tabSettings"));
    }

    /* ============================== */
    /*              Draw               */
    /* ============================== */

    protected void drawTab(PoseStack ps, String id, Component label, boolean selected) {
        // A tab that is drawn also registers its rectangle under its own id, which m_6375_ checks
        // first on left clicks.
        var r = layout.get(id);

        int fill  = selected ? Colors.BG_MAIN : Colors.TAB_BG;
        int hover = Colors.TAB_HI;
        int shade = Colors.TAB_SH;

        ScreensAPI.tabButton(ps, r, GLOBAL_RADIUS, 3, 0, 0, Colors.BORDER, fill, hover, shade, true);

        int tx = r.x + 5, ty = r.y + 5;
        f_96547_.m_92889_(ps, label, tx, ty, Colors.TEXT_MAIN);

        hits.put(id, r);
    }

    /**
     * Draws the icon filters as square buttons in a centered grid. Candidate sides are
     * divisors of the frame size (at least 16) and multiples of it; the largest side that
     * fits wins. Outer margin = 5, between items = 4.
     */
    protected void drawFilters(PoseStack ps, int mx, int my, LinkedHashMap<String, ResourceLocation> iconsById, int srcFrameSizePx) {
        final var r = layout.get("filterWindow");
        // Nothing is drawn or registered when the window is missing, has no area, or the map is
        // empty, so no filter can be clicked in that case.
        if (null == r || r.w <= 0 || r.h <= 0 || iconsById == null || iconsById.isEmpty()) return;
        final int GAP_INNER = 4, GAP_OUTER = 5;          // between items vs outer margin
        // The texture is one frame wide and two frames tall: the top frame is drawn for hover or
        // selection, the bottom frame otherwise.
        final int dstMin    = 16, texW = srcFrameSizePx, texH = srcFrameSizePx * 2;
        final int n         = iconsById.size();
        final int availW = r.w - 2 * GAP_OUTER;          // entire inner width
        final int availH = r.h - 2 * GAP_OUTER;
        if (availW <= 0 || availH <= 0) return;

        // Allowed sizes: divisors of frame and integer multiples of it.
        var dstSet = new TreeSet<Integer>(Collections.reverseOrder());
        // Candidate sides are the frame size's divisors down to 16, plus its whole multiples that
        // fit. For a 31-pixel frame in 150x70 of space, only 31 qualifies (62 exceeds 70).
        int physical = Math.min(srcFrameSizePx, Math.min(availW, availH));
        for (int d = physical; d >= dstMin; d--) if (srcFrameSizePx % d == 0) dstSet.add(d);
        for (int m = srcFrameSizePx; m <= Math.min(availW, availH); m += srcFrameSizePx) dstSet.add(m);

        // Choose (side, cols) that FITS and stays centered; prefer bigger, then fewer empties, then fewer cols
        int S, C; int bestSide = 0, bestCols = 1, bestScore = Integer.MIN_VALUE;
        // Worked example: n=5, side 31, availW 150, availH 70. c=3 gives 2 rows, 101x66 pixels,
        // with 1 empty slot and a score of 30999. c=4 fits with 3 empties for 30997. c=5 is too
        // wide. So 3 columns win. Sides are tried largest first and ties keep the earlier,
        // fewer-column choice.
        for (int side : dstSet) {
            for (int c = 1; c <= n; c++) {
                int rows = (n + c - 1) / c;
                int cw   = c * side + (c - 1) * GAP_INNER;
                int ch   = rows * side + (rows - 1) * GAP_INNER;
                if (cw <= availW && ch <= availH) {
                    int emptyInLastRow = (rows > 1 && n % c != 0) ? (c - (n % c)) : 0;
                    int score = side * 1000 - emptyInLastRow; // side dominates; empties break ties
                    if (score > bestScore) { bestScore = score; bestSide = side; bestCols = c; }
                }
            }
        }
        // If no side and column count fit, for example 5 icons in a 60-pixel-tall area at side 31,
        // the grid is skipped and no filter hits are registered.
        if (bestSide == 0) return;     // nothing fits
        S = bestSide; C = bestCols;
        final int rows = (n + C - 1) / C;

        // Block size from chosen cols + gaps
        int blockW = C * S + (C - 1) * GAP_INNER;
        int blockH = rows * S + (rows - 1) * GAP_INNER;

        // Center in available area inside the outer margin
        int startX = r.x + GAP_OUTER + (availW - blockW) / 2;
        int startY = r.y + GAP_OUTER + (availH - blockH) / 2;

        int idx = 0;
        for (var e : iconsById.entrySet()) {
            var id  = e.getKey();
            var rl  = e.getValue();

            int ry  = idx / C, cx = idx % C;
            // In the example above, index 3 lands in row 1 with 2 columns. Its row width is 66
            // against a block width of 101, so the short last row shifts right by (101 - 66) / 2 =
            // 17.
            int cols= Math.min(C, n - ry * C);
            int rowW= cols * S + (cols - 1) * GAP_INNER;            // shorter last row is centered

            int x   = startX + (blockW - rowW) / 2 + cx * (S + GAP_INNER);
            int y   = startY + ry * (S + GAP_INNER);

            var rect = new Rect(x, y, S, S);
            boolean hover = mx >= x && mx < x + S && my >= y && my < y + S;
            boolean sel   = selectedIds.contains(id);

            // top frame: hovered or selected, bottom frame: idle
            int srcY = (hover || sel) ? 0 : srcFrameSizePx;

            // The icon texture is bound to unit 0. The blit then scales one frame-sized region to
            // S by S, so sides other than the frame size stretch or shrink it.
            RenderSystem.m_157456_(0, rl);
            m_93160_(ps, x, y, S, S, 0, srcY, srcFrameSizePx, srcFrameSizePx, texW, texH);

            hits.put("filter_" + id, rect);
            idx++;
        }
    }

    /** Draws the list window and rows, using filteredSkills. */
    protected void drawSkillList(PoseStack ps, int mx, int my) {
        var area = layout.get("listArea");
        var sb   = layout.get("scrollBar");

        ScreensAPI.strokeRoundRect(ps, area, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.LIST_BG);
        ScreensAPI.strokeRoundRect(ps, sb, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.LIST_BG);

        // The cached list is read once per draw; its indices are stored in the "row_i" hit keys,
        // not in visible positions.
        var full = filteredSkills.getValue();
        int end = Math.min(startIndex + COUNT_LIST, full.size());

        for (int i = startIndex; i < end; i++) {
            int idx = i - startIndex;
            // Each row is 14 pixels tall at a 16-pixel pitch, inset 2 pixels from the list frame,
            // which fits COUNT_LIST rows into listH exactly.
            var r = new Rect(area.x + 2, area.y + 2 + idx * 16, area.w - 4, 14);
            boolean hover = mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h;
            int fill = hover ? Colors.ROW_HOVER : Colors.ROW_BG;
            ScreensAPI.strokeRoundRect(ps, r, r.h / 2, 1, Colors.BORDER, fill);

            ManasSkill skill = full.get(i);

            var name = skillName(skill);
            var inst = getSkillInstance(skill);
            name = styledName(skill, name, inst);

            // Names are shortened to fit the row width minus 12 pixels, leaving 6 pixels of
            // padding on each side.
            f_96547_.m_92889_(ps, TextHelper.shortenTextComponentByPixels(f_96547_, name, r.w - 12), r.x + 6, r.y + 3, Colors.TEXT_MAIN);
            hits.put("row_" + i, r);
        }

        // The knob height is the visible fraction of the track, never less than 12. With a
        // 144-pixel track and 18 skills, the knob is round(144 * 9/18) = 72 pixels. At scrollOffs
        // 0.5 it sits round(72 * 0.5) = 36 pixels below the track top.
        if (isScrollBarActive()) {
            int trackH = sb.h - 4;
            int knobH  = Math.max(12, Math.round(trackH * (COUNT_LIST / (float) Math.max(COUNT_LIST, full.size()))));
            int knobY  = sb.y + 2 + Math.round((trackH - knobH) * scrollOffs);
            var knob   = new Rect(sb.x + 2, knobY, sb.w - 4, knobH);
            ScreensAPI.strokeRoundRect(ps, knob, knob.h / 2, 1, Colors.BORDER, Colors.BAR_FILL);
            // The whole bar is registered, not just the knob, so pressing anywhere on it starts a
            // drag.
            hits.put("scroll", sb);
        }
    }

    protected void drawSlots(PoseStack ps, int mx, int my) {
        var a = layout.get("slotsArea");
        for (int i = 0; i < 3; i++) {
            // The three slot rows use the same 14-pixel height as list rows but an 18-pixel pitch,
            // starting 8 pixels into the slots area.
            var r = new Rect(a.x + 6, a.y + 8 + i * 18, a.w - 12, 14);
            ScreensAPI.strokeRoundRect(ps, r, r.h / 2, 1, Colors.BORDER, Colors.ROW_BG);

            ManasSkill sk = (i == 0) ? slot1 : (i == 1) ? slot2 : slot3;
            var name = skillName(sk);
            var inst = sk == null ? null : getSkillInstance(sk);

            int color;
            // While a skill is selected, every slot takes the highlight colour to mark the slots
            // as drop targets. Otherwise the colour reflects the slot's own skill.
            if (selectedSkill != null) color = slotHighlightColor();
            else {
                color = Colors.TEXT_MAIN;
                // Negative mastery (still learning) shows gray first. Otherwise the colour comes
                // from the skill or magic type's chat formatting, or a fixed colour for
                // battlewill. An empty slot keeps the default colour.
                if (inst != null && inst.getMastery() < 0) color = Colors.MC_GRAY.m_126665_();
                else if (sk instanceof Skill skill) color = skill.getType().getChatFormatting().m_126665_();
                else if (sk instanceof Magic magic) color = magic.getType().getChatFormatting().m_126665_();
                else if (sk instanceof Battewill) color = Colors.MC_DARK_AQUA.m_126665_();
            }

            f_96547_.m_92889_(ps, Component.m_237113_(String.valueOf(i + 1)), r.x + 4, r.y + 3, color);
            f_96547_.m_92889_(ps, TextHelper.shortenTextComponentByPixels(f_96547_, name, r.w - 20).m_6881_(), r.x + 16, r.y + 3, color);
            // Slot keys are 1-based to match mouseOverSlot's return values.
            hits.put("slot_" + (i + 1), r);
        }
    }

    protected void drawDetails(PoseStack ps, int mx, int my) {
        if (selectedSkill == null) return;
        // Both guards can fail only if the skill was revoked since the layout pass; nothing is
        // drawn then.
        var inst = getSkillInstance(selectedSkill); if (inst == null) return;

        var nameR = layout.get("skillName"); if (nameR == null) return;
        var name  = styledName(selectedSkill, skillName(selectedSkill), inst);

        int y = nameR.y;
        // The name wraps to the box width, and drawing stops once the next line would pass the
        // box's bottom edge.
        for (var fcs : f_96547_.m_92923_(name, nameR.w)) {
            f_96547_.m_92877_(ps, fcs, nameR.x, y, Colors.TEXT_MAIN);
            y += f_96547_.f_92726_;
            if (y > nameR.y + nameR.h - 9) break;
        }

        var tRect = layout.get("toggleBox");
        // The toggle button is drawn and registered only for skills that report they can be
        // toggled, so it cannot be clicked for others.
        if (tRect != null && inst.canBeToggled(player)) {
            boolean on = inst.isToggled();
            int fill = on ? 0xFF228B22 : 0xFF555555, hl = on ? 0xFF66FF66 : 0xFFAAAAAA, shade = 0x88000000;
            ScreensAPI.tabButton(ps, tRect, GLOBAL_RADIUS, 3, 3, 3, Colors.BORDER, fill, hl, shade, false);
            String label = on ? "Enabled" : "Disabled";
            int tx = tRect.x + (tRect.w - f_96547_.m_92895_(label)) / 2;
            // Dividing the leftover height by 1.5 instead of 2 places the label slightly below the
            // exact centre.
            int ty = (int)(tRect.y + (tRect.h - f_96547_.f_92726_) / 1.5);
            f_96547_.m_92889_(ps, Component.m_237113_(label), tx, ty, 0xFFFFFFFF);
            hits.put("toggle", tRect);
        }

        var dRect = layout.get("deleteBox");
        // The delete button is drawn whenever details are shown. Whether a click acts is checked
        // in m_6375_ through canInteractSkill.
        if (dRect != null) {
            ScreensAPI.tabButton(ps, dRect, GLOBAL_RADIUS, 3, 3, 3, Colors.BORDER, 0xFFAA0000, 0xFFFF5555, 0x88000000, false);
            String label = "DELETE";
            int tx = dRect.x + (dRect.w - f_96547_.m_92895_(label)) / 2;
            int ty = (int)(dRect.y + (dRect.h - f_96547_.f_92726_) / 1.5);
            f_96547_.m_92889_(ps, Component.m_237113_(label), tx, ty, 0xFFFFFFFF);
            hits.put("delete", dRect);
        }

        var iconR = layout.get("iconBox");
        if (iconR != null) {
            ScreensAPI.strokeRoundRect(ps, iconR, 4, 1, Colors.BORDER, Colors.ICON_BG);
            var icon = inst.getSkill().getSkillIcon();
            if (icon != null) {
                RenderSystem.m_157456_(0, icon);
                // The icon texture is drawn one pixel inside its frame, scaled to the frame's
                // inner size.
                m_93133_(ps, iconR.x + 1, iconR.y + 1, 0, 0, iconR.w - 2, iconR.h - 2, iconR.w - 2, iconR.h - 2);
            }
        }

        var descR = layout.get("descArea");
        if (descR != null) {
            int sy = descR.y;
            for (var fcs : f_96547_.m_92923_(inst.getSkill().getSkillDescription(), descR.w)) {
                // Drawing stops when the next line would pass the description box, whose height
                // was measured from the same wrap in buildLayoutTree.
                f_96547_.m_92877_(ps, fcs, descR.x, sy, Colors.TEXT_MAIN); sy += f_96547_.f_92726_;
                if (sy > descR.y + descR.h - 9) break;
            }
        }

        var mLbl = layout.get("masteryLabel");
        var mBar = layout.get("masteryBar");
        if (mLbl != null && mBar != null) {
            int mastery = inst.getMastery(), max = inst.getMaxMastery();
            float pct;
            MutableComponent txt;

            // Negative mastery is learning progress. For a non-resist skill, mastery -40 gives pct
            // (100 - 40) / 100 = 0.6 and a learning label of 60. Resist skills scale by their
            // point requirement instead.
            if (mastery < 0) {
                if (inst.getSkill() instanceof ResistSkill resist) pct = (resist.pointRequirement() + (float)mastery) / resist.pointRequirement();
                else pct = (100f + mastery) / 100f;
                txt = Component.m_237110_("tensura.skill_selection_screen.skill_learning", Math.max(0, 100 + mastery));
            } else {
                // Positive mastery is a fraction of the maximum. Mastery 30 of 120 gives pct 0.25
                // and the label "25%" by integer division. Math.max(1, max) guards a zero maximum.
                pct = Mth.m_14036_((float)mastery / Math.max(1, max), 0f, 1f);
                txt = Component.m_237110_("tensura.skill_selection_screen.skill_mastery", ((mastery * 100) / Math.max(1, max)) + "%");
            }

            f_96547_.m_92889_(ps, txt, mLbl.x, mLbl.y, Colors.TEXT_SUB);

            // The bar turns to its completion colour once pct reaches 1. The value is clamped
            // again because the learning branch is not clamped.
            int fill = pct >= 1f ? Colors.BAR_FULL : Colors.BAR_FILL;
            ScreensAPI.progressBar(ps, mBar, Mth.m_14036_(pct, 0f, 1f), 4, Colors.BAR_BG, fill);
        }
    }

    @Override
    protected void m_7027_(PoseStack ps, int mx, int my) {
        // we draw our own labels
    }

    @Override
    public void m_6305_(PoseStack ps, int mouseX, int mouseY, float partialTicks) {
        // m_7333_ runs before the superclass render, so everything the superclass draws, including
        // this class's background pass, lands on top of it.
        this.m_7333_(ps);
        super.m_6305_(ps, mouseX, mouseY, partialTicks);
        this.m_7025_(ps, mouseX, mouseY);
    }

    /* ============================== */
    /*            Interaction          */
    /* ============================== */

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Each new click ends any drag in progress; the scroll-bar branch below sets it again only
        // when the press lands on an active bar.
        scrolling = false;

        // tabs
        if (btn == 0) {
            // Clicks are tried in priority order: tabs, then filters, list rows, scroll bar,
            // slots, toggle, delete, and presets, then the superclass. Tabs react only to the left
            // button.
            for (String id : List.of("tabBack","tabSkills","tabMagic","tabBattle","tabSettings")) {
                if (hit(id, mx, my)) {
                    TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1.0F);
                    openTabsOnClick(id);
                    return true;
                }
            }
        }
        // filters first
        for (var e : hits.entrySet()) {
            // Filter buttons respond to any mouse button.
            if (!e.getKey().startsWith("filter_")) continue;
            var r = e.getValue();
            if (r != null && mx >= r.x && mx < r.x + r.w && my >= r.y && my < r.y + r.h) {
                String id = e.getKey().substring("filter_".length());
                // Set.add returns false when the id is already present, so one click selects a
                // filter and a second click removes it.
                if (!selectedIds.add(id)) selectedIds.remove(id);
                // The view returns to the top, since the set of matching skills can change.
                startIndex = 0; scrollOffs = 0f;
                return true;
            }
        }

        // list rows
        var full = filteredSkills.getValue();
        int end = Math.min(startIndex + COUNT_LIST, full.size());
        // Only visible rows are tested, using the same absolute indices drawSkillList stored. Any
        // button selects the row.
        for (int i = startIndex; i < end; i++) {
            var r = hits.get("row_" + i);
            if (r != null && mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h) {
                selectedSkill = full.get(i);
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1.0F);
                return true;
            }
        }

        // scroll bar
        if (hit("scroll", mx, my) && isScrollBarActive()) { scrolling = true; return true; }

        // slots
        int slot = mouseOverSlot(mx, my);
        if (slot != 0) {
            if (btn == 0) {
                if (selectedSkill == null) return false;
                var inst = getSkillInstance(selectedSkill);
                if (inst == null) return false;
                // The slot field is updated locally before the server is told. If the skill cannot
                // be slotted, nothing returns here and the click falls through to the later
                // checks.
                if (canBeSlotted(selectedSkill, inst)) {
                    if (slot == 1) slot1 = selectedSkill;
                    if (slot == 2) slot2 = selectedSkill;
                    if (slot == 3) slot3 = selectedSkill;
                    TensuraGUIHelper.playSound(SoundEvents.f_11871_, 1.0F);
                    // The packet carries the zero-based slot index, the preset shown on screen,
                    // and the id of the skill just placed.
                    TensuraNetwork.INSTANCE.sendToServer(
                            new RequestPresetSlotChangePacket(
                                    slot - 1, selectedPreset,
                                    SkillUtils.getSkillId(slot == 1 ? slot1 : (slot == 2 ? slot2 : slot3))
                            )
                    );
                    return true;
                }
            } else if (btn == 1) {
                // A right click selects whatever the slot holds. An empty slot gives null, which
                // clears the selection and hides the details.
                selectedSkill = (slot == 1) ? slot1 : (slot == 2) ? slot2 : slot3;
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1.0F);
                return true;
            } else if (btn == 2) {
                // A middle click empties the slot locally and sends the change packet without a
                // skill id.
                if (slot == 1) slot1 = null; if (slot == 2) slot2 = null; if (slot == 3) slot3 = null;
                TensuraNetwork.INSTANCE.sendToServer(new RequestPresetSlotChangePacket(slot - 1, selectedPreset));
                TensuraGUIHelper.playSound(SoundEvents.f_12016_, 1.0F);
                return true;
            }
        }

        // toggle / delete
        if (hit("toggle", mx, my) && selectedSkill != null && btn == 0) {
            var inst = getSkillInstance(selectedSkill);
            // Toggling needs the skill to be both toggleable and interactable; otherwise the click
            // falls through.
            if (inst != null && inst.canBeToggled(player) && inst.canInteractSkill(player)) {
                TensuraGUIHelper.playSound(SoundEvents.f_11871_, 1.0F);
                SkillAPI.skillTogglePacket(SkillUtils.getSkillId(selectedSkill));
                return true;
            }
        }
        if (hit("delete", mx, my) && selectedSkill != null && btn == 0) {
            var inst = getSkillInstance(selectedSkill);
            if (inst != null && inst.canInteractSkill(player)) {
                // The revoke is only sent here. The selection is cleared on a later layout pass
                // once the skill is no longer learned.
                RevokeSkillServerPacket.of(selectedSkill).sendToServer();
                TensuraGUIHelper.playSound(SoundEvents.f_11871_, 1.0F);
                return true;
            }
        }
        // presets
        for (int i = 0; i < 9; i++) {
            if (hit("preset_" + i, mx, my) && btn == 0) {
                // Clicking the preset already shown sends the ability preset request. Clicking
                // another preset only changes which preset this screen shows and loads its three
                // slots locally.
                if (selectedPreset == i) {
                    TensuraNetwork.INSTANCE.sendToServer(new RequestAbilityPresetPacket(i, true));
                } else {
                    selectedPreset = i;
                    TensuraSkillCapability.getFrom(player).ifPresent(cap -> {
                        slot1 = cap.getSkillInPresetSlot(selectedPreset, 0);
                        slot2 = cap.getSkillInPresetSlot(selectedPreset, 1);
                        slot3 = cap.getSkillInPresetSlot(selectedPreset, 2);
                    });
                }
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1.0F);
                return true;
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // The knob position follows the pointer within the track. With 18 skills, total is 9; a
        // pointer 72 pixels into a 144-pixel track gives 0.5 and startIndex round(4.5) = 5.
        if (scrolling && isScrollBarActive()) {
            var sb = layout.get("scrollBar"); int track = sb.h - 4;
            scrollOffs = Mth.m_14036_((float)((my - (sb.y + 2)) / track), 0f, 1f);
            int total = Math.max(0, filteredSkills.getValue().size() - COUNT_LIST);
            startIndex = Math.round(scrollOffs * total);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (isScrollBarActive()) {
            int total = Math.max(0, filteredSkills.getValue().size() - COUNT_LIST);
            // Each wheel event moves one row against the sign of delta and clamps to 0..total. For
            // example, from 5 with total 9 a positive delta gives 4 and scrollOffs 4/9.
            startIndex = Mth.m_14045_(startIndex - (int)Math.signum(delta), 0, total);
            scrollOffs = (total == 0) ? 0f : (float)startIndex / total;
        }
        // Wheel events are always consumed, even when the list is too short to scroll.
        return true;
    }

    @Override
    public boolean m_7933_(int key, int sc, int mod) {
        // Let search box handle typing first
        if (searchField.m_7933_(key, sc, mod)) return true;
        // While the search field is focused and m_94213_ holds, every key except escape is
        // consumed, so typed characters do not reach the keybind checks below.
        if (searchField.m_93696_() && searchField.m_94213_() && key != GLFW.GLFW_KEY_ESCAPE) return true;

        if (this.f_96541_ != null) {
            // The main GUI keybind closes this screen, passing null to m_91152_ and then calling
            // m_91601_ on f_91067_.
            if (TensuraKeybinds.MAIN_GUI.m_90832_(key, sc)) {
                this.f_96541_.m_91152_(null);
                this.f_96541_.f_91067_.m_91601_();
                return true;
            }
            // A key matching the f_92092_ mapping is consumed without any action.
            if (this.f_96541_.f_91066_.f_92092_.isActiveAndMatches(InputConstants.m_84827_(key, sc))) {
                return true;
            }
        }
        return super.m_7933_(key, sc, mod);
    }

    /* ============================== */
    /*             Helpers             */
    /* ============================== */

    protected MutableComponent skillName(@Nullable ManasSkill skill) {
        // Null skills and skills without a name both show the translated empty-slot text, which is
        // what empty slots display.
        return (skill == null || skill.getName() == null) ? Component.m_237115_("tensura.race.selection.skills.empty") : skill.getName();
    }

    @Nullable
    protected ManasSkillInstance getSkillInstance(ManasSkill skill) {
        // Returns null both for a null skill and for one the player has not learned; callers use
        // that to skip drawing or acting.
        return skill == null ? null : SkillAPI.getSkillsFrom(player).getSkill(skill).orElse(null);
    }

    /**
     * The bar is active only when there are more filtered skills than visible rows, which gates
     * knob drawing, dragging and wheel scrolling.
     */
    protected boolean isScrollBarActive() { return filteredSkills.getValue().size() > COUNT_LIST; }

    protected int mouseOverSlot(double mx, double my) {
        for (int i = 1; i <= 3; i++) {
            var r = hits.get("slot_" + i);
            if (r != null && mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h) return i;
        }
        return 0;
    }

    /**
     * Tests the point against a recorded rectangle with left and top edges inside and right and
     * bottom edges outside. A key not drawn in the last frame never hits.
     */
    protected boolean hit(String key, double mx, double my) {
        var r = hits.get(key);
        return r != null && mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h;
    }

    protected void drawPresets(PoseStack ps, int mx, int my) {
        var a = layout.get("presetsRow");

        final int count = 9;
        final int pad   = 2;
        final int minBtnW = 10;

        // Button width from the space left after the minimum gaps.
        int btnW = (a.w - (count - 1) * pad) / count;
        if (btnW < minBtnW) btnW = minBtnW;

        // Distribute leftover px
        int totalBtnW = btnW * count;
        // Leftover space is spread over the eight gaps, at least pad each. In the 155-pixel
        // example, the gap is max(2, 20 / 8) = 2, and the remainder 155 - (135 + 16) = 4 pixels is
        // still to be placed.
        int gap = Math.max(pad, (a.w - totalBtnW) / (count - 1));
        int remainder = a.w - (totalBtnW + gap * (count - 1));

        int x = a.x;
        for (int i = 0; i < count; i++) {
            // Each button spans the full row height, and preset i is labelled i + 1 while its hit
            // key stays zero-based.
            var r = new Rect(x, a.y, btnW, a.h);

            // fill: selected → lighter, else dark
            int fill = (selectedPreset == i) ? Colors.PRESET_SEL : Colors.PRESET_BG;

            // follow overall style: outline + fill
            ScreensAPI.strokeRoundRect(ps, r, r.h / 4, 1, Colors.BORDER, fill);

            // label
            String label = String.valueOf(i + 1);
            int tx = r.x + (r.w - f_96547_.m_92895_(label)) / 2;
            int ty = (int)(r.y + (r.h - f_96547_.f_92726_) / 1.5);
            f_96547_.m_92883_(ps, label, tx, ty, Colors.TEXT_MAIN);

            hits.put("preset_" + i, r);

            // advance x (distribute remainder 1px at a time)
            if (i < count - 1) {
                // The first remainder gaps get one extra pixel each, so the last button ends flush
                // with the row. In the example, gaps 0 to 3 become 3 pixels and the rest stay at
                // 2.
                int add = gap + ((i < remainder) ? 1 : 0);
                x += btnW + add;
            }
        }
    }
}
