// Stand-in for Moonlight's PackGenerationStrategy: the one strategy the project uses.
package net.mehvahdjukaar.moonlight.api.resources.pack;

public enum PackGenerationStrategy {
    REGEN_ON_EVERY_RELOAD
}
