// Stand-in for Moonlight's AfterLanguageLoadEvent: adds entries to the loaded language.
package net.mehvahdjukaar.moonlight.api.events;

import java.util.Map;

public final class AfterLanguageLoadEvent {
    private final Map<String, String> language;

    public AfterLanguageLoadEvent(Map<String, String> language) {
        this.language = language;
    }

    public void addEntry(String key, String value) {
        language.put(key, value);
    }
}
