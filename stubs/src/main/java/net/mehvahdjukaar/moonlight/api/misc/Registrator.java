// Stand-in for Moonlight's Registrator: registers into one registry.
package net.mehvahdjukaar.moonlight.api.misc;

import net.minecraft.class_2960;

@FunctionalInterface
public interface Registrator<T> {
    void register(class_2960 id, T entry);
}
