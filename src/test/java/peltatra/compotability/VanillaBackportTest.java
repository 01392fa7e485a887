/*
 * Launches a server with Arts and Crafts, NotEnoughPots, VanillaBackport and Wildflowers present.
 * It expects DynamicFlowerTest.detected() to give exactly minecraft:poppy and then
 * wildflowers:bluebell, in that order.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;

import org.junit.jupiter.api.Test;

class VanillaBackportTest {
    @Test
    void withVanillaBackportAVanillaFlowerWithAPottedBlockIsDetected() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "notenoughpots", "vanillabackport", "wildflowers");

        assertEquals(List.of("minecraft:poppy", "wildflowers:bluebell"), DynamicFlowerTest.detected());
    }
}
