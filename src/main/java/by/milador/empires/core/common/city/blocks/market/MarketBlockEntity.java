/*
 * Block entity for a market that holds a city id and a list of offers. The city id goes through
 * save and load under CityId. The offers are filled only from snapshot tags, which handleUpdateTag
 * and onDataPacket both route through applySnapshot.
 */
package by.milador.empires.core.common.city.blocks.market;

import by.milador.empires.core.common.city.registers.ModBlockEntities;
import by.milador.empires.core.common.storage.MarketOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MarketBlockEntity extends BlockEntity {

    private UUID cityId;
    /**
     * Final list that applySnapshot changes in place. getOffers hands out this same list, so
     * changes made by callers show up here.
     */
    private final List<MarketOffer> offers = new ArrayList<>();

    public MarketBlockEntity(BlockPos pos, BlockState state) {
        super(
                ModBlockEntities.MARKET_BLOCK_ENTITY.get(),
                pos,
                state
        );
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        applySnapshot(tag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // A packet with no tag is ignored, and the current id and offers are kept.
        var tag = pkt.m_131708_();
        if (tag != null) applySnapshot(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        // Only the city id is written here, and the offers are not part of this tag.
        writeCityId(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        if (tag.m_128403_("CityId")) this.cityId = tag.m_128342_("CityId");
    }

    private void writeCityId(CompoundTag tag) {
        if (cityId != null) tag.m_128362_("CityId", cityId);
    }

    private void applySnapshot(CompoundTag tag) {
        if (tag.m_128403_("CityId")) this.cityId = tag.m_128342_("CityId");
        // Offers are replaced only when the tag holds an Offers list (NBT type 9), so a snapshot
        // without one keeps the old offers. Each element is read as a compound (type 10) and
        // decoded by MarketOffer.load in list order.
        if (tag.m_128425_("Offers", 9)) {
            offers.clear();
            ListTag list = tag.m_128437_("Offers", 10);
            for (int i = 0; i < list.size(); i++) {
                offers.add(MarketOffer.load(list.m_128728_(i)));
            }
        }
    }

    public UUID getCityId() {
        return this.cityId;
    }

    public List<MarketOffer> getOffers() {
        return this.offers;
    }

    public void setCityId(final UUID cityId) {
        this.cityId = cityId;
        this.m_6596_();
    }
}
