/*
 * Sets up the client side using the same mod checks as the common initializer. With Arts and
 * Crafts loaded, it starts DynamicResourceGenerator and registers the dyed potted plant client
 * state. When Config also enables dynamic detection, it puts the dynamic modded flower pots on a
 * render layer and registers a reload listener that repeats both steps on each client resource
 * reload. With Beautify loaded, it registers the dyed hanging pot client state.
 */
package peltatra.compotability;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import peltatra.compotability.compat.ModCompat;
import peltatra.compotability.dynamic.DynamicFlowerRegistry;
import peltatra.compotability.dynamic.DynamicResourceGenerator;
import peltatra.compotability.integrations.DyedHangingPotClient;
import peltatra.compotability.integrations.DyedPottedPlantClient;

@Environment(EnvType.CLIENT)
public class ComPOTabilityClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ComPOTability.MOD_ID + "_client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("[ComPOTability] Initializing client...");

        if (ModCompat.isArtsAndCraftsLoaded()) {
            DynamicResourceGenerator.init();

            // Register client state for the dyed potted plants.
            DyedPottedPlantClient.registerAll();

            if (Config.isDynamicEnabled()) {
                registerDynamicModdedFlowerCutout();
                registerDynamicReloadListener();
            }
        }

        if (ModCompat.isBeautifyLoaded()) {
            DyedHangingPotClient.registerAll();
        }

        LOGGER.info("[ComPOTability] Client initialization complete!");
    }

    private void registerDynamicReloadListener() {
        // Re-apply the dyed pot client state on every resource reload.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        // Identifier that Fabric uses for this listener.
                        return class_2960.method_60655(ComPOTability.MOD_ID, "reapply_dyed_pot_client");
                    }

                    @Override
                    public void method_14491(class_3300 resourceManager) {
                        ComPOTabilityClient.LOGGER.debug(
                                "[ComPOTability] Resource reload - refreshing dyed potted plant client state");
                        // Runs on each client resource reload and repeats both setup steps, so the
                        // render-layer mapping and potted plant state are set again after the
                        // reload.
                        DyedPottedPlantClient.registerAll();
                        registerDynamicModdedFlowerCutout();
                    }
                });
    }

    /**
     * For each ModdedFlowerType from DynamicFlowerRegistry and each color, builds an id such as
     * compotability:c_potted_s for color name c and suffix s, then maps each block found to the
     * method_23581 render layer.
     */
    private static void registerDynamicModdedFlowerCutout() {
        for (DynamicFlowerRegistry.ModdedFlowerType flowerType : DynamicFlowerRegistry.getModdedFlowerTypes()) {
            String suffix = flowerType.getBlockSuffix();
            for (class_1767 color : class_1767.values()) {
                class_2960 blockLocation = class_2960.method_60655(
                        ComPOTability.MOD_ID,
                        color.method_7792() + "_potted_" + suffix);
                class_2248 block = class_7923.field_41175.method_10223(blockLocation);
                // Ids with no registered block, seen as null or class_2246.field_10124, are
                // skipped, so a flower type lacking pots for some colors does not stop the pass.
                if (block != null && block != class_2246.field_10124) {
                    BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
                }
            }
        }
    }
}
