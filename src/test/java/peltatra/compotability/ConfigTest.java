/*
 * Checks how Config turns the compotability.dynamic system properties into values: the enabled
 * flag is true unless set to something other than "true" in any case, and a namespace list is
 * split on commas, trimmed, stripped of blanks and repeats. Config reads the properties on each
 * call, so a test sets a property and then calls straight away.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void clear() {
        // Cleared after each test so no property set here reaches the next test's default case.
        System.clearProperty("compotability.dynamic.enabled");
        System.clearProperty("compotability.dynamic.whitelist");
        System.clearProperty("compotability.dynamic.blacklist");
    }

    @Test
    void dynamicIsEnabledUnlessSetToAnythingButTrue() {
        assertTrue(Config.isDynamicEnabled());
        System.setProperty("compotability.dynamic.enabled", "TRUE");
        // "TRUE" also counts as enabled, so the comparison ignores case.
        assertTrue(Config.isDynamicEnabled());
        System.setProperty("compotability.dynamic.enabled", "yes");
        assertFalse(Config.isDynamicEnabled());
    }

    @Test
    void namespaceListsAreTrimmedWithoutBlanksOrRepeats() {
        // " a, ,b,a" yields "a", "b", a blank and a second "a"; trimming and dropping blanks and
        // repeats leaves {a, b}.
        System.setProperty("compotability.dynamic.whitelist", " a, ,b,a");
        // A value of only spaces gives an empty set, not a set holding one blank name.
        System.setProperty("compotability.dynamic.blacklist", "  ");
        assertEquals(Set.of("a", "b"), Config.getDynamicNamespaceWhitelist());
        assertEquals(Set.of(), Config.getDynamicNamespaceBlacklist());
    }
}
