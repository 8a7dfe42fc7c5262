/*
 * Supplies the networking library with the cancel-offer packet class and the mod it belongs to.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class CancelMarketOfferPacketProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return CancelMarketOfferPacket.class;
    }

    @Override
    public String modid() {
        // Same mod id string as the other market providers here, so these packets share one owner.
        return "voidempires";
    }

}
