// Stand-in for Minecraft's LootPool and its Builder (intermediary class_55 / class_56).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only rolls and item entries, without the conditions, functions and bonus rolls Minecraft's
 * pool carries.
 */
public record class_55(class_44 rolls, List<class_77> entries) {
    public static class_56 method_347() {
        return new class_56();
    }

    public static final class class_56 {
        private class_44 rolls = class_44.method_32448(1);
        private final List<class_77> entries = new ArrayList<>();

        public class_56 method_352(class_44 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        class_55 build() {
            return new class_55(rolls, List.copyOf(entries));
        }
    }
}
