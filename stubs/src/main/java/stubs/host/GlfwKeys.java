// Stand-in keyboard's key names (host code; not the real thing).
package stubs.host;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

/** GLFW key codes by name, read from the GLFW class file's constants: loading the class would need its native library. */
public final class GlfwKeys {
    private static Map<String, Integer> codes;

    private GlfwKeys() { }

    /** The code of GLFW_KEY_<name>, e.g. X or ENTER. */
    public static synchronized int code(String name) throws IOException {
        if (codes == null) {
            codes = new HashMap<>();
            try (InputStream in = GlfwKeys.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public FieldVisitor visitField(int access, String field, String desc, String sig, Object value) {
                        if (field.startsWith("GLFW_KEY_") && value instanceof Integer i) codes.put(field.substring(9), i);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        Integer code = codes.get(name.toUpperCase());
        if (code == null) throw new IllegalArgumentException("no key " + name);
        return code;
    }
}
