// Stand-in for Surveyor's client events: handler maps by id, the listener types, Register to add handlers, and
// Invoke, which calls every handler of an event.
package folk.sisby.surveyor.client;

import com.google.common.collect.Multimap;

import folk.sisby.surveyor.WorldSummary;
import folk.sisby.surveyor.util.RegionPos;

import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;

public final class SurveyorClientEvents {
    private static final Map<class_2960, TerrainUpdated> terrainUpdated = new LinkedHashMap<>();
    private static final Map<class_2960, StructuresAdded> structuresAdded = new LinkedHashMap<>();
    private static final Map<class_2960, LandmarksAdded> landmarksAdded = new LinkedHashMap<>();
    private static final Map<class_2960, LandmarksRemoved> landmarksRemoved = new LinkedHashMap<>();

    private SurveyorClientEvents() {
    }

    public interface TerrainUpdated {
        void onTerrainUpdated(WorldSummary summary, Map<RegionPos, BitSet> chunks);
    }

    public interface StructuresAdded {
        void onStructuresAdded(WorldSummary summary, Multimap<?, ?> starts);
    }

    public interface LandmarksAdded {
        void onLandmarksAdded(WorldSummary summary, Multimap<UUID, ?> landmarks);
    }

    public interface LandmarksRemoved {
        void onLandmarksRemoved(WorldSummary summary, Multimap<UUID, ?> landmarks);
    }

    public static final class Register {
        private Register() {
        }

        public static void terrainUpdated(class_2960 id, TerrainUpdated handler) {
            SurveyorClientEvents.terrainUpdated.put(id, handler);
        }

        public static void structuresAdded(class_2960 id, StructuresAdded handler) {
            SurveyorClientEvents.structuresAdded.put(id, handler);
        }

        public static void landmarksAdded(class_2960 id, LandmarksAdded handler) {
            SurveyorClientEvents.landmarksAdded.put(id, handler);
        }

        public static void landmarksRemoved(class_2960 id, LandmarksRemoved handler) {
            SurveyorClientEvents.landmarksRemoved.put(id, handler);
        }
    }

    public static final class Invoke {
        private Invoke() {
        }

        public static void terrainUpdated(WorldSummary summary, Map<RegionPos, BitSet> chunks) {
            SurveyorClientEvents.terrainUpdated.values().forEach(handler -> handler.onTerrainUpdated(summary, chunks));
        }

        public static void structuresAdded(WorldSummary summary, Multimap<?, ?> starts) {
            SurveyorClientEvents.structuresAdded.values().forEach(handler -> handler.onStructuresAdded(summary, starts));
        }

        public static void landmarksAdded(WorldSummary summary, Multimap<UUID, ?> landmarks) {
            SurveyorClientEvents.landmarksAdded.values().forEach(handler -> handler.onLandmarksAdded(summary, landmarks));
        }

        public static void landmarksRemoved(WorldSummary summary, Multimap<UUID, ?> landmarks) {
            SurveyorClientEvents.landmarksRemoved.values().forEach(handler -> handler.onLandmarksRemoved(summary, landmarks));
        }
    }
}
