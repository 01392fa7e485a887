/*
 * Launches a client with NotEnoughPots, Psittacine and Wildflowers present but without Arts and
 * Crafts. It expects Game.idsIn to find no compotability id in the block registry
 * class_7923.field_41175, and DyedPottedPlantRegistry to hold no entries.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import peltatra.compotability.integrations.DyedPottedPlantRegistry;

class WithoutArtsAndCraftsTest {
    @Test
    void notEnoughPotsAndPsittacineRegisterNothingWithoutArtsAndCrafts() throws Exception {
        Launcher.launch(EnvType.CLIENT, "notenoughpots", "psittacine", "wildflowers");

        assertEquals(List.of(), Game.idsIn(class_7923.field_41175, "compotability"));
        assertEquals(List.of(), DyedPottedPlantRegistry.getEntries());
    }
}
