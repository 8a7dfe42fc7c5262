/*
 * Shows a container screen in which the player browses the races their current race can evolve
 * into, filters them by a search text, inspects one race's requirements and progress, and either
 * tracks it or evolves into it. A tree of named rectangles from UILayout is rebuilt on every
 * background draw, and the draw methods record the rectangles they painted in a hit map that the
 * mouse handlers test on the next click. The race list comes from a Cached value that recomputes
 * only when the search text changes. Selection, tracked race, scroll position and the progress
 * strings are shared fields that the draw, mouse and update methods all read and write.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.api.ScreensAPI;
import by.milador.addons.client.menu.api.UILayout;
import by.milador.addons.client.menu.helpers.PacketHelper;
import by.milador.addons.client.menu.helpers.PlayerModelHelper;
import by.milador.addons.client.menu.helpers.TextHelper;
import by.milador.addons.common.packets.TrackEvolutionServerPacket;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.TensuraGUIHelper;
import com.github.manasmods.tensura.client.keybind.TensuraKeybinds;
import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.util.Cached;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.lwjgl.glfw.GLFW;

public class VoidEvolutionScreen extends AbstractContainerScreen<EvolutionMenu> {

    /**
     * Corner radius used for the outer windows, their drop shadows and most panels.
     */
    private static final int GLOBAL_RADIUS = 3;
    private static final int GLOBAL_GAP = 5;
    private static final int SIDE_W = 180;
    /**
     * Number of race rows visible at once.
     */
    private static final int COUNT_LIST = 3;

    private final Player player;
    private UILayout layout;
    private EditBox searchField;
    /**
     * Next evolutions of the player's current race, filtered by the search text; the callback
     * below marks it stale whenever that text differs from the last one seen.
     */
    private Cached<List<Race>, String> filteredRaces;
    private boolean scrolling = false;
    private float scrollOffs = 0.0F;
    private int startIndex = 0;
    private Race selectedRace;
    private Race trackedRace;
    private String evolutionProgressTracked = "0%";
    private String evolutionProgressSelected = "0%";
    private final DecimalFormat roundDouble = new DecimalFormat("#");

    /**
     * Rectangles drawn in the current frame, keyed by tab name, "row_" plus absolute list index,
     * "scroll", "btnTrack" or "btnEvolve"; cleared at the start of each background draw, so clicks
     * only hit what was painted last.
     */
    private final Map<String, UILayout.Rect> hits = new HashMap<>();

    public VoidEvolutionScreen(EvolutionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Starting size only; buildLayoutTree overwrites f_97726_ and f_97727_ with the root
        // layout size.
        this.f_97726_ = 100;
        this.f_97727_ = 210;
        this.player = inv.f_35978_;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Seeds trackedRace and evolutionProgressTracked from the capability before the layout is
        // built, since the layout and list colouring depend on them.
        Race capRace = TensuraPlayerCapability.getTrackedEvolution(this.player);
        this.updateRaceVariables(capRace, true);

        this.searchField = new EditBox(this.f_96547_, this.f_97735_ + 12, this.f_97736_ + 29, 110, 12, Component.m_237119_());
        this.searchField.m_94182_(false);
        // Any edit to the search text jumps back to the top of the list, so startIndex never
        // points past a shorter filtered list.
        this.searchField.m_94151_(s -> { this.scrollOffs = 0; this.startIndex = 0; });
        this.m_142416_(this.searchField);

        this.filteredRaces = new Cached<>(() -> {
            Race cur = TensuraPlayerCapability.getRace(this.player);
            // With no current race there is nothing to evolve into, so the list is empty and the
            // scroll bar stays inactive.
            if (cur == null) return new ArrayList<>();
            List<Race> list = new ArrayList<>(cur.getNextEvolutions(this.player));
            String q = this.searchField.m_94155_();
            if (!q.isBlank()) {
                String qq = q.toLowerCase(Locale.ROOT);
                // Case-insensitive substring match; for example the query "Or" keeps a race named
                // "Ogre Lord" because "ogre lord" contains "or". Races with no name are dropped.
                list.removeIf(r -> r.getName() == null || !r.getName().getString().toLowerCase(Locale.ROOT).contains(qq));
            } else {
                list.removeIf(Objects::isNull);
            }
            return list;
        }, info -> {
            String v = this.searchField.m_94155_();
            // Comparing against the last seen text means the supplier runs once per change of
            // search text rather than on every getValue call.
            if (!Objects.equals(info.lastCallbackReference, v)) {
                info.lastCallbackReference = v;
                info.needsUpdate = true;
            }
            return info;
        });

        this.buildLayoutTree();
    }

    /**
     * Builds the whole layout tree in order: the main window with tab bar, search box, list and
     * scroll bar; the detail window placed below it; then the entity window to its right sized
     * from their combined height. Each recomputeFromChildren must run after its children are
     * added, because later sizes read the parent's computed width and height. It is called again
     * on every background draw, so a change of selection changes which button exists.
     */
    private void buildLayoutTree() {
        layout = new UILayout();

        layout.add("root", 0,0,0,0);
        layout.setAutoSize("root", true, true);

        layout.addChild("root", "mainWindow", 0, 0, SIDE_W, 0);
        layout.setAutoSize("mainWindow", true, true);
        layout.setPadding("mainWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);
        // The negative y offset puts the tab bar 18 pixels above the main window's top edge.
        layout.addChild("mainWindow", "tabBar", 0, -18, 0, 18);
        layout.setAutoSize("tabBar", true, false);
        layout.setMinSize("tabBar", 0, 18);
        addTab("tabBack", Component.m_237115_("void.tab.back"));
        layout.recomputeFromChildren("tabBar");

        UILayout.Rect mw = layout.getLocal("mainWindow");
        int midW = mw.w;
        layout.addChild("mainWindow", "midPanel", GLOBAL_GAP, GLOBAL_GAP, midW, 0);
        layout.setAutoSize("midPanel", true, true);
        layout.setPadding("midPanel", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);

        int searchH = 14;
        int rowPitch = 16;
        // Three rows of 16 pixels plus 4 pixels of inset: 3 * 16 + 4 = 52 pixels tall. The list
        // starts at y = 14 + 5 + 5 = 24 inside the mid panel.
        int listH = COUNT_LIST * rowPitch + 4;
        int sbW = 10;
        int innerW = midW - GLOBAL_GAP * 2;
        int listY = searchH + GLOBAL_GAP + 5;

        layout.addChild("midPanel", "searchBox", GLOBAL_GAP, GLOBAL_GAP, innerW, searchH);
        layout.addChild("midPanel", "listArea", GLOBAL_GAP, listY, innerW - sbW, listH);
        layout.addEnd("midPanel", "scrollBar", GLOBAL_GAP, listY, sbW, listH);

        layout.recomputeFromChildren("midPanel");
        layout.recomputeFromChildren("mainWindow");

        mw = layout.getLocal("mainWindow");
        layout.addBelow("root", "mainWindow", "detailWindow", GLOBAL_GAP, mw.w, 0);
        layout.setAutoSize("detailWindow", true, true);
        layout.setPadding("detailWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);
        layout.addChild("detailWindow", "requirementsBox", GLOBAL_GAP, GLOBAL_GAP, mw.w - (GLOBAL_GAP * 2), 9*9);
        layout.addBelow("detailWindow", "requirementsBox", "selectedProgressBar", GLOBAL_GAP, mw.w - (GLOBAL_GAP * 2), 10);

        int btnHeight = rowPitch;
        // Only one of evolveButton and trackButton exists per build; a race at 100% or more (after
        // clamping to 0..100) gets the evolve button, anything lower the track button.
        if (this.selectedRace != null) {
            if (Mth.m_14008_(this.selectedRace.getEvolutionPercentage(this.player), 0.0D, 100D) >= 100D) {
                layout.addBelow("detailWindow", "selectedProgressBar", "evolveButton", GLOBAL_GAP, mw.w - (GLOBAL_GAP * 2), btnHeight);
            } else {
                layout.addBelow("detailWindow", "selectedProgressBar", "trackButton", GLOBAL_GAP, mw.w - (GLOBAL_GAP * 2), btnHeight);
            }
        } else {
            // Without a selection the requirements box also covers the space of the progress bar and button
            layout.addChild("detailWindow", "requirementsBox", GLOBAL_GAP, GLOBAL_GAP, mw.w - (GLOBAL_GAP * 2), (layout.get("requirementsBox").h + GLOBAL_GAP*2) + layout.get("selectedProgressBar").h + btnHeight);
        }
        layout.recomputeFromChildren("detailWindow");

        UILayout.Rect mwLoc = layout.getLocal("mainWindow");
        UILayout.Rect dwLoc = layout.getLocal("detailWindow");
        int totalH = (mwLoc != null ? mwLoc.h : 0) + GLOBAL_GAP + (dwLoc != null ? dwLoc.h : 0);
        // The entity window is half the combined height, kept between 80 pixels and a third of
        // f_96543_; for example a total height of 200 and f_96543_ of 480 give min(100, 160) =
        // 100, while a total height of 120 gives 60, raised to 80.
        int rightW = Math.max(80, Math.min(totalH / 2, this.f_96543_ / 3));
        layout.addRightOf("root", "mainWindow", "entityWindow", GLOBAL_GAP, rightW, totalH);
        layout.setPadding("entityWindow", GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP, GLOBAL_GAP);
        int scaleModel = 8;
        // The model canvas is inset by GLOBAL_GAP * 8 = 40 pixels on every side of the entity
        // window.
        layout.addChild("entityWindow", "entityCanvas", GLOBAL_GAP * scaleModel, GLOBAL_GAP * scaleModel, layout.getLocal("entityWindow").w - ((GLOBAL_GAP * scaleModel) * 2), layout.getLocal("entityWindow").h - ((GLOBAL_GAP * scaleModel) * 2));
        layout.recomputeFromChildren("entityWindow");

        layout.recomputeTree("root");

        UILayout.Rect root = layout.getLocal("root");
        this.f_97726_ = root.w;
        this.f_97727_ = root.h;
        // Centres the root box: for f_96543_ = 480 and a root width of 300, the left edge is (480
        // - 300) / 2 = 90. Writing root.x and root.y afterwards lets layout.get return absolute
        // positions.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        root.x = this.f_97735_;
        root.y = this.f_97736_;

        UILayout.Rect sb = layout.get("searchBox");
        // The search field is re-placed on every build so it follows the centred layout, inset 3
        // pixels inside the drawn rounded box.
        this.searchField.f_93620_ = sb.x + GLOBAL_GAP - 2;
        this.searchField.f_93621_ = sb.y + GLOBAL_GAP - 2;
        this.searchField.m_93674_(sb.w - (GLOBAL_GAP - 2) * 2);
    }

    private void addTab(String name, Component text) {
        // Text width plus 12 leaves 6 pixels on each side, matching the text offset of 6 used in
        // drawTab.
        int w = this.f_96547_.m_92852_(text) + 12;
        this.layout.addChild("tabBar", name, GLOBAL_GAP - 2, 0, w, 18);
    }

    /**
     * Places a further tab to the right of leftName with a 1 pixel gap, using the same width rule
     * as addTab.
     */
    private void addTabRightOf(String leftName, String name, Component text) {
        int w = this.f_96547_.m_92852_(text) + 12;
        this.layout.addRightOf("tabBar", leftName, name, GLOBAL_GAP - 4, w, 18);
    }

    @Override
    protected void m_7286_(PoseStack ps, float partial, int mx, int my) {
        // Rebuilding here keeps every rectangle in step with the current selection and its
        // progress before anything is drawn or recorded in hits.
        this.buildLayoutTree();
        this.hits.clear();

        UILayout.Rect mainWin = layout.get("mainWindow");
        UILayout.Rect midPanel = layout.get("midPanel");
        UILayout.Rect entityWindow = layout.get("entityWindow");
        UILayout.Rect entityCanvas = layout.get("entityCanvas");

        ScreensAPI.dropShadow(ps, entityWindow, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
        ScreensAPI.strokeRoundRect(ps, entityWindow, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        if (entityCanvas != null && this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
            float sizeMultiplier = RaceHelper.getSizeMultiplier(this.player);
            // Players larger than normal are scaled down by the inverse factor; a multiplier of 2
            // gives 0.5, so a 100 pixel tall canvas yields a model scale of 100 / 2 * 0.5 = 25.
            // Multipliers at or below 1 leave the scale at half the canvas height.
            sizeMultiplier = sizeMultiplier > 1.0F ? 1.0F / sizeMultiplier : 1.0F;
            int modelScale = (int)(entityCanvas.h / 2f * sizeMultiplier);
            int renderX = entityCanvas.centerX();
            int renderY = entityCanvas.bottom() - 6;

            // The rotation inputs are the mouse offset from the model's foot point, with the
            // vertical reference lifted 50 pixels toward the model's upper body.
            float rotX = renderX - mx;
            float rotY = renderY - 50 - my;

            // A fresh dummy player is created from the real player on every frame and passed to
            // InventoryScreen.m_98850_ in its place.
            RemotePlayer dummy = PlayerModelHelper.createDummy(f_96541_.f_91073_, player);
            InventoryScreen.m_98850_(renderX, renderY, modelScale, rotX, rotY, dummy);
        }

        ScreensAPI.dropShadow(ps, mainWin, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
        ScreensAPI.strokeRoundRect(ps, mainWin, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        ScreensAPI.strokeRoundRect(ps, midPanel, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_PANEL);

        drawTab(ps, "tabBack", Component.m_237115_("void.tab.back"), false);
        drawSearchBox(ps);
        drawRaceList(ps, mx, my);
        drawDetailPanel(ps, mx, my);
    }

    private void drawTab(PoseStack ps, String name, Component text, boolean selected) {
        UILayout.Rect r = this.layout.get(name);
        int bg = selected ? Colors.BG_MAIN : Colors.TAB_BG;
        ScreensAPI.tabButton(ps, r, 3, 3, 0, 0, Colors.BORDER, bg, Colors.TAB_HI, Colors.TAB_SH, true);
        this.f_96547_.m_92889_(ps, text, r.x + 6, r.y + 5, Colors.TEXT_MAIN);
        this.hits.put(name, r);
    }

    private void drawSearchBox(PoseStack ps) {
        UILayout.Rect searchBox = this.layout.get("searchBox");
        ScreensAPI.strokeRoundRect(ps, searchBox, searchBox.h / 2, 1, Colors.BORDER, Colors.SEARCH_BG);
    }

    /**
     * Draws the visible window of rows from startIndex and records each row under its absolute
     * index, which is what the click handler looks up. The scroll knob is drawn only when more
     * than three races match.
     */
    private void drawRaceList(PoseStack ps, int mx, int my) {
        UILayout.Rect area = layout.get("listArea");
        UILayout.Rect sb = layout.get("scrollBar");
        ScreensAPI.strokeRoundRect(ps, area, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.LIST_BG);
        int rowPitch = 16;
        ScreensAPI.strokeRoundRect(ps, sb, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.LIST_BG);
        List<Race> list = this.filteredRaces.getValue();
        int last = Math.min(this.startIndex + COUNT_LIST, list.size());
        for (int i = this.startIndex; i < last; i++) {
            int idx = i - this.startIndex;
            UILayout.Rect row = new UILayout.Rect(area.x + 2, area.y + 2 + idx * rowPitch, area.w - 4, rowPitch - 2);
            // Hover uses half-open bounds, the same test as isIn.
            boolean hover = mx >= row.x && my >= row.y && mx < row.x + row.w && my < row.y + row.h;
            int fill = hover ? Colors.ROW_HOVER : Colors.ROW_BG;
            ScreensAPI.strokeRoundRect(ps, row, row.h / 2, 1, Colors.BORDER, fill);

            Race race = list.get(i);
            MutableComponent name = race != null && race.getName() != null ? race.getName().m_6881_() : Component.m_237115_("gui.none");
            // Reference comparison: a row is marked tracked only when it holds the same Race
            // instance as trackedRace.
            boolean isTracked = race == this.trackedRace;
            if (isTracked) name = Component.m_237113_(name.getString() + " (TRACKED)");
            int color = isTracked ? Optional.ofNullable(Colors.MC_GOLD.m_126665_()).orElse(Color.YELLOW.getRGB()) : Colors.TEXT_MAIN;

            String cut = TextHelper.shortenTextComponentByPixels(this.f_96547_, name, row.w - 10).getString();
            this.f_96547_.m_92883_(ps, cut, row.x + 6, row.y + 3, color);
            this.hits.put("row_" + i, row);
        }

        if (isScrollBarActive()) {
            int trackPad = 2, trackTop = sb.y + trackPad, trackBot = sb.y + sb.h - trackPad;
            int trackH = trackBot - trackTop;
            // The knob height is the visible fraction of the track, at least 12 pixels; with a 52
            // pixel bar the track is 48, so 6 races give 48 * 3 / 6 = 24, and scrollOffs 0.5 moves
            // it (48 - 24) * 0.5 = 12 pixels down.
            int knobH = Math.max(12, Math.round(trackH * (COUNT_LIST / (float) Math.max(COUNT_LIST, list.size()))));
            int knobY = sb.y + trackPad + Math.round((trackH - knobH) * this.scrollOffs);
            UILayout.Rect knob = new UILayout.Rect(sb.x + trackPad, knobY, sb.w - trackPad * 2, knobH);
            ScreensAPI.strokeRoundRect(ps, knob, knob.h / 2, 1, Colors.BORDER, Colors.BAR_FILL);
            this.hits.put("scroll", sb);
        }
    }

    /**
     * Paints the detail window: the selected race's requirement lines, or a prompt when nothing is
     * selected, then the progress bar and whichever of the evolve or track button the layout
     * created for the current progress.
     */
    private void drawDetailPanel(PoseStack ps, int mx, int my) {
        UILayout.Rect detailWin = layout.get("detailWindow");
        ScreensAPI.dropShadow(ps, detailWin, GLOBAL_RADIUS, Colors.SHADOW_SOFT);
        ScreensAPI.strokeRoundRect(ps, detailWin, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        UILayout.Rect req = layout.get("requirementsBox");
        ScreensAPI.strokeRoundRect(ps, req, GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_PANEL);

        if (this.selectedRace != null) {
            List<Component> requirements = this.selectedRace.getRequirementsForRendering(this.player);
            int y = req.y + GLOBAL_GAP - 2;
            int step = f_96547_.f_92714_ + 2;
            for (Component c : requirements) {
                // Each requirement is coloured and wrapped to the box width less 8 pixels; lines
                // stop being drawn once the next line would pass the box bottom.
                List<FormattedCharSequence> lines = this.f_96547_.m_92923_(c.m_6881_().m_130940_(Colors.MC_DARK_AQUA), req.w - 8);
                for (FormattedCharSequence line : lines) {
                    this.f_96547_.m_92877_(ps, line, req.x + 4, y, Colors.TEXT_MAIN);
                    y += step;
                    if (y > req.y + req.h - step) break;
                }
            }
        } else {
            this.f_96547_.m_92889_(ps, Component.m_237115_("tensura.main_menu.evolution_progress.select"), req.x + 4, req.y + 4, Colors.TEXT_SUB);
        }

        if (this.selectedRace != null) {
            UILayout.Rect barSel = layout.get("selectedProgressBar");
            int pctSel = this.selectedRace == null ? -2 : Mth.m_14045_((int)this.selectedRace.getEvolutionPercentage(this.player), 0, 100);
            float progSel = pctSel < 0 ? 0f : pctSel / 100f;
            int fillCol = progSel >= 1f ? Colors.BAR_FULL : Colors.BAR_FILL;
            ScreensAPI.progressBar(ps, barSel, Mth.m_14036_(progSel, 0f, 1f), 4, Colors.BAR_BG, fillCol);

            // This repeats the same clamped test as buildLayoutTree, so the button looked up here
            // is the one that was added to the layout this frame.
            if (Mth.m_14008_(this.selectedRace.getEvolutionPercentage(this.player), 0.0D, 100D) >= 100D) {
                UILayout.Rect btnEvolve = layout.get("evolveButton");
                ScreensAPI.strokeRoundRect(ps, btnEvolve, btnEvolve.h / 2, 1, Colors.BORDER, 0xFF3B5A44);
                this.f_96547_.m_92889_(ps, Component.m_237115_("tensura.evolution_menu.evolve"), btnEvolve.x + 8, btnEvolve.y + 4, Colors.MC_GREEN.m_126665_());
                this.hits.put("btnEvolve", btnEvolve);
            } else {
                UILayout.Rect btnTrack = layout.get("trackButton");
                // The track button is drawn darker when the selected race is already the tracked
                // one, matching the click handler, which then does nothing.
                int trackFill = (this.selectedRace != null && this.selectedRace != this.trackedRace) ? Colors.PRESET_BG : 0xFF1D222E;
                ScreensAPI.strokeRoundRect(ps, btnTrack, btnTrack.h / 2, 1, Colors.BORDER, trackFill);
                this.f_96547_.m_92889_(ps, Component.m_237115_("tensura.evolution_menu.track"), btnTrack.x + 8, btnTrack.y + 4, Colors.TEXT_MAIN);
                this.hits.put("btnTrack", btnTrack);
            }
        }
    }

    @Override
    protected void m_7027_(PoseStack ps, int mx, int my) { }

    @Override
    public void m_6305_(PoseStack ps, int mx, int my, float pt) {
        // Order matters: m_7333_ first, then the superclass pass that runs m_7286_, and tooltips
        // last so they sit on top.
        this.m_7333_(ps);
        super.m_6305_(ps, mx, my, pt);
        this.m_7025_(ps, mx, my);
    }

    @Override
    protected void m_7025_(PoseStack ps, int mx, int my) {
        UILayout.Rect barSel = layout.get("selectedProgressBar");
        if (isIn(mx, my, barSel) && this.selectedRace != null) {
            // The tooltip shows the string held in evolutionProgressSelected, which is refreshed
            // when a row is clicked, not recomputed every frame.
            this.m_96602_(ps, Component.m_237110_("tensura.main_menu.evolution_progress", this.evolutionProgressSelected), mx, my);
        }
        super.m_7025_(ps, mx, my);
    }

    @Override
    public boolean m_7933_(int key, int sc, int mod) {
        // The search field gets the key first; while it is focused and m_94213_ holds, every key
        // except escape is swallowed so typing cannot trigger screen shortcuts.
        if (this.searchField.m_7933_(key, sc, mod)) return true;
        if (this.searchField.m_93696_() && this.searchField.m_94213_() && key != GLFW.GLFW_KEY_ESCAPE) return true;

        if (this.f_96541_ != null) {
            if (TensuraKeybinds.MAIN_GUI.m_90832_(key, sc)) {
                this.f_96541_.m_91152_(null);
                this.f_96541_.f_91067_.m_91601_();
                return true;
            }
            // A key matching the f_92092_ mapping is consumed here so the superclass never acts on
            // it.
            if (this.f_96541_.f_91066_.f_92092_.isActiveAndMatches(InputConstants.m_84827_(key, sc))) return true;
        }
        return super.m_7933_(key, sc, mod);
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Every press ends any drag; a drag only starts again if this press lands on the scroll
        // bar.
        this.scrolling = false;
        if (btn == 0 && this.hit("tabBack", mx, my)) {
            TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
            PacketHelper.openMain();
            return true;
        }
        List<Race> list = this.filteredRaces.getValue();
        int last = Math.min(this.startIndex + COUNT_LIST, list.size());
        // Rows are tested against the rectangles recorded during the last draw, keyed by absolute
        // index, so only the currently visible rows can be clicked; a row click responds to any
        // mouse button.
        for (int i = this.startIndex; i < last; i++) {
            UILayout.Rect r = this.hits.get("row_" + i);
            if (r != null && isIn(mx, my, r)) {
                this.selectedRace = list.get(i);
                this.updateEvolutionProgress(false);
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                return true;
            }
        }
        if (this.hit("scroll", mx, my) && this.isScrollBarActive()) {
            this.scrolling = true;
            return true;
        }
        if (btn == 0) {
            UILayout.Rect rTrack = this.hits.get("btnTrack");
            UILayout.Rect rEvo = this.hits.get("btnEvolve");
            if (isIn(mx, my, rTrack)) {
                // Tracking is sent only for a new race and when f_97732_.check() passes; the local
                // tracked race is updated right away instead of waiting for a reply.
                if (this.selectedRace != null && this.selectedRace != this.trackedRace && this.f_97732_.check()) {
                    TrackEvolutionServerPacket.of(this.selectedRace).sendToServer();
                    this.updateRaceVariables(this.selectedRace, true);
                    TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                }
                return true;
            } else if (isIn(mx, my, rEvo)) {
                // Only a recorded evolve button can be hit, which exists only when the selected
                // race was at 100% when last drawn.
                this.handleEvolution();
                return true;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (this.scrolling && this.isScrollBarActive()) {
            UILayout.Rect sb = layout.get("scrollBar");
            int trackPad = 2, trackHeight = sb.h - trackPad * 2;
            // Maps the pointer's height within the padded track to 0..1; with a 52 pixel bar the
            // track is 48, so a pointer 24 pixels below the track top gives 0.5. With 6 races
            // total is 3 and startIndex becomes round(1.5) = 2.
            this.scrollOffs = Mth.m_14036_((float)((my - (sb.y + trackPad)) / trackHeight), 0.0F, 1.0F);
            int total = Math.max(0, this.filteredRaces.getValue().size() - COUNT_LIST);
            this.startIndex = Math.round(this.scrollOffs * total);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (this.isScrollBarActive()) {
            int total = Math.max(0, this.filteredRaces.getValue().size() - COUNT_LIST);
            // Each wheel notch moves one row whatever its magnitude, a positive delta scrolling
            // up; scrollOffs is recomputed from the clamped index so the knob follows. The event
            // is reported handled even when the list cannot scroll.
            this.startIndex = Mth.m_14045_(this.startIndex - (int)Math.signum(delta), 0, total);
            this.scrollOffs = total == 0 ? 0.0F : (float)this.startIndex / total;
        }
        return true;
    }

    private boolean isScrollBarActive() {
        return this.filteredRaces.getValue().size() > COUNT_LIST;
    }

    private boolean hit(String name, double mx, double my) {
        UILayout.Rect r = this.hits.get(name);
        return r != null && isIn(mx, my, r);
    }

    private boolean isIn(double mx, double my, UILayout.Rect r) {
        return r != null && mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h;
    }

    private void updateRaceVariables(@Nullable Race race, boolean tracked) {
        int evolution = (race == null) ? -2 : (race.getNextEvolutions(this.player).isEmpty() ? -1 : (int)race.getEvolutionPercentage(this.player));
        if (tracked) {
            this.trackedRace = race;
        } else {
            this.selectedRace = race;
        }
        this.updateEvolutionProgress(tracked, evolution);
    }

    private void updateEvolutionProgress(boolean tracked, int percent) {
        // Any value of 100 or more shows "100%", any negative code shows "-", and otherwise the
        // whole number is shown, as 57 giving "57%".
        String s = percent >= 100 ? "100%" : (percent < 0 ? "-" : percent + "%");
        if (tracked) {
            this.evolutionProgressTracked = s;
        } else {
            this.evolutionProgressSelected = s;
        }
    }

    /**
     * Recomputes one of the two progress strings from the stored race, clamped to 0..100, or -2
     * when that race is null.
     */
    private void updateEvolutionProgress(boolean tracked) {
        int p = -2;
        if (tracked) {
            if (this.trackedRace != null) p = Mth.m_14045_((int)this.trackedRace.getEvolutionPercentage(this.player), 0, 100);
        } else {
            if (this.selectedRace != null) p = Mth.m_14045_((int)this.selectedRace.getEvolutionPercentage(this.player), 0, 100);
        }
        this.updateEvolutionProgress(tracked, p);
    }

    /**
     * Evolves into the selected race, or the tracked one when nothing is selected; each flag
     * requires the race to reach 100% only if it is the race held in that field.
     */
    private void handleEvolution() {
        Race race = this.selectedRace != null ? this.selectedRace : this.trackedRace;
        if (race == null) return;
        boolean selOk = race != this.selectedRace || Mth.m_14045_((int)race.getEvolutionPercentage(this.player), 0, 100) >= 100;
        boolean trkOk = race != this.trackedRace || Mth.m_14045_((int)race.getEvolutionPercentage(this.player), 0, 100) >= 100;
        if (selOk && trkOk) {
            List<Race> list = this.filteredRaces.getValue();
            // The index sent with buttonClick is the race's position in the currently filtered
            // list, so the search text at click time decides the number; a race absent from that
            // list stops here.
            int index = list.indexOf(race);
            if (index < 0) return;
            TensuraGUIHelper.buttonClick(this.player, this, SoundEvents.f_12275_, index);
            // Clearing both races and the search text afterwards resets the screen; the empty text
            // differs from the cached reference, so the list is rebuilt on its next read.
            this.updateRaceVariables(null, true);
            this.updateRaceVariables(null, false);
            this.searchField.m_94144_("");
            return;
        }
    }
}
