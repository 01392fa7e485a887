// Stand-in for Minecraft's AbstractBlock and AbstractBlock.Settings (intermediary class_4970 / class_2251): the
// settings a block is built from, and the use and shape hooks a block may override.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, 16, 16);
    }

    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        float hardness;
        float resistance;
        class_2498 sounds;
        boolean opaque = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.luminance = block.settings.luminance;
            copy.hardness = block.settings.hardness;
            copy.resistance = block.settings.resistance;
            copy.sounds = block.settings.sounds;
            copy.opaque = block.settings.opaque;
            return copy;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            // A negative resistance is kept as given here, unlike Minecraft, which raises it to
            // zero.
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_9618() {
            return method_9629(0, 0);
        }
    }
}
