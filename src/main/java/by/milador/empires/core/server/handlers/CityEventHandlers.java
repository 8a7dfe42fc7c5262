/*
 * Handles the city enter and leave events on the Forge bus. Entering records the visit on the
 * city's CityPlayer, delivers pending market payouts and shows a title. Leaving marks the visit as
 * ended and shows a title only when the destination is wasteland. Both paths use sendTitle, which
 * sends timing, title, subtitle and action-bar packets in that order. Neither subscription sets
 * receiveCanceled, so a cancelled event never reaches these methods.
 */
package by.milador.empires.core.server.handlers;

import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.CityPlayer;
import by.milador.empires.core.server.events.CityEnterEvent;
import by.milador.empires.core.server.events.CityLeaveEvent;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class CityEventHandlers {

    @SubscribeEvent
    public static void onCityEnter(CityEnterEvent event) {
        ServerPlayer player = event.getPlayer();
        City oldCity = event.getOldCity();
        City newCity = event.getNewCity();
        if(player == null || newCity == null)
            return;

        final UUID pid = player.m_20148_();

        // getOrCreateCityPlayer makes the player's first entry create the CityPlayer record for
        // this city before markEntered runs.
        CityPlayer cityPlayer = newCity.getOrCreateCityPlayer(pid);
        cityPlayer.markEntered();

        // flushPayoutsTo returns the amount handed over; 0 means nothing was pending, and no
        // message is sent.
        long amountPayouts = newCity.flushPayoutsTo(pid);
        if(amountPayouts > 0) {
            player.m_213846_(Component.m_237110_(
                    "void.city.notification.market.receiving_payout",
                    newCity.getName(),
                    amountPayouts
            ));
        }

        // When there is no old city, the source is shown as a yellow translated wasteland label
        // instead of a city name.
        MutableComponent from = oldCity != null
                ? Component.m_237113_(oldCity.getName())
                : Component.m_237115_("void.city.wasteland").m_130940_(ChatFormatting.YELLOW);
        String to = newCity.getName();

        // The subtitle colour follows isSafety: green text for a safe city, red text for a
        // dangerous one.
        sendTitle(
                player,
                Component.m_237115_("void.city.event.title.moving_to_territory"),
                newCity.isSafety()
                        ? Component.m_237115_("void.city.event.actionBar.moving_to_territory.safely").m_130940_(ChatFormatting.GREEN)
                        : Component.m_237115_("void.city.event.actionBar.moving_to_territory.dangerous").m_130940_(ChatFormatting.RED),
                Component.m_237110_("void.city.event.actionBar.moving_to_territory", from, to)
        );
    }

    @SubscribeEvent
    public static void onCityLeave(CityLeaveEvent event) {
        ServerPlayer player = event.getPlayer();
        City oldCity = event.getOldCity();
        City newCity = event.getNewCity();
        if(player == null || oldCity == null)
            return;

        final UUID pid = player.m_20148_();

        // This uses getCityPlayer, not getOrCreate, so leaving never creates a record; a player
        // without one simply skips markLeft.
        CityPlayer cityPlayer = oldCity.getCityPlayer(pid);
        if (cityPlayer != null) {
            cityPlayer.markLeft();
        }

        // A move into another city sends no title from here; the wasteland title is sent with an
        // empty subtitle.
        if(newCity == null) {
            String from = oldCity.getName();
            MutableComponent to = Component.m_237115_("void.city.wasteland").m_130940_(ChatFormatting.YELLOW);

            sendTitle(
                    player,
                    Component.m_237115_("void.city.event.title.moving_to_territory"),
                    Component.m_237119_(),
                    Component.m_237110_("void.city.event.actionBar.moving_to_territory", from, to)
            );
        }
    }

    private static void sendTitle(ServerPlayer player, Component title, Component subtitle, Component actionBar) {
        // The animation packet goes first so its timings (5 ticks fade-in, 20 stay, 10 fade-out)
        // apply to the title sent right after it.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 20, 10));
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
        player.f_8906_.m_9829_(new ClientboundSetActionBarTextPacket(actionBar));
    }
}
