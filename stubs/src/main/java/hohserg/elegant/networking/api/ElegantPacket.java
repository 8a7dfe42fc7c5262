// Stand-in for the packet marker annotation of the networking library (host code the mods run in; not the real thing).
package hohserg.elegant.networking.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ElegantPacket {
}
