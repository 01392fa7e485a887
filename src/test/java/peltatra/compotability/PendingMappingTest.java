/*
 * Checks the path for a dyed pot whose colour has no Arts and Crafts potted map yet when content
 * is built. The game is started without building content, the RED map is taken out of Arts and
 * Crafts' private POTTED_MAPS, and only after building content is an empty map put back; running
 * common setup must then fill it. The calls have to come in this order: start, remove,
 * buildContent, put, runCommonSetup.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock;

import host.Launcher;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.minecraft.class_1767;

import org.junit.jupiter.api.Test;

class PendingMappingTest {
    @Test
    void aDyedPotWhoseColourHasNoMapYetIsEnteredAtCommonSetup() throws Exception {
        // start, not launch, so content is built only after the map is removed.
        Launcher.start(EnvType.SERVER, "arts_and_crafts", "wildflowers");
        Field field = ACFlowerPotBlock.class.getDeclaredField("POTTED_MAPS");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<class_1767, HashMap<Object, Object>> pottedMaps = (Map<class_1767, HashMap<Object, Object>>) field.get(null);
        pottedMaps.remove(class_1767.RED);

        Launcher.buildContent();
        // Building content does not create the missing map; the entry waits.
        assertNull(pottedMaps.get(class_1767.RED));
        pottedMaps.put(class_1767.RED, new HashMap<>());
        // Common setup enters the waiting mapping into the map now present.
        PlatHelper.runCommonSetup();

        assertEquals(Game.block("compotability:red_potted_wildflowers_bluebell"), pottedMaps.get(class_1767.RED).get(Game.block("wildflowers:bluebell")));
    }
}
