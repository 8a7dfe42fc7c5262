/*
 * Fills in VoidBaseSelectionScreen's hooks for the battlewill menu: supports and canBeSlotted
 * admit only Battewill abilities, styledName colors names by mastery, and the tab methods mark the
 * battle tab current and switch menus through PacketHelper.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.helpers.PacketHelper;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.battlewill.Battewill;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.menu.BattlewillSelectionMenu;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;

public class VoidBattlewillSelectionScreen extends VoidBaseSelectionScreen<BattlewillSelectionMenu> {

    public VoidBattlewillSelectionScreen(BattlewillSelectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected boolean supports(ManasSkill s) {
        return s instanceof Battewill;
    }

    @Override
    protected boolean canBeSlotted(ManasSkill skill, ManasSkillInstance inst) {
        // The pattern match both checks the type and binds bw, so a non-Battewill skill returns
        // false before canBeSlotted is asked about the instance.
        return skill instanceof Battewill bw && bw.canBeSlotted(inst);
    }

    @Override
    protected MutableComponent styledName(ManasSkill s, MutableComponent base, @Nullable ManasSkillInstance inst) {
        MutableComponent out = base.m_6881_();
        // Mastery below zero, e.g. -1, gives green; zero, positive mastery or a null instance give
        // dark aqua.
        if (inst != null && inst.getMastery() < 0) {
            out = out.m_130940_(Colors.MC_GREEN);
        } else {
            out = out.m_130940_(Colors.MC_DARK_AQUA);
        }
        return out;
    }

    @Override
    protected void openTabsOnClick(String tabId) {
        // Unmatched ids do nothing, while a null tabId throws NullPointerException from the String
        // switch.
        switch (tabId) {
            case "tabBack" -> PacketHelper.openMain();
            // Empty because this screen is already the battle tab, the one isTabSelected reports.
            case "tabBattle" -> {
            }
            // Other tabs open at a fixed starting category: unique skills here, spiritual magic
            // next.
            case "tabSkills" -> PacketHelper.openSkillSelection(Skill.SkillType.UNIQUE);
            case "tabMagic" -> PacketHelper.openMagicSelection(Magic.MagicType.SPIRITUAL);
            case "tabSettings" -> PacketHelper.openSettings();
        }
    }

    @Override
    protected boolean isTabSelected(String tabId) {
        return "tabBattle".equals(tabId);
    }
}
