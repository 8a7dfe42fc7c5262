/*
 * Server-to-client packet telling the client where skins and capes come from.
 */
package by.milador.skins.packets;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.EqualsAndHashCode;
import lombok.Value;

import by.milador.skins.client.utils.VoidSkinUtils;

import net.minecraft.client.Minecraft;

@Value
@EqualsAndHashCode
@ElegantPacket
public class SkinCapePacket implements ServerToClientPacket {
    String type;
    String endpoint;
    boolean useUuid;
    int timeoutMs;

    public SkinCapePacket(final String type, final String endpoint, final boolean useUuid, final int timeoutMs) {
        this.type = type;
        this.endpoint = endpoint;
        this.useUuid = useUuid;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Runs on the receiving client. The type string must equal a SourceType constant name, because
     * valueOf does no case folding. The other three values go to applyFromServer as received.
     */
    public void onReceive(Minecraft minecraft) {
        VoidSkinUtils.applyFromServer(VoidSkinUtils.SourceType.valueOf(type), endpoint, useUuid, timeoutMs);
    }
}
