/*
 * Checks that the host's mixin agent lists the five mixin configs in this order, and that applying
 * them yields exactly 21 applied entries and no failures.
 */
package by.milador;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.host.MixinAgent;

class MixinsApplyTest {
    @Test
    void everyMixinOfEveryConfigAppliesToItsTarget() throws Exception {
        assertEquals(List.of("voidempires.mixins.json", "voidaddons.mixins.json", "voidskins.mixins.json",
                "voidfixes.mixins.json", "voidchat.mixins.json"), MixinAgent.CONFIGS);
        List<String> applied = MixinAgent.applyAll();
        // The count pins the total over all five configs, so adding or removing a mixin in any of
        // them changes this number.
        assertEquals(21, applied.size(), applied::toString);
        assertTrue(MixinAgent.FAILURES.isEmpty(), MixinAgent.FAILURES::toString);
    }
}
