/*
 * Launches a server with only Arts and Crafts and Bookshelf present, leaving Gilded Sherds out. It
 * expects no compotability id in the item registry class_7923.field_41178, and an empty map from
 * PotPatternAdapter.patternItems().
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import java.util.List;
import java.util.Map;

import net.darkhax.bookshelf.common.impl.registry.adapter.PotPatternAdapter;
import net.fabricmc.api.EnvType;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class WithoutGildedSherdsTest {
    @Test
    void withoutGildedSherdsNoSherdOrPatternIsRegistered() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "bookshelf");

        assertEquals(List.of(), Game.idsIn(class_7923.field_41178, "compotability"));
        assertEquals(Map.of(), PotPatternAdapter.patternItems());
    }
}
