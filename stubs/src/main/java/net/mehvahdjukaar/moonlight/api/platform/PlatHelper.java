// Stand-in for Moonlight's PlatHelper: common-setup callbacks, run at common setup in the order added.
package net.mehvahdjukaar.moonlight.api.platform;

import java.util.ArrayList;
import java.util.List;

public final class PlatHelper {
    private static final List<Runnable> COMMON_SETUP = new ArrayList<>();

    private PlatHelper() {
    }

    public static void addCommonSetup(Runnable callback) {
        COMMON_SETUP.add(callback);
    }

    /** Host-side: common setup. */
    public static void runCommonSetup() {
        new ArrayList<>(COMMON_SETUP).forEach(Runnable::run);
    }
}
