/*
 * Reads the dynamic-detection settings from JVM system properties on every call, so nothing is
 * cached and a property changed at run time shows on the next call.
 */
package peltatra.compotability;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * System property based configuration for ComPOTability.
 * 
 * <pre>
 * -Dcompotability.dynamic.enabled=false
 * -Dcompotability.dynamic.whitelist=mod1,mod2
 * -Dcompotability.dynamic.blacklist=mod3,mod4
 * </pre>
 */
public final class Config {
    private static final String ENABLED_PROP = "compotability.dynamic.enabled";
    private static final String WHITELIST_PROP = "compotability.dynamic.whitelist";
    private static final String BLACKLIST_PROP = "compotability.dynamic.blacklist";

    private Config() {
    }

    public static boolean isDynamicEnabled() {
        String value = System.getProperty(ENABLED_PROP);
        // Unset means enabled; otherwise Boolean.parseBoolean applies, so only "true" in any
        // letter case enables it, and values such as "yes" or "1" disable it.
        return value == null || Boolean.parseBoolean(value);
    }

    public static Set<String> getDynamicNamespaceWhitelist() {
        return parseNamespaceList(System.getProperty(WHITELIST_PROP));
    }

    public static Set<String> getDynamicNamespaceBlacklist() {
        return parseNamespaceList(System.getProperty(BLACKLIST_PROP));
    }

    /**
     * Splits on commas, trims each entry and drops empty ones into an unmodifiable set, so " a,
     * b,,a " gives {a, b}; null or blank input gives an empty set.
     */
    private static Set<String> parseNamespaceList(String raw) {
        if (raw == null || raw.isBlank()) {
            return Collections.emptySet();
        }

        return Arrays.stream(raw.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toUnmodifiableSet());
    }
}
