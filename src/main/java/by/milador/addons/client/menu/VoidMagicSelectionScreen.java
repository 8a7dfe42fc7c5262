/*
 * Specialises VoidBaseSelectionScreen for Magic entries of a MagicSelectionMenu. Every hook here
 * rejects entries that are not Magic: they are unsupported, never slottable, keep their name as
 * given and get no icon key. Magic names are tinted by magic type, icon keys are matched against a
 * two-entry filter table, and tab clicks go to the other menus through PacketHelper.
 */
package by.milador.addons.client.menu;

import by.milador.addons.client.menu.helpers.PacketHelper;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.menu.MagicSelectionMenu;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class VoidMagicSelectionScreen extends VoidBaseSelectionScreen<MagicSelectionMenu> {
    public VoidMagicSelectionScreen(MagicSelectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override protected boolean supports(ManasSkill s) {
        return s instanceof Magic;
    }

    @Override
    protected boolean canBeSlotted(ManasSkill skill, ManasSkillInstance inst) {
        // The pattern match fails for non-Magic skills, so they are never slottable; for Magic,
        // the ability's own canBeSlotted decides for this instance.
        return skill instanceof Magic sk && sk.canBeSlotted(inst);
    }

    @Override protected MutableComponent styledName(ManasSkill s, MutableComponent base, @Nullable ManasSkillInstance inst) {
        if (s instanceof Magic sk) {
            MutableComponent out = base.m_6881_();
            // Negative mastery is drawn in gray; a null instance, or mastery of zero or more,
            // takes the magic type's chat formatting.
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
        // LinkedHashMap keeps insertion order, so spiritual is listed before summoning.
        LinkedHashMap<String, ResourceLocation> map = new LinkedHashMap<>();
        map.put("spiritual", ResourceLocation.m_214293_("tensura", "textures/gui/magic/spiritual_magic_button.png"));
        map.put("summoning", ResourceLocation.m_214293_("tensura", "textures/gui/magic/summoning_magic_button.png"));
        return map;
    }

    @Override @Nullable protected String iconKey(ManasSkill s) {
        // Locale.ROOT keeps the lower-casing independent of the user's locale, so the key can
        // match the filterIcons keys.
        if (s instanceof Magic sk) {return sk.getType().getNamespace().toLowerCase(Locale.ROOT);}
        return null;
    }

    @Override protected void openTabsOnClick(String tabId) {
        switch (tabId) {
            case "tabBack" -> PacketHelper.openMain();
            // The skills tab opens on the UNIQUE skill type; the current tab and unknown ids do
            // nothing.
            case "tabSkills" -> PacketHelper.openSkillSelection(Skill.SkillType.UNIQUE);
            case "tabBattle" -> PacketHelper.openBattlewill();
            case "tabSettings" -> PacketHelper.openSettings();
            case "tabMagic" -> { /* already here */ }
        }
    }

    @Override protected boolean isTabSelected(String tabId) { return "tabMagic".equals(tabId); }
}
