/*
 * Launches a server with Marigolds and Beautify and checks that the marigold item is appended once
 * to the end of Beautify's private VALID_FLOWERS list, read by reflection, and that POTFLOWER
 * grows to cover every index of the longer list, so a dyed hanging pot can hold the marigold.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import io.github.suel_ki.beautify.common.block.HangingPot;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

import peltatra.compotability.block.DyedHangingPotBlock;

class MarigoldTest {
    @Test
    void theMarigoldIsAddedOnceAtTheEndAndPotflowerCoversIt() throws Exception {
        Launcher.launch(EnvType.SERVER, "marigolds", "beautify");

        Field field = HangingPot.class.getDeclaredField("VALID_FLOWERS");
        field.setAccessible(true);
        List<?> flowers = (List<?>) field.get(null);
        Object marigold = Game.item("marigolds:marigold");
        // One more than class_2246.FLOWERS, so the marigold is added once and nothing else is.
        assertEquals(class_2246.FLOWERS.size() + 1, flowers.size());
        assertEquals(marigold, flowers.getLast());
        assertEquals(1, flowers.stream().filter(marigold::equals).count());
        // POTFLOWER runs from 0 to size - 1 with no gap.
        assertEquals(IntStream.range(0, flowers.size()).boxed().toList(), HangingPot.POTFLOWER.getValues());
        int index = flowers.size() - 1;
        // The last index, the marigold's, can be set on a dyed hanging pot's state and read back
        // unchanged.
        assertEquals(index, Game.block("compotability:blue_hanging_pot").method_9564()
                .method_11657(DyedHangingPotBlock.POTFLOWER, index).method_11654(DyedHangingPotBlock.POTFLOWER));
    }
}
