// Stand-in for Moonlight's DynamicServerResourceProvider: a dynamic data pack, regenerated on every data load.
package net.mehvahdjukaar.moonlight.api.resources.pack;

import net.minecraft.class_2960;

public abstract class DynamicServerResourceProvider extends DynamicResourceProvider {
    protected DynamicServerResourceProvider(class_2960 packId, PackGenerationStrategy strategy) {
        super(packId, strategy);
    }
}
