package peltatra.compotability.mixin;

import io.github.suel_ki.beautify.common.block.HangingPot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects the Marigold item into Beautify's HangingPot valid flowers list.
 *
 * <p>Beautify's HangingPot uses a STATIC field {@code VALID_FLOWERS} built
 * in {@code <clinit>}.</p>
 *
 * <p>The insertion point is at the RETURN of {@code <clinit>}, after the
 * field is built. We read the static field, add marigolds:marigold if
 * present, and then rebuild the potflower property with the expanded
 * range (0..VALID_FLOWERS.size()-1).</p>
 */
@Mixin(value = HangingPot.class, remap = false)
public abstract class BeautifyHangingPotMixin {

    @Shadow @Final @Mutable private static List<class_1792> VALID_FLOWERS;
    @Shadow @Final @Mutable public static class_2758 POTFLOWER;

    /**
     * Injects at the end of HangingPot's static initializer.
     *
     * <p>At this point, VALID_FLOWERS has been built in {@code <clinit>}.</p>
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void compotability$injectMarigold(CallbackInfo ci) {
        // Copied so that adding never modifies the list built in <clinit>.
        List<class_1792> updated = new ArrayList<>(VALID_FLOWERS);
        class_1792 marigold = class_7923.field_41178.method_10223(
            class_2960.method_60655("marigolds", "marigold")
        );

        // Added only if the id resolves to something other than null or field_8162. The contains
        // check prevents a second copy.
        if (marigold != null && marigold != class_1802.field_8162 && !updated.contains(marigold)) {
            updated.add(marigold);
        }

        VALID_FLOWERS = updated;
        // POTFLOWER was built in <clinit> for the old list size, so it is rebuilt with max = size
        // - 1. For example, 10 flowers plus the marigold give range 0..10, one index per entry.
        POTFLOWER = class_2758.method_11867("potflower", 0, VALID_FLOWERS.size() - 1);
    }
}
