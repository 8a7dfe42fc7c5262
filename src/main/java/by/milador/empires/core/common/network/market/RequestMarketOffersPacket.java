/*
 * Client-to-server packet asking for the offers of the market at x, y, z.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.empires.core.common.city.blocks.market.MarketBlockEntity;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.MarketOffer;
import by.milador.empires.core.server.storage.repo.CityRepository;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.server.level.ServerPlayer;

@Value
@EqualsAndHashCode
@ElegantPacket
public class RequestMarketOffersPacket implements ClientToServerPacket {
    double x;
    double y;
    double z;

    public RequestMarketOffersPacket(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Replies with every active offer of the city, since no seller filter is given.
     */
    public void onReceive(ServerPlayer player) {
        RequestMarketOffersPacket.sendOffers(player, x, y, z, null);
    }
    /**
     * Returns null when the block entity at the position is missing or is not a market.
     */
    @Nullable
    static MarketBlockEntity marketAt(ServerPlayer player, double x, double y, double z) {
        // Each coordinate is cast to int, which truncates toward zero: 3.7 gives 3 and -3.7 gives
        // -3.
        BlockEntity raw = player.f_19853_.m_7702_(new BlockPos((int) x, (int) y, (int) z));
        return raw instanceof MarketBlockEntity me ? me : null;
    }

    /**
     * The city whose claimed chunks hold the market, or null.
     */
    @Nullable
    static City cityAt(ServerPlayer player, double x, double y, double z) {
        // Uses the same truncated position, turned into its chunk, and lets the repository find
        // which city claims that chunk.
        return CityRepository.get(player.f_8924_).cityAt(new ChunkPos(new BlockPos((int) x, (int) y, (int) z)));
    }

    /**
     * Fills the market's update tag with the city's active offers (only the seller's when seller is
     * not null) and sends the block entity update to the player.
     */
    static void sendOffers(ServerPlayer player, double x, double y, double z, @Nullable UUID seller) {
        // Both the market block entity and a claiming city are needed. If either is missing,
        // nothing is sent.
        MarketBlockEntity be = marketAt(player, x, y, z);
        City city = cityAt(player, x, y, z);
        if (be == null || city == null) return;
        // Records the city's id on the block entity, then builds the update tag from scratch with
        // the id under CityId and the offers under Offers.
        be.setCityId(city.getId());
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("CityId", city.getId());
        ListTag list = new ListTag();
        for (MarketOffer offer : city.getAllOffers()) {
            // Inactive offers are skipped. A null seller lets every active offer through,
            // otherwise only offers whose seller id equals it.
            if (offer.isActive() && (seller == null || seller.equals(offer.getSellerId()))) list.add(offer.save());
        }
        tag.m_128365_("Offers", list);
        // The update packet is built for this block entity, but the lambda ignores it and returns
        // the prepared tag. The packet goes only to this player's connection.
        player.f_8906_.m_9829_(ClientboundBlockEntityDataPacket.m_195642_(be, b -> tag));
    }

}
