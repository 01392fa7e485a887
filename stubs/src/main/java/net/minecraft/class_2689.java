// Stand-in for Minecraft's StateManager and its Builder (intermediary class_2689 / class_2690): the default state
// holds each added property's first value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2689<O, S> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static final class class_2690<O, S> {
        private final O owner;
        private final Map<class_2769<?>, Object> values = new LinkedHashMap<>();

        class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                values.put(property, property.getValues().getFirst());
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        class_2689<O, S> build() {
            // Only the default state is built, unlike Minecraft's StateManager, which makes every
            // combination of property values.
            return new class_2689<>((S) new class_2680((class_2248) owner, values));
        }
    }
}
