/*
 * Defines a directional pot block whose feather and pot color come from PsittacineIntegration
 * lookups keyed by the block instance. Using the pot with any item turns the feather to its next
 * facing. The no-item use in method_55766 gives the feather to the player and swaps in the empty
 * pot of the same color. Pick-block returns the feather item.
 */
package peltatra.compotability.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_7923;
import net.minecraft.class_9062;

import peltatra.compotability.integrations.PsittacineIntegration;

/**
 * A dyed flower pot holding a Psittacine feather.
 * Content and pot color are looked up through {@link PsittacineIntegration}.
 */
public class DyedPottedFeatherBlock extends class_2383 {
    /**
     * Returned by method_53969; it rebuilds the block through the properties constructor.
     */
    public static final MapCodec<DyedPottedFeatherBlock> CODEC = method_54094(DyedPottedFeatherBlock::new);
    private static final class_265 SHAPE = class_2248.method_9541(5, 0, 5, 11, 6, 11);

    public DyedPottedFeatherBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces class_2350.field_11043, so field_11177 has a value even before
        // placement sets one.
        this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    public class_1792 getContent() {
        return PsittacineIntegration.getContent(this);
    }

    public class_1767 getPotColor() {
        return PsittacineIntegration.getPotColor(this);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The placed facing is method_10153 of the context's method_8042 direction, not that
        // direction itself.
        return this.method_9564()
                .method_11657(field_11177, context.method_8042().method_10153());
    }

    // Feather-specific interaction: any held item rotates the feather instead of replacing it with an empty pot.
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // An empty stack is not handled here: it returns class_9062.field_47731 and leaves the
        // block unchanged.
        if (stack.method_7960()) {
            return class_9062.field_47731;
        }

        // Rotation keeps every other state value and only replaces field_11177 with its
        // method_10170 neighbour.
        class_2350 dir = state.method_11654(field_11177).method_10170();
        level.method_8652(pos, state.method_11657(field_11177, dir), 3);
        return class_9062.method_55644(level.field_9236);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
        class_1792 content = this.getContent();
        // With no content registered for this block, nothing changes and class_1269.field_5811 is
        // returned.
        if (content == null) {
            return class_1269.field_5811;
        }

        class_1799 feather = new class_1799(content);
        // When method_7270 returns false, the same stack goes to method_7328 instead.
        if (!player.method_7270(feather)) {
            player.method_7328(feather, false);
        }

        // Replace with the empty pot of the same color, falling back to the vanilla flower pot.
        class_1767 potColor = this.getPotColor();
        // A null color skips the lookup and goes straight to the fallback; a color whose
        // arts_and_crafts:<color name>_flower_pot id is not registered reaches the same fallback
        // through the check below.
        class_2248 pot = potColor != null
                ? class_7923.field_41175.method_10223(class_2960.method_60655("arts_and_crafts", potColor.method_7792() + "_flower_pot"))
                : class_2246.field_10124;

        if (pot == null || pot == class_2246.field_10124) {
            pot = class_2246.field_10495;
        }

        level.method_8652(pos, pot.method_9564(), 3);
        level.method_33596(player, class_5712.field_28733, pos);
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // field_11177 must be declared here, because the constructor, placement and rotation all
        // set it on the state.
        builder.method_11667(field_11177);
    }

    // Creative mode middle-click pick block
    @Override
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        class_1792 content = this.getContent();
        // Pick-block gives class_1799.field_8037 when there is no content.
        return content != null ? new class_1799(content) : class_1799.field_8037;
    }
}
