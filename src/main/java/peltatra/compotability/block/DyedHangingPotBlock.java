package peltatra.compotability.block;

import io.github.suel_ki.beautify.common.block.HangingPot;

import net.minecraft.class_1767;
import net.minecraft.class_4970;

/**
 * Beautify's hanging pot in one dye colour. Its states and POTFLOWER are the hanging pot's own.
 */
public class DyedHangingPotBlock extends HangingPot {
    private final class_1767 color;

    public DyedHangingPotBlock(class_1767 color, class_4970.class_2251 properties) {
        super(properties);
        this.color = color;
    }
}
