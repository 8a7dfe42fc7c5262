/*
 * Client-to-server packet listing qty items from inventory slot slot at unitPrice each on the market at x, y, z.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.empires.core.common.storage.City;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class SellToMarketPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;
    int slot;
    int qty;
    long unitPrice;

    public SellToMarketPacket(final double x, final double y, final double z, final int slot, final int qty, final long unitPrice) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.slot = slot;
        this.qty = qty;
        this.unitPrice = unitPrice;
    }

    /**
     * Lists items only when the position lies in a city's claim and the chosen slot holds at least
     * qty items.
     */
    public void onReceive(ServerPlayer player) {
        City city = RequestMarketOffersPacket.cityAt(player, x, y, z);
        if (city == null) return;
        // slot is an index into the player's main inventory item list.
        ItemStack stack = player.m_150109_().f_35974_.get(slot);
        if (stack.m_41619_() || stack.m_41613_() < qty) return;
        // The offer is added while the stack still has its full count. Shrinking it by qty
        // afterwards removes the listed items, for example 64 held and 20 listed leaves 44.
        city.addOffer(player.m_20148_(), stack, qty, unitPrice);
        stack.m_41764_(stack.m_41613_() - qty);
        // Resends the full offer list so the new offer shows up.
        RequestMarketOffersPacket.sendOffers(player, x, y, z, null);
    }
}
