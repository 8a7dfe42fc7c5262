/*
 * Forge mod entry point that hooks the mod's block, item, block entity and menu registers onto the
 * mod event bus. It also keeps the running server in a static field. The server is captured when
 * the server starts and can then be read from anywhere through getServer.
 */
package by.milador.empires;

import by.milador.empires.core.common.city.registers.ModBlockEntities;
import by.milador.empires.core.common.city.registers.ModBlocks;
import by.milador.empires.core.common.city.registers.ModItems;
import by.milador.empires.core.common.city.registers.ModMenus;

import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import ru.justagod.cutter.invoke.Invoke;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "voidempires";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Written only by onServerStarting; nothing in this class clears it.
     */
    private static MinecraftServer server;

    public Main(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        Invoke.server(() -> {});

        // These register calls must run in this constructor, while the mod event bus is still
        // accepting registrations.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);

        // ServerStartingEvent is posted on the Forge game bus, so the listener goes there and not
        // on modEventBus.
        MinecraftForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    private void onServerStarting(ServerStartingEvent event) {
        server = event.getServer();
        LOGGER.info("[VoidEmpires] Регистрация сервера: {}", server);
    }

    /**
     * Returns null until a server has started.
     */
    @Nullable
    public static MinecraftServer getServer() {
        return server;
    }
}
