// Stand-in for Forge's key mapping registration event (host code the mods run in; not the real thing).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus on the client; registered mappings go to the list the host passes in. */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> target;

    public RegisterKeyMappingsEvent(List<KeyMapping> target) { this.target = target; }

    public void register(KeyMapping key) { target.add(key); }
}
