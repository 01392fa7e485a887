/*
 * Sets a whitelist of wildflowers and berries and a blacklist of berries before launch, since
 * detection happens during launch: the whitelist first narrows detection to those two namespaces,
 * the blacklist then removes berries, and only the Wildflowers bluebell stays, though Arts and
 * Crafts and Vanilla Backport are loaded too.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;

import org.junit.jupiter.api.Test;

class DynamicConfigTest {
    @Test
    void theWhitelistAndThenTheBlacklistLimitDetection() throws Exception {
        System.setProperty("compotability.dynamic.whitelist", "wildflowers,berries");
        System.setProperty("compotability.dynamic.blacklist", "berries");
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "vanillabackport", "wildflowers", "berries");

        assertEquals(List.of("wildflowers:bluebell"), DynamicFlowerTest.detected());
    }
}
