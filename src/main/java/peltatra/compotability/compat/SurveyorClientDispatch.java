/*
 * Runs an action for the client, keeping it on the client's own thread. A thread-local flag marks
 * code already inside a dispatch, so nested calls run at once instead of queuing again. Calls made
 * outside the client environment, or before a client instance exists, are silently dropped.
 */
package peltatra.compotability.compat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class SurveyorClientDispatch {
    private static final Logger LOGGER = LoggerFactory.getLogger("compotability");
    private static final ThreadLocal<Boolean> IN_DISPATCH = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private SurveyorClientDispatch() {}

    public static void run(Runnable action) {
        // Re-entrant call: the outer dispatch already set this thread's flag, so run inline to
        // keep nested work in order.
        if (Boolean.TRUE.equals(IN_DISPATCH.get())) {
            action.run();
            return;
        }
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null) {
            return;
        }

        // Inline path: exceptions propagate to the caller. The flag is reset in finally so a throw
        // can't leave it set.
        if (client.method_18854()) {
            IN_DISPATCH.set(true);
            try {
                action.run();
            } finally {
                IN_DISPATCH.set(false);
            }
            return;
        }

        // Queued path: there is no caller to receive an exception, so it is logged instead.
        client.execute(() -> {
            IN_DISPATCH.set(true);
            try {
                action.run();
            } catch (Throwable t) {
                LOGGER.error("[ComPOTability] Surveyor client callback failed", t);
            } finally {
                IN_DISPATCH.set(false);
            }
        });
    }
}
