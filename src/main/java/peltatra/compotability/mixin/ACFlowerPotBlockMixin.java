package peltatra.compotability.mixin;

import com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3468;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.minecraft.class_9062;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.compotability.compat.ModCompat;
import peltatra.compotability.integrations.PsittacineIntegration;

/**
 * Lets empty Arts and Crafts dyed pots accept Psittacine feathers.
 *
 * <p><b>Detection:</b> An AC pot is empty when its content block is air.
 * If a Psittacine feather is used on an empty AC pot, we look up the
 * matching dyed feather pot and place it instead.</p>
 */
@Mixin(ACFlowerPotBlock.class)
public abstract class ACFlowerPotBlockMixin {

    @Shadow @Final private class_2248 content;
    @Shadow @Final private class_1767 colour;

    /**
     * Intercepts Psittacine feather placement on Arts and Crafts dyed pots.
     *
     * <p>We check {@link PsittacineIntegration} for a dyed potted block keyed
     * by this pot's {@link #colour} and the held item. If found, we replace
     * the AC pot block itself with that dyed potted block.</p>
     */
    @Inject(method = "method_55765", at = @At("HEAD"), cancellable = true)
    private void compotability$placePsittacineFeather(
            class_1799 stack,
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1657 player,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_9062> cir
    ) {
        // Without Psittacine, the original handler runs unchanged.
        if (!ModCompat.isPsittacineLoaded()) return;

        // Only handle empty AC pots (no content block).
        if (content != class_2246.field_10124) return;

        class_1792 item = stack.method_7909();
        class_2248 featherPot = PsittacineIntegration.getDyedPottedBlock(colour, item);
        // getDyedPottedBlock returns field_10124 for items that are not feathers. Any early return
        // here leaves the original handler to run.
        if (featherPot == null || featherPot == class_2246.field_10124) return;

        class_1750 ctx = new class_1750(level, player, hand, stack, hitResult);
        // Uses the placement state for this context, with the default state as the fallback when
        // it gives null.
        class_2680 newState = featherPot.method_9605(ctx);
        if (newState == null) newState = featherPot.method_9564();

        level.method_8652(pos, newState, 3);
        level.method_33596(player, class_5712.field_28733, pos);
        player.method_7281(class_3468.field_15412);
        // The stack is reduced by one only when method_7337 returns false.
        if (!player.method_7337()) {
            stack.method_7934(1);
        }

        // Setting a return value cancels the original method, so the original pot logic does not
        // also handle this use.
        cir.setReturnValue(class_9062.method_55644(level.field_9236));
    }
}
