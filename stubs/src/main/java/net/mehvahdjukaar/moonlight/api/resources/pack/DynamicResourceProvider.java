// Stand-in for what Moonlight's client and server dynamic resource providers share: an in-memory pack, serving the
// namespaces its provider supports, regenerated from the provider's tasks.
package net.mehvahdjukaar.moonlight.api.resources.pack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

public abstract class DynamicResourceProvider {
    private final class_2960 packId;
    private final PackGenerationStrategy strategy;
    private final Map<class_2960, String> pack = new HashMap<>();
    private Set<String> namespaces = Set.of();

    protected DynamicResourceProvider(class_2960 packId, PackGenerationStrategy strategy) {
        this.packId = packId;
        this.strategy = strategy;
    }

    protected abstract Collection<String> gatherSupportedNamespaces();

    protected abstract void regenerateDynamicAssets(Consumer<ResourceGenTask> executor);

    /** Host-side: clears the pack and runs every task the provider queues against the manager. */
    public void regenerate(class_3300 manager) {
        pack.clear();
        namespaces = Set.copyOf(gatherSupportedNamespaces());
        List<ResourceGenTask> tasks = new ArrayList<>();
        regenerateDynamicAssets(tasks::add);
        ResourceSink sink = new ResourceSink(pack);
        tasks.forEach(task -> task.accept(manager, sink));
    }

    /** Host-side: a resource's text from this pack, or null. */
    public String find(class_2960 location) {
        return namespaces.contains(location.method_12836()) ? pack.get(location) : null;
    }

    /** Host-side: the number of resources in the pack. */
    public int size() {
        return pack.size();
    }
}
