/*
 * Launches a client with no optional mod and checks that compotability still loads while
 * registering no block and no item under its own namespace.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void withNoOptionalModTheModLoadsAndRegistersNothing() throws Exception {
        Launcher.launch(EnvType.CLIENT);

        assertTrue(FabricLoader.getInstance().isModLoaded("compotability"));
        assertEquals(List.of(), Game.idsIn(class_7923.field_41175, "compotability"));
        assertEquals(List.of(), Game.idsIn(class_7923.field_41178, "compotability"));
    }
}
