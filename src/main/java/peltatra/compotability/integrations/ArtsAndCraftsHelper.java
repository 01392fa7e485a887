package peltatra.compotability.integrations;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reflection helpers for Arts & Crafts' POTTED_MAPS and dyed flower pot block creation.
 */
public final class ArtsAndCraftsHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_ac");

    private static Class<?> acFlowerPotClass;
    private static Constructor<?> acConstructor;
    /**
     * Holds the map object read from Arts & Crafts itself, so entries put into it are seen by that
     * mod.
     */
    private static HashMap<class_1767, HashMap<class_2248, class_2248>> pottedMaps;

    private ArtsAndCraftsHelper() {}

    /**
     * Initializes reflection access to Arts & Crafts internals.
     * Must be called once before any other method in this class.
     */
    @SuppressWarnings("unchecked")
    public static void init() throws Exception {
        // Throws if the class, field or constructor is absent. The static fields then stay null,
        // and the other methods fail when called.
        acFlowerPotClass = Class.forName("com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock");

        Field pottedMapsField = acFlowerPotClass.getDeclaredField("POTTED_MAPS");
        pottedMapsField.setAccessible(true);
        pottedMaps = (HashMap<class_1767, HashMap<class_2248, class_2248>>) pottedMapsField.get(null);

        // getConstructor only finds a public constructor with exactly these three parameter types.
        acConstructor = acFlowerPotClass.getConstructor(class_2248.class, class_1767.class, class_4970.class_2251.class);
        acConstructor.setAccessible(true);
    }

    /**
     * Creates a new dyed flower pot block for the given plant and color.
     */
    public static class_2248 createDyedPottedBlock(class_2248 plant, class_1767 color) throws Exception {
        // Each new block copies the settings of class_2246.field_10495, whatever the plant or
        // color.
        class_4970.class_2251 properties = class_4970.class_2251.method_9630(class_2246.field_10495);
        return (class_2248) acConstructor.newInstance(plant, color, properties);
    }

    /**
     * Registers a dyed potted block and adds it to AC's POTTED_MAPS.
     */
    public static class_2248 registerDyedPottedBlock(class_2248 plant, class_1767 color, String suffix) throws Exception {
        class_2248 dyedBlock = createDyedPottedBlock(plant, color);
        // For a color named red and suffix poppy the id is compotability:red_potted_poppy.
        class_2960 id = class_2960.method_60655("compotability", color.method_7792() + "_potted_" + suffix);
        class_2248 registered = class_2378.method_10230(class_7923.field_41175, id, dyedBlock);

        HashMap<class_2248, class_2248> colorMap = pottedMaps.get(color);
        // If the color has no map, the block is still registered but not mapped. An existing
        // mapping for the same plant is replaced.
        if (colorMap != null) {
            colorMap.put(plant, registered);
        }

        return registered;
    }

    /**
     * Returns the POTTED_MAPS data structure.
     * Key: dye color, Value: map of plant block -> dyed potted block.
     */
    public static HashMap<class_1767, HashMap<class_2248, class_2248>> getPottedMaps() {
        // Returns the live map, or null before init succeeds.
        return pottedMaps;
    }
}
