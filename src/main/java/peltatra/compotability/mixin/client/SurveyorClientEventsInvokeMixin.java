/*
 * Replaces the bodies of four Surveyor client event invokers (terrain updated, structures added,
 * landmarks added, landmarks removed) with its own dispatch. Each injected method cancels the
 * original call and reads that event's private static handler map by reflection. It returns early
 * when there are no handlers or the payload is empty. Otherwise it hands a loop over the handlers
 * to SurveyorClientDispatch.run.
 */
package peltatra.compotability.mixin.client;

import com.google.common.collect.Multimap;

import folk.sisby.surveyor.WorldSummary;
import folk.sisby.surveyor.client.SurveyorClientEvents;
import folk.sisby.surveyor.util.RegionPos;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.compotability.compat.SurveyorClientDispatch;

@Environment(EnvType.CLIENT)
@Mixin(value = SurveyorClientEvents.Invoke.class, remap = false)
public class SurveyorClientEventsInvokeMixin {
	@Inject(method = "terrainUpdated(Lfolk/sisby/surveyor/WorldSummary;Ljava/util/Map;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void compotability$terrainUpdated(WorldSummary summary, Map<RegionPos, BitSet> chunks, CallbackInfo ci) {
		// Cancelling at HEAD means the original invoker body never runs, so all handler calls for
		// this event come from the code below.
		ci.cancel();
		// The field name matches the event name, and the reflective lookup is repeated on every
		// event.
		Map<?, ?> handlers = getHandlerMap("terrainUpdated");
		// An empty chunk map or a map with no listeners skips dispatch entirely, so listeners
		// never receive an empty update.
		if (handlers.isEmpty() || chunks.isEmpty()) return;

		// The lambda captures the map itself, so the set of handlers is read only when
		// SurveyorClientDispatch.run executes the loop, not when the event fired.
		SurveyorClientDispatch.run(() -> {
			// Looping over a copy keeps handlers that register or unregister during the loop from
			// changing it.
			for (Object handler : new ArrayList<>(handlers.values())) {
				((SurveyorClientEvents.TerrainUpdated) handler).onTerrainUpdated(summary, chunks);
			}
		});
	}

	@Inject(method = "structuresAdded(Lfolk/sisby/surveyor/WorldSummary;Lcom/google/common/collect/Multimap;)V", at = @At("HEAD"), cancellable = true, remap = false)
	private static void compotability$structuresAdded(WorldSummary summary, Multimap<?, ?> starts, CallbackInfo ci) {
		ci.cancel();
		Map<?, ?> handlers = getHandlerMap("structuresAdded");
		if (handlers.isEmpty() || starts.isEmpty()) return;

		SurveyorClientDispatch.run(() -> {
			for (Object handler : new ArrayList<>(handlers.values())) {
				invokeStructuresAdded(handler, summary, starts);
			}
		});
	}

	/**
	 * A handler that does not implement StructuresAdded fails here with a ClassCastException; the
	 * wildcard Multimap is passed through unchanged.
	 */
	private static void invokeStructuresAdded(Object handler, WorldSummary summary, Multimap<?, ?> starts) {
		((SurveyorClientEvents.StructuresAdded) handler).onStructuresAdded(summary, starts);
	}

	/**
	 * Targeted by method name alone, unlike the two injections above, which give a full
	 * descriptor.
	 */
	@Inject(method = "landmarksAdded", at = @At("HEAD"), cancellable = true, remap = false)
	private static void compotability$landmarksAdded(WorldSummary summary, Multimap<UUID, ?> landmarks, CallbackInfo ci) {
		ci.cancel();
		Map<?, ?> handlers = getHandlerMap("landmarksAdded");
		if (handlers.isEmpty() || landmarks.isEmpty()) return;

		SurveyorClientDispatch.run(() -> {
			for (Object handler : new ArrayList<>(handlers.values())) {
				invokeLandmarksAdded(handler, summary, landmarks);
			}
		});
	}

	@Inject(method = "landmarksRemoved", at = @At("HEAD"), cancellable = true, remap = false)
	private static void compotability$landmarksRemoved(WorldSummary summary, Multimap<UUID, ?> landmarks, CallbackInfo ci) {
		ci.cancel();
		Map<?, ?> handlers = getHandlerMap("landmarksRemoved");
		if (handlers.isEmpty() || landmarks.isEmpty()) return;

		SurveyorClientDispatch.run(() -> {
			for (Object handler : new ArrayList<>(handlers.values())) {
				invokeLandmarksRemoved(handler, summary, landmarks);
			}
		});
	}

	private static void invokeLandmarksAdded(Object handler, WorldSummary summary, Multimap<UUID, ?> landmarks) {
		((SurveyorClientEvents.LandmarksAdded) handler).onLandmarksAdded(summary, landmarks);
	}

	private static void invokeLandmarksRemoved(Object handler, WorldSummary summary, Multimap<UUID, ?> landmarks) {
		((SurveyorClientEvents.LandmarksRemoved) handler).onLandmarksRemoved(summary, landmarks);
	}

	// Reflective access to the appropriate handler key/value map, as they're private
	private static Map<?, ?> getHandlerMap(String fieldName) {
		try {
			Field field = SurveyorClientEvents.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			// The null receiver works only because the handler maps are static fields.
			return (Map<?, ?>) field.get(null);
		} catch (ReflectiveOperationException exception) {
			// Any reflection failure, such as a renamed field, becomes an unchecked exception and
			// aborts the event call.
			throw new RuntimeException("[ComPOTability] Failed to access Surveyor event handlers", exception);
		}
	}
}
