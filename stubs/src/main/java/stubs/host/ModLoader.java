// Stand-in mod loader (host code: Forge's loader does this part in the game; not the real thing).
package stubs.host;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.github.hvnbael.trnightmare.registry.main.NightmareRaces;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.client.TensuraClient;
import com.shin.kumodesu.event.ClientEvents;
import com.shin.kumodesu.registry.KumoRaces;
import io.github.Memoires.trmysticism.handlers.client.ClientJoinHandler;
import io.github.notbonni.btrultima.util.TRUltimaMessages;
import draylar.identity.IdentityClient;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    public static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    /** Key mappings the mods registered through RegisterKeyMappingsEvent. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final ClassLoader LOADER = ModLoader.class.getClassLoader();

    private record Info(String getModId, IModFileInfo getOwningFile) implements IModInfo { }

    /** What the class file says: @Mod id, or @Mod.EventBusSubscriber bus and sides (defaults FORGE, both). */
    private static final class Scan {
        String name, modId, bus = "FORGE";
        Path root;
        boolean subscriber;
        final List<String> dists = new ArrayList<>();
    }

    /**
     * Finds the mods' classes under by/milador by reading their class files (nothing is loaded to look:
     * mixin classes must stay unloaded), constructs each @Mod class, registers the @Mod.EventBusSubscriber
     * classes for this side, then posts RegisterEvent per registry, FMLCommonSetupEvent and, on the client,
     * FMLClientSetupEvent and RegisterKeyMappingsEvent on the mod bus.
     */
    public static void load(boolean client) throws Exception {
        List<Scan> found = new ArrayList<>();
        for (URL url : Collections.list(LOADER.getResources("by/milador"))) {
            if (url.getProtocol().equals("jar")) {
                Path jar = Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                try (FileSystem fs = FileSystems.newFileSystem(jar, (ClassLoader) null)) {
                    scan(fs.getPath("by/milador"), jar, found);
                }
            } else {
                Path dir = Path.of(url.toURI());
                scan(dir, dir.getParent().getParent(), found);
            }
        }
        found.sort((a, b) -> a.name.compareTo(b.name));
        ForgeMod.ATTRIBUTES.register(MOD_BUS);
        for (Scan s : found) {
            if (s.modId == null) continue;
            Class<?> c = Class.forName(s.name, true, LOADER);
            Path root = s.root;
            ModList.get().getMods().add(new Info(s.modId, () -> () -> root));
            ModLoadingContext.get().setActiveNamespace(s.modId);
            try {
                c.getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(FMLJavaModLoadingContext.get());
            } catch (NoSuchMethodException e) {
                c.getDeclaredConstructor().newInstance();
            }
        }
        String side = client ? "CLIENT" : "DEDICATED_SERVER";
        for (Scan s : found) {
            if (!s.subscriber || !(s.dists.isEmpty() || s.dists.contains(side))) continue;
            (s.bus.equals("MOD") ? MOD_BUS : MinecraftForge.EVENT_BUS).register(Class.forName(s.name, true, LOADER));
        }
        if (client) {
            // Host mods' own client setup (stand-ins in stubs/): Tensura listens on the mod bus, Identity initialises itself.
            MOD_BUS.register(TensuraClient.class);
            new IdentityClient().initialize();
            // The spider-race mod's size handler and two add-ons' join greetings listen on the game bus.
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
            MinecraftForge.EVENT_BUS.register(ClientJoinHandler.class);
            MinecraftForge.EVENT_BUS.register(TRUltimaMessages.ClientEvents.class);
        }
        // The skill library hands attacks on to the victim's skills.
        MinecraftForge.EVENT_BUS.register(SkillAPI.class);
        // Host mods register their races.
        KumoRaces.register();
        NightmareRaces.register();
        for (ForgeRegistry<?> registry : ForgeRegistry.ALL) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new FMLCommonSetupEvent());
        if (client) {
            MOD_BUS.post(new FMLClientSetupEvent());
            MOD_BUS.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        }
    }

    /** Posts AttachCapabilitiesEvent for a new entity on the game bus and gives it the providers handlers added. */
    public static <E extends Entity> E attach(E entity) {
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, entity);
        MinecraftForge.EVENT_BUS.post(event);
        entity.attachCapabilities(event.getCapabilities());
        return entity;
    }

    private static void scan(Path dir, Path root, List<Scan> out) throws Exception {
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                Scan s = new Scan();
                s.root = root;
                new ClassReader(Files.readAllBytes(f)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(int v, int access, String name, String sig, String sup, String[] itf) {
                        s.name = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (desc.equals(MOD)) return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) { s.modId = (String) value; }
                        };
                        if (!desc.equals(SUBSCRIBER)) return null;
                        s.subscriber = true;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String key, String d, String value) { s.bus = value; }

                            @Override
                            public AnnotationVisitor visitArray(String key) {
                                return !key.equals("value") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visitEnum(String k, String d, String value) { s.dists.add(value); }
                                };
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (s.modId != null || s.subscriber) out.add(s);
            }
        }
    }
}
