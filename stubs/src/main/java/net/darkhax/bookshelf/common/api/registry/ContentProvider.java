// Stand-in for Bookshelf's ContentProvider: a mod's content, found with java.util.ServiceLoader and defined by
// Bookshelf after the entry points when the provider can load.
package net.darkhax.bookshelf.common.api.registry;

import java.util.ServiceLoader;

import net.darkhax.bookshelf.common.api.registry.adapters.GameRegistryAdapter;
import net.darkhax.bookshelf.common.impl.registry.adapter.PotPatternAdapter;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

public interface ContentProvider {
    String namespace();

    default boolean canLoad() {
        return true;
    }

    default void defineItems(GameRegistryAdapter<class_1792> registry) {
    }

    default void definePotPatterns(PotPatternAdapter registry) {
    }

    /** Host-side: what Bookshelf does with every provider on the classpath. */
    static void loadAll() {
        for (ContentProvider provider : ServiceLoader.load(ContentProvider.class)) {
            if (provider.canLoad()) {
                provider.defineItems(new GameRegistryAdapter<>(class_7923.field_41178, provider.namespace()));
                provider.definePotPatterns(new PotPatternAdapter(provider.namespace()));
            }
        }
    }
}
