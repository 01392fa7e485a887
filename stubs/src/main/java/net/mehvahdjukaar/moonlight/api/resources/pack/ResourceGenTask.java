// Stand-in for Moonlight's ResourceGenTask: one piece of a dynamic pack's generation.
package net.mehvahdjukaar.moonlight.api.resources.pack;

import net.minecraft.class_3300;

@FunctionalInterface
public interface ResourceGenTask {
    void accept(class_3300 manager, ResourceSink sink);
}
