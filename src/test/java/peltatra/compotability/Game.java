/*
 * Looks blocks and items up by id string in the game's block and item registries, and lists a
 * registry's ids under one namespace; tests call these only after launching a game. An id that
 * isn't registered gives the registry's default entry, which NotEnoughPotsTest compares with
 * class_2246.field_10124.
 */
package peltatra.compotability;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Lookups into the game a test has launched. */
final class Game {
    private Game() {
    }

    static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60654(id));
    }

    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    static List<String> idsIn(class_2378<?> registry, String namespace) {
        // Keeps only ids whose namespace is equal to the given one and returns them as
        // "namespace:path" strings.
        return registry.method_10235().stream().filter(id -> id.method_12836().equals(namespace)).map(class_2960::toString).toList();
    }
}
