/*
 * Converts a SellToMarketPacket to and from a Netty ByteBuf. Serialize and unserialize delegate
 * through a Generic step to a Concretic step, which handles the coordinates, slot, quantity and
 * unit price in one fixed order.
 */
package by.milador.empires.core.common.network.market;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = SellToMarketPacket.class)
public class SellToMarketPacketSerializer implements ISerializer<SellToMarketPacket> {

    @Override
    public void serialize(SellToMarketPacket value, ByteBuf acc) {
        serialize_SellToMarketPacket_Generic(value, acc);
    }

    @Override
    public SellToMarketPacket unserialize(ByteBuf buf) {
        return unserialize_SellToMarketPacket_Generic(buf);
    }

    void serialize_SellToMarketPacket_Generic(SellToMarketPacket value, ByteBuf acc) {
        serialize_SellToMarketPacket_Concretic(value, acc);
    }

    SellToMarketPacket unserialize_SellToMarketPacket_Generic(ByteBuf buf) {
        return unserialize_SellToMarketPacket_Concretic(buf);
    }

    /**
     * Writes x, y, z, then slot and quantity as ints, then the unit price as a long. Swapping the
     * slot and quantity writes would go undetected, since both use the same int helper.
     */
    void serialize_SellToMarketPacket_Concretic(SellToMarketPacket value, ByteBuf acc) {
        serialize_Double_Generic(value.getX(), acc);
        serialize_Double_Generic(value.getY(), acc);
        serialize_Double_Generic(value.getZ(), acc);
        serialize_Int_Generic(value.getSlot(), acc);
        serialize_Int_Generic(value.getQty(), acc);
        serialize_Long_Generic(value.getUnitPrice(), acc);
    }

    SellToMarketPacket unserialize_SellToMarketPacket_Concretic(ByteBuf buf) {
        // Left-to-right evaluation makes the two int reads fill slot then quantity, and the final
        // long read fill the unit price, matching the write order above.
        SellToMarketPacket value = new SellToMarketPacket(
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_Long_Generic(buf)
        );
        return value;
    }
}
