// Stand-in for the game launcher's mixin step (host code): a Java agent that starts Mixin with every
// mixin config named in the mods' META-INF/mods.toml and applies the mixins as each class loads.
package stubs.host;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final Pattern CONFIG = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"");
    /** Every mixin config the agent started, in mods.toml order. */
    public static final List<String> CONFIGS = new ArrayList<>();
    /** Names of the classes that mixins were applied to, in load order. */
    public static final List<String> TRANSFORMED = new ArrayList<>();
    /** Classes a mixin failed to apply to, with the error: a failure, never a warning. */
    public static final List<String> FAILURES = new ArrayList<>();

    private MixinAgent() { }

    /**
     * Loads the target of every mixin in every started config, so each mixin is applied now, and
     * returns a line "mixin -> target" for each. Throws when a target was not transformed.
     */
    public static List<String> applyAll() throws Exception {
        List<String> lines = new ArrayList<>();
        for (String config : CONFIGS) {
            JsonObject json;
            try (InputStream in = ClassLoader.getSystemResourceAsStream(config)) {
                json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String pkg = json.get("package").getAsString();
            for (String side : new String[] {"mixins", "client", "server"}) {
                if (!json.has(side)) continue;
                for (JsonElement name : json.getAsJsonArray(side)) {
                    String mixin = pkg + "." + name.getAsString();
                    for (String target : targetsOf(mixin)) {
                        Class.forName(target, true, ClassLoader.getSystemClassLoader());
                        if (!TRANSFORMED.contains(target)) throw new IllegalStateException("mixin " + mixin + " not applied to " + target + ": " + FAILURES);
                        lines.add(mixin + " -> " + target);
                    }
                }
            }
        }
        if (!FAILURES.isEmpty()) throw new IllegalStateException("mixins failed: " + FAILURES);
        return lines;
    }

    /** The target classes a mixin names in its @Mixin annotation, read from its bytes (a mixin class is never loaded). */
    private static List<String> targetsOf(String mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in.readAllBytes()).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || a.values == null) continue;
            for (int i = 0; i < a.values.size(); i += 2) {
                if (!"value".equals(a.values.get(i)) && !"targets".equals(a.values.get(i))) continue;
                for (Object v : (List<?>) a.values.get(i + 1)) {
                    targets.add(v instanceof Type t ? t.getClassName() : ((String) v).replace('/', '.'));
                }
            }
        }
        return targets;
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Enumeration<URL> tomls = ClassLoader.getSystemResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            try (InputStream in = tomls.nextElement().openStream()) {
                Matcher m = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) CONFIGS.add(m.group(1));
            }
        }
        CONFIGS.forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || loader != ClassLoader.getSystemClassLoader()
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] out = HostMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
                    if (out == bytes) return null;
                    synchronized (TRANSFORMED) { TRANSFORMED.add(dotted); }
                    return out;
                } catch (Throwable t) {
                    synchronized (FAILURES) { FAILURES.add(dotted + ": " + t); }
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
