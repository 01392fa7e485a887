/*
 * Turns dynamic detection off before a client launch and checks that no modded flower is detected
 * and no reload listener is added for class_3264.field_14188 resources. The server data must still
 * hold the loot table of a NotEnoughPots-based pot, so loot for fixed entries does not depend on
 * dynamic detection.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.junit.jupiter.api.Test;

class DynamicDisabledTest {
    @Test
    void disabledDetectsNothingAndAddsNoReloadListenerButLootStillGenerates() throws Exception {
        System.setProperty("compotability.dynamic.enabled", "false");
        Launcher.launch(EnvType.CLIENT, "arts_and_crafts", "notenoughpots", "wildflowers");

        assertEquals(List.of(), DynamicFlowerTest.detected());
        assertEquals(Set.of(), ResourceManagerHelper.get(class_3264.field_14188).listenerIds());
        // method_14486 returns an Optional, so isPresent checks the file exists without reading
        // it.
        assertTrue(Launcher.serverData.method_14486(class_2960.method_60654("compotability:loot_table/blocks/red_potted_short_grass.json")).isPresent());
    }
}
