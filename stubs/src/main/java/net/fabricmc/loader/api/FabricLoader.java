// Stand-in for Fabric Loader: the launcher chooses the environment and the other mods present; the loader reads the
// project's fabric.mod.json from the classpath for its entry points and hands its mixin config to Mixin.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.EnvType;

import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private EnvType environment;
    private final Set<String> mods = new HashSet<>();
    private JsonObject modJson;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    public EnvType getEnvironmentType() {
        return environment;
    }

    /** Host-side: sets the environment and the mods present, then reads fabric.mod.json and adds its mixin configs. */
    public void load(EnvType environment, Set<String> otherMods) throws Exception {
        this.environment = environment;
        try (Reader reader = new InputStreamReader(Objects.requireNonNull(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mods.addAll(otherMods);
        mods.add(modJson.get("id").getAsString());
        for (JsonElement config : modJson.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
    }

    /** Host-side: the entry points of a kind ("main", "client"), created in the order fabric.mod.json lists them. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
        List<T> entrypoints = new ArrayList<>();
        JsonObject all = modJson.getAsJsonObject("entrypoints");
        if (all != null && all.has(key)) {
            for (JsonElement name : all.getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
