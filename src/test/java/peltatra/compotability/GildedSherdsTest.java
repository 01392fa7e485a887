/*
 * Launches a server with Arts and Crafts, Gilded Sherds and Bookshelf and checks that the mod
 * registers six gilded pottery sherds and links each to a pot pattern through Bookshelf's
 * PotPatternAdapter.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.Launcher;

import java.util.List;
import java.util.Map;

import net.darkhax.bookshelf.common.impl.registry.adapter.PotPatternAdapter;
import net.fabricmc.api.EnvType;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class GildedSherdsTest {
    @Test
    void sixGildedSherdsAreRegisteredEachWithItsPotPattern() throws Exception {
        Launcher.launch(EnvType.SERVER, "arts_and_crafts", "gildedsherds", "bookshelf");

        List<String> names = List.of("roll", "ruined", "sus", "gateway", "finale", "empty");
        // The list is compared in this order, and no other item may be under compotability.
        assertEquals(names.stream().map(name -> "compotability:gilded_" + name + "_pottery_sherd").toList(),
                Game.idsIn(class_7923.field_41178, "compotability"));
        Map<class_2960, class_1792> patterns = PotPatternAdapter.patternItems();
        // Exactly six pattern links exist, no more than the sherds.
        assertEquals(6, patterns.size());
        for (String name : names) {
            // assertSame requires the very item registered, keyed by the pattern id
            // compotability:arts_and_crafts/<name>_pottery_pattern.
            assertSame(Game.item("compotability:gilded_" + name + "_pottery_sherd"),
                    patterns.get(class_2960.method_60655("compotability", "arts_and_crafts/" + name + "_pottery_pattern")));
        }
    }
}
