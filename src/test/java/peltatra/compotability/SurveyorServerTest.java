/*
 * Launches a server with Surveyor and checks that SurveyorClientDispatch.run drops the action
 * there: the action never runs, not even later.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertFalse;

import host.Launcher;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;

import org.junit.jupiter.api.Test;

import peltatra.compotability.compat.SurveyorClientDispatch;

class SurveyorServerTest {
    @Test
    void outsideTheClientTheDispatchIsDropped() throws Exception {
        Launcher.launch(EnvType.SERVER, "surveyor");
        AtomicBoolean ran = new AtomicBoolean();

        SurveyorClientDispatch.run(() -> ran.set(true));

        assertFalse(ran.get());
    }
}
