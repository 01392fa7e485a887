// Stand-in for Minecraft's ResourceManager (intermediary class_3300): the packs on top (last one first), then the
// mods' resources on the classpath under assets/ (client) or data/ (server).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class class_3300 {
    private final class_3264 type;
    private final List<Function<class_2960, String>> packs;

    /** Host-side: each pack gives a resource's text, or null when it has none. */
    public class_3300(class_3264 type, List<Function<class_2960, String>> packs) {
        this.type = type;
        this.packs = packs;
    }

    public Optional<class_3298> method_14486(class_2960 id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            String text = packs.get(i).apply(id);
            if (text != null) {
                return Optional.of(new class_3298(text));
            }
        }
        String path = type.getDirectory() + "/" + id.method_12836() + "/" + id.method_12832();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.of(new class_3298(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
