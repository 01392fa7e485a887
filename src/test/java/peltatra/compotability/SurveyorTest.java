/*
 * Launches a client with Surveyor and registers handlers on four client events that record what
 * ran and on which thread, then checks the dispatch: events fired on the client thread reach their
 * handlers at once, nested events included, while events fired on another thread wait until the
 * client runs its task queue. Empty change sets reach no handler, and a queued handler that throws
 * doesn't stop runTasks. CALLS and failing are static and shared by all tests, so reset clears
 * them before each test.
 */
package peltatra.compotability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;

import folk.sisby.surveyor.WorldSummary;
import folk.sisby.surveyor.client.SurveyorClientEvents;
import folk.sisby.surveyor.util.RegionPos;

import host.Launcher;

import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SurveyorTest {
    /**
     * A list safe to use across threads, since a handler may record on a thread other than the one
     * asserting.
     */
    private static final List<String> CALLS = new CopyOnWriteArrayList<>();
    private static final WorldSummary SUMMARY = new WorldSummary();
    private static final Map<RegionPos, BitSet> CHUNKS = Map.of(new RegionPos(0, 0), BitSet.valueOf(new long[] {1}));
    private static final Multimap<UUID, String> LANDMARKS = ImmutableListMultimap.of(UUID.randomUUID(), "landmark");
    /**
     * volatile because the handler reads it on whichever thread it runs on.
     */
    private static volatile boolean failing;

    @BeforeAll
    static void launch() throws Exception {
        Launcher.launch(EnvType.CLIENT, "surveyor");
        class_2960 id = class_2960.method_60655("test", "handler");
        // While failing is set this handler throws instead of recording.
        SurveyorClientEvents.Register.terrainUpdated(id, (summary, chunks) -> {
            if (failing) {
                throw new IllegalStateException("handler failed");
            }
            record("terrain");
        });
        SurveyorClientEvents.Register.structuresAdded(id, (summary, starts) -> {
            record("structures");
            // Fires a nested event from inside a handler, so the record order shows whether it
            // runs before this handler finishes.
            SurveyorClientEvents.Invoke.landmarksRemoved(summary, LANDMARKS);
            record("structures done");
        });
        SurveyorClientEvents.Register.landmarksAdded(id, (summary, landmarks) -> record("added"));
        SurveyorClientEvents.Register.landmarksRemoved(id, (summary, landmarks) -> record("removed"));
    }

    private static void record(String event) {
        // When method_18854 is false the entry gets a suffix, so an expected list with no suffixes
        // proves each handler ran on the client thread.
        CALLS.add(event + (class_310.method_1551().method_18854() ? "" : " off the client thread"));
    }

    private static void fireAll() {
        SurveyorClientEvents.Invoke.terrainUpdated(SUMMARY, CHUNKS);
        SurveyorClientEvents.Invoke.structuresAdded(SUMMARY, ImmutableListMultimap.of("village", 1));
        SurveyorClientEvents.Invoke.landmarksAdded(SUMMARY, LANDMARKS);
    }

    private static void onAnotherThread(Runnable action) throws InterruptedException {
        // join waits, so every event has been fired before the test checks CALLS.
        Thread thread = new Thread(action);
        thread.start();
        thread.join();
    }

    @BeforeEach
    void reset() {
        CALLS.clear();
        failing = false;
    }

    @Test
    void eventsFiredOnTheClientThreadReachTheirHandlersAtOnceNestedOnesToo() {
        fireAll();

        // "removed", from the nested event, comes between "structures" and "structures done", so
        // the nested event ran at once, inside the outer handler.
        assertEquals(List.of("terrain", "structures", "removed", "structures done", "added"), CALLS);
    }

    @Test
    void eventsFiredElsewhereRunWhenTheClientRunsItsQueue() throws Exception {
        onAnotherThread(SurveyorTest::fireAll);
        // Nothing has run yet; the events only wait in the client's queue.
        assertEquals(List.of(), CALLS);

        // Running the queue delivers them on the client thread, in the order they were fired.
        class_310.method_1551().runTasks();

        assertEquals(List.of("terrain", "structures", "removed", "structures done", "added"), CALLS);
    }

    @Test
    void anEmptyChangeSetReachesNoHandler() {
        // An empty chunk map and an empty landmark multimap are skipped before any handler.
        SurveyorClientEvents.Invoke.terrainUpdated(SUMMARY, Map.of());
        SurveyorClientEvents.Invoke.landmarksRemoved(SUMMARY, ImmutableListMultimap.of());

        assertEquals(List.of(), CALLS);
    }

    @Test
    void aQueuedHandlerThatThrowsIsLoggedNotRethrown() throws Exception {
        failing = true;
        onAnotherThread(() -> SurveyorClientEvents.Invoke.terrainUpdated(SUMMARY, CHUNKS));

        // runTasks returns normally, though the queued handler throws.
        class_310.method_1551().runTasks();
        failing = false;
        SurveyorClientEvents.Invoke.terrainUpdated(SUMMARY, CHUNKS);

        // Only the direct call after failing is reset leaves an entry; the failed run left none.
        assertEquals(List.of("terrain"), CALLS);
    }
}
