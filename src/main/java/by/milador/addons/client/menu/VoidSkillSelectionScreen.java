/*
 * Specialises VoidBaseSelectionScreen for Skill entries of a SkillSelectionMenu. Each hook accepts
 * only Skill instances; anything else is unsupported, unslottable, keeps its name unstyled and
 * gets no icon key. Skill names are coloured per skill type unless mastery is negative. Six filter
 * icons cover the skill types, and the tab bar switches to the magic, battlewill, settings or main
 * menus.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.helpers.PacketHelper;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.menu.SkillSelectionMenu;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class VoidSkillSelectionScreen extends VoidBaseSelectionScreen<SkillSelectionMenu> {
    public VoidSkillSelectionScreen(SkillSelectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override protected boolean supports(ManasSkill s) {
        return s instanceof Skill;
    }

    @Override
    protected boolean canBeSlotted(ManasSkill skill, ManasSkillInstance inst) {
        // Non-Skill abilities fail the pattern and return false; a Skill defers to its own
        // canBeSlotted for the given instance.
        return skill instanceof Skill sk && sk.canBeSlotted(inst);
    }

    @Override protected MutableComponent styledName(ManasSkill s, MutableComponent base, @Nullable ManasSkillInstance inst) {
        if (s instanceof Skill sk) {
            MutableComponent out = base.m_6881_();
            // Gray marks an instance with negative mastery; a null instance falls through to the
            // skill type's chat formatting.
            if (inst != null && inst.getMastery() < 0) {
                out = out.m_130940_(Colors.MC_GRAY);
            } else {
                out = out.m_130940_(sk.getType().getChatFormatting());
            }
            return out;
        }
        return base;
    }

    @Override protected Map<String, ResourceLocation> filterIcons() {
        // Insertion order of this LinkedHashMap is the order the six icons are iterated in:
        // resistance, common, intrinsic, extra, unique, ultimate.
        LinkedHashMap<String, ResourceLocation> map = new LinkedHashMap<>();
        map.put("resistance", ResourceLocation.m_214293_("tensura", "textures/gui/skill/resistance.png"));
        map.put("common", ResourceLocation.m_214293_("tensura", "textures/gui/skill/common.png"));
        map.put("intrinsic", ResourceLocation.m_214293_("tensura", "textures/gui/skill/intrinsic.png"));
        map.put("extra", ResourceLocation.m_214293_("tensura", "textures/gui/skill/extra.png"));
        map.put("unique", ResourceLocation.m_214293_("tensura", "textures/gui/skill/unique.png"));
        map.put("ultimate", ResourceLocation.m_214293_("tensura", "textures/gui/skill/ultimate.png"));
        return map;
    }

    @Override @Nullable protected String iconKey(ManasSkill s) {
        // The lower-cased namespace of the skill type is the key looked up against filterIcons;
        // Locale.ROOT avoids locale-specific case rules.
        if (s instanceof Skill sk) {return sk.getType().getNamespace().toLowerCase(Locale.ROOT);}
        return null;
    }

    @Override protected void openTabsOnClick(String tabId) {
        switch (tabId) {
            case "tabBack" -> PacketHelper.openMain();
            // Switching to magic always opens on the SPIRITUAL type; tabSkills is the current
            // screen, and ids not listed are ignored.
            case "tabMagic" -> PacketHelper.openMagicSelection(Magic.MagicType.SPIRITUAL);
            case "tabBattle" -> PacketHelper.openBattlewill();
            case "tabSettings" -> PacketHelper.openSettings();
            case "tabSkills" -> { /* already here */ }
        }
    }

    /**
     * Only the skills tab shows as active on this screen.
     */
    @Override protected boolean isTabSelected(String tabId) { return "tabSkills".equals(tabId); }
}
