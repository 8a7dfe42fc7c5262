/*
 * Names which menu a switch packet requests; sent as its ordinal byte.
 */
package by.milador.addons.common.enums;

public enum Kind {
    OPEN_MAIN,
    OPEN_SKILL_MENU,
    OPEN_MAGIC_MENU,
    OPEN_BATTLEWILL,
    OPEN_EVOLUTIONS,
    OPEN_SETTINGS,
    OPEN_SKILL_SELECTION,
    OPEN_MAGIC_SELECTION
}
