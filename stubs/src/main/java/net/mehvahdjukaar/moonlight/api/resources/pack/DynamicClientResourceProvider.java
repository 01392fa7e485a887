// Stand-in for Moonlight's DynamicClientResourceProvider: a dynamic resource pack, regenerated on every client
// resource reload, that may also add translations when the language loads.
package net.mehvahdjukaar.moonlight.api.resources.pack;

import net.mehvahdjukaar.moonlight.api.events.AfterLanguageLoadEvent;
import net.minecraft.class_2960;

public abstract class DynamicClientResourceProvider extends DynamicResourceProvider {
    protected DynamicClientResourceProvider(class_2960 packId, PackGenerationStrategy strategy) {
        super(packId, strategy);
    }

    protected void addDynamicTranslations(AfterLanguageLoadEvent languageEvent) {
    }

    /** Host-side: the language has loaded. */
    public void onLanguageLoaded(AfterLanguageLoadEvent languageEvent) {
        addDynamicTranslations(languageEvent);
    }
}
