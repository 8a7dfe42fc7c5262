/*
 * Draws a container screen with the player's model, a stats list, a sprint-speed slider, an
 * evolution row and awakening buttons, and turns left clicks into tab switches and server packets.
 * Every position comes from a UILayout tree of named rectangles. buildLayoutTree builds this tree
 * in m_7856_, and m_181908_ rebuilds it after measuring the info list and tab row and resizing and
 * recentring the frame. A Phase field controls timing: m_7286_ draws and the three mouse handlers
 * act only after m_181908_ has moved it to RENDER. Drawing and hit tests look up the same
 * rectangle names, so a renamed rectangle must change everywhere it is read.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.api.ScreensAPI;
import by.milador.addons.client.menu.api.UILayout;
import by.milador.addons.client.menu.helpers.InfoListHelper;
import by.milador.addons.client.menu.helpers.PacketHelper;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.TensuraGUIHelper;
import com.github.manasmods.tensura.menu.MainMenu;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2server.GUISwitchPacket;
import com.github.manasmods.tensura.network.play2server.RequestAwakeningPacket;
import com.github.manasmods.tensura.network.play2server.SetSprintSpeedPacket;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.util.MathHelper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class VoidMainScreen extends AbstractContainerScreen<MainMenu> {
    /**
     * Taken from the Inventory in the constructor; every capability lookup, awakening check and
     * the model render read this player.
     */
    private final Player player;

    /**
     * Slider position as a percentage from 0 to 100. m_7856_ sets it from the current sprint
     * speed, dragging changes it, and release converts it back and sends it.
     */
    private int speedValue;

    /**
     * Replaced by a new tree on every rebuild, so rectangles fetched from it should not be kept
     * past the next buildLayoutTree call.
     */
    private UILayout layout;
    /**
     * Set by a left press on speedBar and cleared by a left release; while it is set, drags move
     * the slider.
     */
    private boolean draggingSpeed = false;
    /**
     * Final and fixed at Tab.Main, so drawTab highlights the main tab and no other.
     */
    private final Tab selectedTab = Tab.Main;

    /**
     * Cached in m_181908_ for layout and drawing; clicks re-check the live condition before
     * sending anything.
     */
    private boolean canAwakenTDL;
    private boolean canAwakenTH;

    /**
     * Moves PREPARE to TICKS in m_7856_ and TICKS to RENDER in m_181908_, and never moves back.
     */
    private Phase phase = Phase.PREPARE;
    /**
     * Written only as a side effect of computeEvolutionProgress; buildLayoutTree branches on it,
     * so the progress call must come before a rebuild.
     */
    private EvoState evoState = EvoState.NOT_TRACKED;

    /**
     * Also used in m_181908_'s width calculation, so changing it moves the panel and resizes the
     * frame together.
     */
    private static final int INFO_LEFT_X = 95; // where info panel starts

    private static final int GLOBAL_RADIUS = 3;
    private static final int GLOBAL_GAP = 5;

    /**
     * Gives the main frame a starting size of 256 by 140 through f_97726_ and f_97727_, which
     * m_181908_ later replaces with a measured size.
     */
    public VoidMainScreen(MainMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 256;
        this.f_97727_ = 140;
        this.player = inv.f_35978_;
    }

    /**
     * Overridden with an empty body, so the superclass code for this call does not run.
     */
    @Override
    protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {

    }

    // build tree of widgets
    private void buildLayoutTree() {
        // A fresh tree each time, so rectangles left over from a previous state are not carried
        // into the new one.
        this.layout = new UILayout();
        // root
        this.layout.add("main", f_97735_, f_97736_, f_97726_, f_97727_);

        // Asks RaceHelper directly rather than the cached flags. On the first build in m_7856_
        // both flags are still false, so the area can exist without buttons until the next
        // rebuild.
        if (showAwaken()) {
            var mainAbs = layout.get("main");
            int ax = mainAbs.x;
            // Sits below the frame rather than inside it: a frame at y 50 with height 140 puts the
            // area at y 195.
            int ay = mainAbs.y + mainAbs.h + GLOBAL_GAP;
            int w = mainAbs.w;
            int h = 30;
            layout.add("awakeningArea", ax, ay, w, h);

            if (canAwakenTDL) {
                // Each button is 10 narrower than the area and inset by GLOBAL_GAP.
                layout.addBottom("awakeningArea", "awakeningTDLBtn", GLOBAL_GAP, GLOBAL_GAP, w - 10, 20);
            }
            if (canAwakenTH) {
                layout.addBottom("awakeningArea", "awakeningTHBtn", GLOBAL_GAP, GLOBAL_GAP, w - 10, 20);
            }
        }

        // tabs
        layout.addChild("main", "tabBar", 0, -17, f_97726_, 18);
        // Tab width is the text width plus 12; drawTab draws the text 6 in from the left, which
        // leaves about 6 pixels on each side.
        layout.addChild("tabBar", "tabMain", 3, 0, this.f_96547_.m_92852_(Component.m_237115_("void.tab.main")) + 12, 18);
        layout.addRightOf("tabBar", "tabMain", "tabSkills", 1, this.f_96547_.m_92852_(Component.m_237115_("void.tab.skills")) + 12, 18);
        layout.addRightOf("tabBar", "tabSkills", "tabMagic", 1, this.f_96547_.m_92852_(Component.m_237115_("void.tab.magic")) + 12, 18);
        layout.addRightOf("tabBar", "tabMagic", "tabBattle", 1, this.f_96547_.m_92852_(Component.m_237115_("void.tab.battle")) + 12, 18);
        layout.addRightOf("tabBar", "tabBattle", "tabSettings", 1, this.f_96547_.m_92852_(Component.m_237115_("void.tab.settings")) + 12, 18);

        // LEFT PANEL
        var mainLocal = layout.getLocal("main");
        int infoX = INFO_LEFT_X;
        // With the default width of 256, this gives 256 - 5 - 95 = 156 pixels for the info area.
        int infoW = mainLocal.w - GLOBAL_GAP - infoX;
        layout.addChild("main", "infoArea", infoX, 10, infoW, 90);

        // Inset by GLOBAL_GAP, 72 wide, and as tall as the info area, so the model panel and the
        // stats list line up.
        UILayout.Rect leftPanelLocal = layout.getLocal("main").localInset(GLOBAL_GAP).size(72, layout.getLocal("infoArea").h);
        layout.addChildRect("main", "leftPanel", leftPanelLocal);

        layout.centerIn("leftPanel", "playerModel", 30, 80, 0, 0);

        // Placed 6 below the left panel with the same width; the speed label sits at its top and
        // the bar 10 below.
        layout.addBelow("main", "leftPanel", "speedArea", 6, layout.getLocal("leftPanel").w, 16);
        layout.addChild("speedArea", "speedLabel", 0, 0, 0, 0);                                    // width/height not used
        // drawSlider uses the 8 height as the knob size, so the knob travels 62 of the 70 pixels.
        layout.addChild("speedArea", "speedBar", 0, 10, 70, 8);

        // EVOLUTION
        layout.addBelow("main", "infoArea", "evoArea", 6, layout.getLocal("infoArea").w, layout.getLocal("speedArea").h);
        // As wide as the label text; the remaining row layout is measured from its right edge.
        layout.addChild("evoArea", "evoLabel", 0, 0, f_96547_.m_92852_(Component.m_237115_("void.label.evo")), 0);

        // A small 8x8 button sits at the row's end, and the bar fills the gap between label and
        // button. For example, a label 30 wide at x 0 and a button at x 148 give a bar starting at
        // 35 that is 148 - 5 - 35 = 108 wide.
        if (evoState == EvoState.PROGRESS) {
            layout.addEnd("evoArea", "evoBtn", 0, layout.getLocal("evoLabel").y, 8, 8);
            var evoBtn = layout.getLocal("evoBtn");
            var evoLabel = layout.getLocal("evoLabel");
            int barStart = evoLabel.x + evoLabel.w + GLOBAL_GAP;
            int barW = Math.max(0, evoBtn.x - GLOBAL_GAP - barStart);
            layout.addChild("evoArea", "evoBar", barStart, evoLabel.y, barW, 8);
        } else if (evoState == EvoState.NOT_TRACKED) {
            var evoLabel = layout.getLocal("evoLabel");
            var evoArea = layout.getLocal("evoArea");
            int btnX = evoLabel.x + evoLabel.w + GLOBAL_GAP;
            int btnW = Math.max(8, evoArea.w - btnX);
            layout.addChild("evoArea", "evoBtn", btnX, evoLabel.y, btnW, evoArea.h);
            layout.addChild("evoBtn", "evoBtnLabel", 0, 0, btnW, evoArea.h);
        } else if (evoState == EvoState.NO_EVOLUTIONS) {
            var evoLabel = layout.getLocal("evoLabel");
            var evoArea = layout.getLocal("evoArea");
            int btnX = evoLabel.x + evoLabel.w + GLOBAL_GAP;
            int btnW = Math.max(8, evoArea.w - btnX);
            layout.addChild("evoArea", "evoCompletedLabel", btnX, evoLabel.y, btnW, evoLabel.h);
        }


    }

    /**
     * Builds a new list of text, label-value and divider entries on every call. If the player
     * capability is absent, the list stays empty.
     */
    private InfoListHelper buildInfoList() {
        InfoListHelper list = new InfoListHelper(14, 8, 6);
        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            // True demon lord is checked first, so a player with both flags gets the purple name;
            // otherwise gold for true hero, and white for neither.
            int nameColor = cap.isTrueDemonLord() ? Colors.MC_DARK_PURPLE.m_126665_() : cap.isTrueHero() ? Colors.MC_GOLD.m_126665_() : Colors.MC_WHITE.m_126665_();
            list.text(Component.m_237113_(player.m_6302_()), nameColor);
            // Shows a placeholder translation when the player has no race.
            list.text(cap.getRace() != null ? cap.getRace().getName() : Component.m_237115_("tensura.race.selection.skills.empty"), Colors.TEXT_SUB);

            // EP
            TensuraEPCapability.getFrom(player).ifPresent(epCap ->
                    list.labelValue(Component.m_237115_("tensura.main_menu.existence_points"), Component.m_237113_("★").m_7220_(compactNum(epCap.getEP())), Colors.TEXT_STAT, Colors.TEXT_MAIN)
            );

            list.divider();

            // Souls
            list.labelValue(Component.m_237115_("tensura.main_menu.souls"), compactNum((float) cap.getSoulPoints() / 1000), Colors.TEXT_STAT, Colors.TEXT_MAIN);

            // Magicules
            double maxMagicules = player.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get());
            // Current and maximum magicules are compacted separately, then joined through one pair
            // translation key.
            list.labelValue(Component.m_237115_("void.label.magicule"),
                    Component.m_237110_("void.num.compact.pair", compactNum(cap.getMagicule()), compactNum(maxMagicules)), Colors.TEXT_STAT, Colors.TEXT_MAIN);

            // Aura
            double maxAura = player.m_21133_(TensuraAttributeRegistry.MAX_AURA.get());
            list.labelValue(Component.m_237115_("void.label.aura"),
                    Component.m_237110_("void.num.compact.pair", compactNum(cap.getAura()), compactNum(maxAura)), Colors.TEXT_STAT, Colors.TEXT_MAIN);

            list.divider();
        });
        return list;
    }

    @Override
    protected void m_7856_() {
        // The superclass step runs before anything here reads the frame position fields.
        super.m_7856_();

        // Sends a stats request only when both the client and its connection are present.
        if (this.f_96541_ != null && this.f_96541_.m_91403_() != null)
            this.f_96541_.m_91403_().m_104955_(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));

        var race = TensuraPlayerCapability.getRace(this.player);
        // Maps the current sprint speed from the race's movement to sprint range onto 0 to 100;
        // with no race the slider starts at 80.
        this.speedValue = race == null ? 80 : MathHelper.mapDoubleToInt(race.getMovementSpeed(), race.getSprintSpeed(), 0, 100, TensuraPlayerCapability.getSprintSpeed(player));

        this.buildLayoutTree();
        this.phase = Phase.TICKS;
    }

    @Override
    protected void m_181908_() {
        // Called only for its side effect on evoState, so the rebuild below branches on the
        // current evolution state.
        computeEvolutionProgress();

        this.canAwakenTDL = RaceHelper.canAwaken(player, false, f_97732_.getSoulRequirement());
        this.canAwakenTH = RaceHelper.canAwaken(player, true, f_97732_.getSoulRequirement());

        InfoListHelper list = buildInfoList();

        int infoContentW = list.measureWidth(f_96547_);
        int infoContentH = list.measureHeight();

        // Panel offset, gap, content and right gap; content 140 wide needs a frame 245 wide.
        int neededWInfo = INFO_LEFT_X + GLOBAL_GAP + infoContentW + GLOBAL_GAP;
        // At least 10 + 90 + 5 = 105, and taller when the list content exceeds 90.
        int neededHInfo = 10 + Math.max(90, infoContentH) + GLOBAL_GAP;

        // Measured from the tree as it stood before this call's rebuild.
        var lastTab = layout.get("tabSettings");
        var tabBar = layout.get("tabBar");
        int tabsRowW = (lastTab.x + lastTab.w) - tabBar.x + GLOBAL_GAP;
        int neededHChildren = layout.childrenMaxBottom("main") + GLOBAL_GAP;

        int neededW = Math.max(neededWInfo, tabsRowW);
        int neededH = Math.max(neededHInfo, neededHChildren);

        // Recentres only when the size actually changes, splitting the spare width and height
        // evenly on both sides.
        if (neededW != f_97726_ || neededH != f_97727_) {
            f_97726_ = neededW;
            f_97727_ = neededH;
            f_97735_ = (this.f_96543_ - f_97726_) / 2;
            f_97736_ = (this.f_96544_ - f_97727_) / 2;
        }

        this.buildLayoutTree();

        if (this.phase == Phase.TICKS) this.phase = Phase.RENDER;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack pose, float partialTick, int mouseX, int mouseY) {
        // Built before the phase check, but used only once the phase is RENDER.
        var info = buildInfoList();

        if (this.phase != Phase.RENDER) return;

        // MAIN FRAME
        ScreensAPI.dropShadow(pose, layout.get("main"), GLOBAL_RADIUS, Colors.SHADOW_HARD);
        ScreensAPI.strokeRoundRect(pose, layout.get("main"), GLOBAL_RADIUS, 2, Colors.BORDER, Colors.BG_MAIN);

        // TABS
        drawTab(pose, "tabMain", Component.m_237115_("void.tab.main"), selectedTab == Tab.Main);
        drawTab(pose, "tabSkills", Component.m_237115_("void.tab.skills"), selectedTab == Tab.SKILLS);
        drawTab(pose, "tabMagic", Component.m_237115_("void.tab.magic"), selectedTab == Tab.MAGIC);
        drawTab(pose, "tabBattle", Component.m_237115_("void.tab.battle"), selectedTab == Tab.BATTLE);
        drawTab(pose, "tabSettings", Component.m_237115_("void.tab.settings"), selectedTab == Tab.SETTINGS);

        // MODEL
        ScreensAPI.strokeRoundRect(pose, layout.get("leftPanel"), GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_PANEL);

        var lp = layout.get("leftPanel");

        float sizeMultiplier = RaceHelper.getSizeMultiplier(player);
        // Players larger than 1 are scaled by the reciprocal, so a multiplier of 2 draws at scale
        // 15; at 1 or below the scale stays 30.
        sizeMultiplier = sizeMultiplier > 1 ? 1 / sizeMultiplier : 1;
        int modelScale = (int) (30 * sizeMultiplier);

        int renderX = lp.centerX();
        int renderY = lp.bottom() - 6;
        // Anchored at the panel's horizontal centre, 6 above its bottom. The look direction comes
        // from the mouse offset, measured from a point 50 above the anchor.
        InventoryScreen.m_98850_(renderX, renderY, modelScale, renderX - mouseX, (renderY - 50) - mouseY, player);

        // PLAYER INFO
        var infoRect = layout.get("infoArea");
        // The list lays itself out from the info area's corner; a divider becomes a one-pixel line
        // across the full info width.
        for (var op : info.layout(f_96547_, infoRect.x, infoRect.y)) {
            if (op instanceof InfoListHelper.OpText t) {
                f_96547_.m_92889_(pose, t.text, t.x, t.y, t.color);
            } else if (op instanceof InfoListHelper.OpLabelValue lv) {
                f_96547_.m_92889_(pose, lv.label, lv.labelX, lv.y, lv.labelColor);
                f_96547_.m_92889_(pose, lv.value, lv.valueX, lv.y, lv.valueColor);
            } else if (op instanceof InfoListHelper.OpDivider d) {
                ScreensAPI.rect(pose, new UILayout.Rect(infoRect.x, d.y, infoRect.w, 1), Colors.DIVIDER);
            }
        }

        // SPEED
        f_96547_.m_92889_(pose, Component.m_237110_("void.label.speed", speedValue), layout.get("speedLabel").x, layout.get("speedLabel").y, Colors.TEXT_MAIN);
        // The knob fraction is speedValue / 100, so 50 puts the knob halfway along its travel.
        drawSlider(pose, layout.get("speedBar"), speedValue / 100f);

        // EVOLUTION
        f_96547_.m_92889_(pose, Component.m_237115_("void.label.evo"), layout.get("evoLabel").x, layout.get("evoLabel").y, Colors.TEXT_MAIN);
        if (evoState == EvoState.PROGRESS) {
            // Recomputed here to get the fill fraction; the call also rewrites evoState. A full
            // bar uses a different fill colour.
            var evo = computeEvolutionProgress(); // 0..1
            int evoFill = evo >= 1f ? Colors.BAR_FULL : Colors.BAR_FILL;
            ScreensAPI.progressBar(pose, layout.get("evoBar"), evo, 2, Colors.BAR_BG, evoFill);
            ScreensAPI.strokeRoundRect(pose, layout.get("evoBtn"), GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_MAIN);
        } else if (evoState == EvoState.NOT_TRACKED) {
            ScreensAPI.strokeRoundRect(pose, layout.get("evoBtn"), GLOBAL_RADIUS, 1, Colors.BORDER, Colors.BG_MAIN);
            renderButtonText(pose, "evoBtn", "evoBtnLabel", Component.m_237115_("void.evo.select_hint"), Colors.MC_GOLD.m_126665_());
        } else if (evoState == EvoState.NO_EVOLUTIONS) {
            f_96547_.m_92889_(pose, Component.m_237115_("void.evo.completed"), layout.get("evoCompletedLabel").x, layout.get("evoCompletedLabel").y, Colors.TEXT_MAIN);
        }

        // AWAKENINGS
        if (showAwaken() && layout.get("awakeningArea") != null) {
            var ar = layout.get("awakeningArea");
            ScreensAPI.dropShadow(pose, ar, GLOBAL_RADIUS, Colors.SHADOW_AW);
            ScreensAPI.strokeRoundRect(pose, ar, GLOBAL_RADIUS, 2, Colors.BORDER, Colors.TAB_BG);

            if (canAwakenTDL) {
                var evBtnText = Component.m_237110_("void.awakening.button", Component.m_237115_("void.awakening.desc.tdl").m_130940_(Colors.MC_DARK_PURPLE));
                var btn = layout.get("awakeningTDLBtn");
                ScreensAPI.strokeRoundRect(pose, btn, GLOBAL_RADIUS + 1, 2, Colors.BORDER, Colors.BG_MAIN);
                int tw = f_96547_.m_92852_(evBtnText);
                int tx = btn.x + (btn.w - tw) / 2;
                // A 20-high button gives (20 - 9) / 2 = 5 pixels above the text.
                int ty = btn.y + (btn.h - 9) / 2; // font line height
                f_96547_.m_92889_(pose, evBtnText, tx, ty, Colors.TEXT_MAIN);
            } else if (canAwakenTH) {
                var evBtnText = Component.m_237110_("void.awakening.button", Component.m_237115_("void.awakening.desc.th").m_130940_(Colors.MC_GOLD));
                var btn = layout.get("awakeningTHBtn");
                ScreensAPI.strokeRoundRect(pose, btn, GLOBAL_RADIUS + 1, 2, Colors.BORDER, Colors.BG_MAIN);
                int tw = f_96547_.m_92852_(evBtnText);
                int tx = btn.x + (btn.w - tw) / 2;
                int ty = btn.y + (btn.h - 9) / 2; // font line height
                f_96547_.m_92889_(pose, evBtnText, tx, ty, Colors.TEXT_MAIN);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Before RENDER, clicks are neither handled nor passed to the superclass.
        if (this.phase != Phase.RENDER) return false;

        if (button == 0) {
            // Checked in order and the first hit returns, so tabs take precedence over every other
            // area.
            if (hit("tabMain", mouseX, mouseY)) {
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                PacketHelper.openMain();
                return true;
            }
            if (hit("tabSkills", mouseX, mouseY)) {
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                PacketHelper.openSkillSelection(Skill.SkillType.UNIQUE);
                return true;
            }
            if (hit("tabMagic", mouseX, mouseY)) {
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                PacketHelper.openMagicSelection(Magic.MagicType.SPIRITUAL);
                return true;
            }
            if (hit("tabBattle", mouseX, mouseY)) {
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                PacketHelper.openBattlewill();
                return true;
            }
            if (hit("tabSettings", mouseX, mouseY)) {
                TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                PacketHelper.openSettings();
                return true;
            }

            // Re-checks eligibility at click time, so a stale cached flag cannot send a request.
            if (hit("awakeningTDLBtn", mouseX, mouseY) && RaceHelper.canAwaken(player, false, f_97732_.getSoulRequirement())) {
                TensuraNetwork.INSTANCE.sendToServer(new RequestAwakeningPacket(false));
                return true;
            }

            if (hit("awakeningTHBtn", mouseX, mouseY) && RaceHelper.canAwaken(player, true, f_97732_.getSoulRequirement())) {
                TensuraNetwork.INSTANCE.sendToServer(new RequestAwakeningPacket(true));
                return true;
            }

            // Only starts the drag; the value moves when the mouse moves.
            if (hit("speedBar", mouseX, mouseY)) {
                draggingSpeed = true;
                return true;
            }

            // The click is consumed even without a race, but the switch packet is sent only when a
            // race exists.
            if (hit("evoBtn", mouseX, mouseY)) {
                var race = TensuraPlayerCapability.getRace(player);
                if (race != null) {
                    TensuraGUIHelper.playSound(SoundEvents.f_12490_, 1);
                    TensuraNetwork.INSTANCE.sendToServer(new GUISwitchPacket(7));
                }
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.phase != Phase.RENDER) return false;

        // Updates only the local percentage; nothing is sent to the server until release.
        if (draggingSpeed && button == 0) {
            speedValue = updateSliderFromMouse("speedBar", mouseX);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.phase != Phase.RENDER) return false;

        // Sends the new sprint speed once per drag, on release, and only when the player has a
        // race.
        if (button == 0 && draggingSpeed) {
            draggingSpeed = false;
            var race = TensuraPlayerCapability.getRace(player);
            if (race != null) {
                double newSpeed = percentToSprintSpeed(speedValue);
                TensuraNetwork.INSTANCE.sendToServer(new SetSprintSpeedPacket(newSpeed));
            }
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }


    /**
     * Half-open bounds: a rectangle at x 10 with width 70 accepts x from 10 up to, but not
     * including, 80. A missing rectangle counts as a miss.
     */
    private boolean hit(String name, double mx, double my) {
        var r = layout.get(name);
        return r != null && mx >= r.x && my >= r.y && mx < r.x + r.w && my < r.y + r.h;
    }

    /**
     * Converts the mouse x into a fraction of the full width, clamps it, and rounds it to a
     * percent. For example, r.x 100, width 70 and mouse 135 give 0.5, so the result is 50. Note
     * that drawSlider moves the knob over the width minus the knob size.
     */
    private int updateSliderFromMouse(String sliderName, double mouseX) {
        var r = layout.get(sliderName);
        if (r == null || r.w <= 0) return 0;
        double t = (mouseX - r.x) / (double) r.w;
        t = Math.max(0.0, Math.min(1.0, t));
        return (int) Math.round(t * 100.0);
    }

    /**
     * The reverse of the mapping in m_7856_: 0 gives the movement speed and 100 the sprint speed.
     * Returns 0 when the player has no race.
     */
    private double percentToSprintSpeed(int percent) {
        var race = TensuraPlayerCapability.getRace(player);
        if (race == null) return 0;
        return MathHelper.mapIntToDouble(0, 100, race.getMovementSpeed(), race.getSprintSpeed(), percent);
    }


    // visuals helpers
    private void drawTab(PoseStack pose, String name, Component text, boolean selected) {
        // The selected tab gets a different background; the text is drawn 6 right and 5 down from
        // the tab corner.
        var r = layout.get(name);
        int bg = selected ? Colors.BG_MAIN : Colors.TAB_BG;
        ScreensAPI.tabButton(pose, r, 3, 3, 0, 0, Colors.BORDER, bg, Colors.TAB_HI, Colors.TAB_SH, true);
        f_96547_.m_92889_(pose, text, r.x + 6, r.y + 5, Colors.TEXT_MAIN);
    }

    private void drawDivider(PoseStack pose, UILayout.Rect base, int yOffset) {
        // A one-pixel line across the full base width, yOffset below its top.
        ScreensAPI.rect(pose, new UILayout.Rect(base.x, base.y + yOffset, base.w, 1), Colors.DIVIDER);
    }

    private void drawSlider(PoseStack pose, UILayout.Rect r, float value) {
        // The track is a pill whose corner radius is half its height.
        ScreensAPI.strokeRoundRect(pose, r, r.h / 2, 1, Colors.BORDER, Colors.BAR_BG);
        int knobSize = r.h;
        int travel = r.w - knobSize;
        // The value is clamped to 0..1, so the knob stays on the track: width 70, height 8 and
        // value 0.5 put the knob 31 right of the track start.
        int knobX = r.x + Math.round(travel * Math.max(0f, Math.min(1f, value)));
        var knob = new UILayout.Rect(knobX, r.y, knobSize, knobSize);
        ScreensAPI.strokeRoundRect(pose, knob, knobSize / 2, 1, Colors.BORDER, Colors.BAR_FILL);
    }


    /**
     * Checks both awakening kinds live against the menu's soul requirement, not the cached flags.
     */
    private boolean showAwaken() {
        return RaceHelper.canAwaken(player, false, f_97732_.getSoulRequirement()) || RaceHelper.canAwaken(player, true, f_97732_.getSoulRequirement());
    }

    private void renderButtonText(PoseStack pose, String btnName, String labelName, Component text, Integer color) {
        var btn = layout.get(btnName);
        var lbl = layout.get(labelName);
        // Draws nothing when either rectangle is missing, for example before a rebuild with the
        // NOT_TRACKED state.
        if (btn == null || lbl == null) return;
        int textW = f_96547_.m_92852_(text);
        int textH = 9; // font line height
        int textX = btn.x + (btn.w - textW) / 2;
        int textY = btn.y + (btn.h - textH) / 2;
        f_96547_.m_92889_(pose, text, textX, textY, color);
    }

    /**
     * With a race and no next evolutions, the state is NO_EVOLUTIONS even if an evolution is
     * tracked. With no race, that check is skipped. Otherwise, no tracked evolution gives
     * NOT_TRACKED.
     */
    private float computeEvolutionProgress() {
        var race = TensuraPlayerCapability.getRace(player);
        var tracked = TensuraPlayerCapability.getTrackedEvolution(player);

        if (race != null && race.getNextEvolutions(player).isEmpty()) {
            evoState = EvoState.NO_EVOLUTIONS;
            return 0f;
        }
        if (tracked == null) {
            evoState = EvoState.NOT_TRACKED;
            return 0f; // Not tracking
        }
        // The percentage is truncated to an int, then clamped: 57.9 becomes 57 and the result is
        // 0.57.
        int percent = Mth.m_14045_((int) tracked.getEvolutionPercentage(player), 0, 100);
        evoState = EvoState.PROGRESS;
        return percent / 100f;
    }

    private Component compactNum(double value) {
        final long BILLION = 1_000_000_000L;
        final long MILLION = 1_000_000L;
        // The thresholds apply to negative values too: 1,234,567 uses the million key with 1.2,
        // and -2500 uses the thousand key with -2.5.
        if (value >= BILLION || value <= -BILLION) {
            return Component.m_237110_("void.num.compact.billion", trim(value / BILLION));
        } else if (value >= MILLION || value <= -MILLION) {
            return Component.m_237110_("void.num.compact.million", trim(value / MILLION));
        } else if (value >= 1000 || value <= -1000) {
            return Component.m_237110_("void.num.compact.thousand", trim(value / 1000));
        } else return Component.m_237110_("void.num.compact.integer", (int) value); // no scientific notation
    }

    /**
     * Rounds to one decimal and drops a trailing .0, so 2.0 gives 2 and 1.25 gives 1.3.
     */
    private String trim(double v) {
        double r = Math.round(v * 10.0) / 10.0;
        String s = String.valueOf(r);
        if (s.endsWith(".0")) s = s.substring(0, s.length() - 2);
        return s;
    }

    private enum Tab { Main, SKILLS, MAGIC, BATTLE, SETTINGS }
    /**
     * Declared in the order the screen moves through them.
     */
    private enum Phase { PREPARE, TICKS, RENDER }
    private enum EvoState { NO_EVOLUTIONS, NOT_TRACKED, PROGRESS }
}
