/*
 * Holds the fixed set of city permission constants, each a CityPermissions built from a short id
 * and a dotted key under void.city.permission. As static finals, each is created once when the
 * class loads and shared by reference everywhere it is used.
 */
package by.milador.empires.core.server.storage.repo;

import by.milador.empires.core.common.storage.CityPermissions;

public class CityPermissionRegistry {

    /**
     * The id "all" is the only one without a category prefix; every other id starts with block_,
     * item_ or entity_.
     */
    public static final CityPermissions ALL_RULES = new CityPermissions(
            "all",
            "void.city.permission.all"
    );

    public static final CityPermissions BREAK_BLOCKS = new CityPermissions(
            "block_break",
            "void.city.permission.block_break"
    );

    public static final CityPermissions PLACE_BLOCKS = new CityPermissions(
            "block_place",
            "void.city.permission.block_place"
    );

    public static final CityPermissions INTERACT_BLOCKS = new CityPermissions(
            "block_interact",
            "void.city.permission.block_interact"
    );

    public static final CityPermissions USE_ITEMS = new CityPermissions(
            "item_use",
            "void.city.permission.item_use"
    );

    public static final CityPermissions USE_BUCKET = new CityPermissions(
            "item_bucket",
            "void.city.permission.item_bucket"
    );

    public static final CityPermissions INTERACT_ENTITY = new CityPermissions(
            "entity_interact",
            "void.city.permission.entity_interact"
    );

    public static final CityPermissions ATTACK_ENTITY = new CityPermissions(
            "entity_attack",
            "void.city.permission.entity_attack"
    );
}
