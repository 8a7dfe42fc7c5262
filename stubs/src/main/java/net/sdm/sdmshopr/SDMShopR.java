// Stand-in for the shop mod's player money store (host code the mods run in; not the real thing).
package net.sdm.sdmshopr;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.player.Player;

public class SDMShopR {
    private static final Map<UUID, Long> MONEY = new ConcurrentHashMap<>();

    public static long getMoney(Player player) {
        return MONEY.getOrDefault(player.m_20148_(), 0L);
    }

    public static void setMoney(Player player, long money) {
        MONEY.put(player.m_20148_(), money);
    }
}
