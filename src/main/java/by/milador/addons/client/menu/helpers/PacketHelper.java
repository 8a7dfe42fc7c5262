/*
 * Static shortcuts that each build a VoidGUISwitchPacket with one Kind and send it to the server.
 * Only the two selection variants fill a type slot: the second constructor argument carries a
 * Skill.SkillType and the third a Magic.MagicType, with each unused slot passed as null.
 */
package by.milador.addons.client.menu.helpers;

import by.milador.addons.common.enums.Kind;
import by.milador.addons.common.packets.VoidGUISwitchPacket;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;

public class PacketHelper {

    public static void openMain() {
        new VoidGUISwitchPacket(Kind.OPEN_MAIN, null, null).sendToServer();
    }

    public static void openSkillMenu() {
        new VoidGUISwitchPacket(Kind.OPEN_SKILL_MENU, null, null).sendToServer();
    }

    public static void openMagicMenu() {
        new VoidGUISwitchPacket(Kind.OPEN_MAGIC_MENU, null, null).sendToServer();
    }

    public static void openBattlewill() {
        new VoidGUISwitchPacket(Kind.OPEN_BATTLEWILL, null, null).sendToServer();
    }

    public static void openEvolutions() {
        new VoidGUISwitchPacket(Kind.OPEN_EVOLUTIONS, null, null).sendToServer();
    }

    public static void openSettings() {
        new VoidGUISwitchPacket(Kind.OPEN_SETTINGS, null, null).sendToServer();
    }

    public static void openSkillSelection(Skill.SkillType type) {
        new VoidGUISwitchPacket(Kind.OPEN_SKILL_SELECTION, type, null).sendToServer();
    }

    public static void openMagicSelection(Magic.MagicType type) {
        new VoidGUISwitchPacket(Kind.OPEN_MAGIC_SELECTION, null, type).sendToServer();
    }
}
