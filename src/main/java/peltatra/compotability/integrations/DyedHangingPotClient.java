/*
 * Gives each compotability <color>_hanging_pot block the cutout render layer on the client. It
 * walks every class_1767 constant and looks each id up in the block registry. Ids that resolve to
 * nothing are skipped, and the number of blocks assigned is logged.
 */
package peltatra.compotability.integrations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side render layer assignment for dyed hanging pot blocks.
 * All colored hanging pots use the cutout render layer.
 */
@Environment(EnvType.CLIENT)
public final class DyedHangingPotClient {

    private static final Logger LOGGER = LoggerFactory.getLogger("compotability_client_hanging_pots");

    private DyedHangingPotClient() {}

    public static void registerAll() {
        int cutout = 0;

        for (class_1767 dyeColor : class_1767.values()) {
            class_2960 id = class_2960.method_60655("compotability", dyeColor.method_7792() + "_hanging_pot");
            class_2248 block = class_7923.field_41175.method_10223(id);
            // The lookup may return class_2246.field_10124 rather than null for an unknown id, so
            // both count as missing; skipped colors are not counted.
            if (block != null && block != class_2246.field_10124) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
                cutout++;
            }
        }

        // The count lies between zero and the number of class_1767 constants.
        LOGGER.info("[ComPOTability] Client: {} cutout layers for dyed hanging pots", cutout);
    }
}
