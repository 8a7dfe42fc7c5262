// Stand-in for the packet provider marker of the networking library (host code the mods run in; not the real thing).
package hohserg.elegant.networking.impl;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PacketProviderMark {
}
