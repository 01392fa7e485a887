// Host-side: the stand-in game. It starts the mod as Minecraft with Fabric Loader would, in the game's order:
// vanilla content, the present stand-in mods' content (and a few made-up mods' plants), the "main" entry points,
// Bookshelf's content providers, Moonlight's block sets and dynamic registrations, common setup, then in the client
// the "client" entry points and a resource reload, and last the server data load.
// Run with the agent: java -javaagent:<stubs jar> -cp ... host.Launcher [client|server] [mod ...]
package host;

import com.kekecreations.arts_and_crafts.common.block.ACFlowerPotBlock;

import io.github.suel_ki.beautify.common.block.HangingPot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import misterhyacinth.psittacine.Psittacine;

import net.anweisen.notenoughpots.NotEnoughPotsBlockType;
import net.anweisen.potteddelight.PottedDelightBlockType;
import net.darkhax.bookshelf.common.api.registry.ContentProvider;
import net.darkhax.bookshelf.common.impl.registry.adapter.PotPatternAdapter;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.mehvahdjukaar.moonlight.api.events.AfterLanguageLoadEvent;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.moonlight.api.platform.RegHelper;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicClientResourceProvider;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicResourceProvider;
import net.mehvahdjukaar.moonlight.api.resources.pack.DynamicServerResourceProvider;
import net.mehvahdjukaar.moonlight.api.set.BlockSetAPI;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2356;
import net.minecraft.class_2362;
import net.minecraft.class_2378;
import net.minecraft.class_2513;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class Launcher {
    /** Every stand-in mod; by default all are present. */
    public static final List<String> MODS = List.of("marigolds", "beautify", "arts_and_crafts", "notenoughpots",
            "potteddelight", "psittacine", "bookshelf", "gildedsherds", "surveyor", "vanillabackport", "wildflowers",
            "berries", "create");
    /** The client's language after the last resource reload. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    /** No biomes here: the one grass colour. */
    private static final int GRASS_COLOR = 0x91BD59;
    public static class_3300 clientResources;
    public static class_3300 serverData;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        EnvType environment = EnvType.CLIENT;
        Set<String> mods = new LinkedHashSet<>();
        for (String arg : args) {
            if (arg.equals("client") || arg.equals("server")) {
                environment = EnvType.valueOf(arg.toUpperCase(Locale.ROOT));
            } else {
                mods.add(arg);
            }
        }
        launch(environment, (mods.isEmpty() ? MODS : mods).toArray(String[]::new));
        printSummary(environment);
    }

    /** Starts the game with the given mods present, through the server data load. */
    public static void launch(EnvType environment, String... mods) throws Exception {
        start(environment, mods);
        buildContent();
        PlatHelper.runCommonSetup();
        if (environment == EnvType.CLIENT) {
            startClient();
        }
        loadData();
    }

    /** Registers vanilla and the present mods' content, then runs the "main" entry points. */
    public static void start(EnvType environment, String... mods) throws Exception {
        Set<String> present = Set.of(mods);
        // Unlike Fabric Loader, which discovers mods on its own, the loader here is handed the
        // side and the exact set of mod ids named by the caller.
        FabricLoader.getInstance().load(environment, present);
        // Unlike the real game, where each mod registers its own content, the launcher registers
        // every present mod's blocks and items itself, all before the first "main" entry point
        // runs.
        ModContent.register(present);
        for (ModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            entrypoint.onInitialize();
        }
    }

    /** Once the entry points have run: Bookshelf's content providers, then Moonlight's block sets and registrations. */
    public static void buildContent() {
        if (FabricLoader.getInstance().isModLoaded("bookshelf")) {
            ContentProvider.loadAll();
        }
        BlockSetAPI.buildSetsAndRegister();
    }

    /** The client starts: vanilla's block colours, the "client" entry points, then the first resource reload. */
    public static void startClient() throws Exception {
        class_310.start();
        ColorProviderRegistry.BLOCK.register((state, world, pos, tint) -> {
            int age = state.method_11654(class_2513.field_11584);
            return age * 32 << 16 | 255 - age * 8 << 8 | age * 4;
        }, class_2246.field_46287, class_2246.field_46286);
        ColorProviderRegistry.BLOCK.register((state, world, pos, tint) -> GRASS_COLOR, block(id("minecraft", "short_grass")));
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        reloadResources();
    }

    /** A client resource reload: dynamic client packs regenerate, the language loads, then reload listeners run. */
    public static void reloadResources() {
        List<DynamicClientResourceProvider> providers = RegHelper.getProviders(DynamicClientResourceProvider.class);
        clientResources = resourceManager(class_3264.field_14188, providers);
        // The language holds only what the dynamic client providers add through their language
        // events, with no vanilla or mod language files read as in a real reload; clearing first
        // keeps the previous reload's entries from lingering.
        LANGUAGE.clear();
        for (DynamicClientResourceProvider provider : providers) {
            provider.regenerate(clientResources);
            provider.onLanguageLoaded(new AfterLanguageLoadEvent(LANGUAGE));
        }
        ResourceManagerHelper.get(class_3264.field_14188).reload(clientResources);
    }

    /** The server data load: dynamic server packs regenerate. */
    public static void loadData() {
        List<DynamicServerResourceProvider> providers = RegHelper.getProviders(DynamicServerResourceProvider.class);
        serverData = resourceManager(class_3264.field_14190, providers);
        // Only the dynamic server providers' data is loaded here, with no vanilla or mod data
        // packs as in the game's server data load.
        providers.forEach(provider -> provider.regenerate(serverData));
    }

    private static class_3300 resourceManager(class_3264 type, List<? extends DynamicResourceProvider> providers) {
        List<Function<class_2960, String>> packs = new ArrayList<>();
        providers.forEach(provider -> packs.add(provider::find));
        // Each pack is only a provider's find method, from id to text. Unlike the game's resource
        // manager, this one is given no vanilla or mod packs, only these lookups.
        return new class_3300(type, packs);
    }

    private static void printSummary(EnvType environment) {
        List<class_2960> blocks = inNamespace(class_7923.field_41175.method_10235());
        System.out.println("Blocks registered under compotability: " + blocks.size() + " ("
                + blocks.stream().filter(id -> id.method_12832().endsWith("_hanging_pot")).count() + " dyed hanging pots, "
                + blocks.stream().filter(id -> id.method_12832().contains("_potted_")).count() + " dyed potted blocks)");
        System.out.println("Items registered under compotability: " + inNamespace(class_7923.field_41178.method_10235()).size());
        System.out.println("Creative tab class_7706.field_40197: " + ItemGroupEvents.buildEntries(class_7706.field_40197).stream()
                .filter(item -> class_7923.field_41178.method_10221(item.method_8389()).method_12836().equals("compotability")).count()
                + " compotability entries");
        System.out.println("Gilded sherd pot patterns under compotability: " + PotPatternAdapter.patternItems().keySet().stream()
                .filter(id -> id.method_12836().equals("compotability")).count());
        BlockSetAPI.typesBySet().forEach((set, types) -> System.out.println("Block set " + set + ": " + types.size() + " types " + types));
        System.out.println("Dynamic loot tables: " + RegHelper.getProviders(DynamicServerResourceProvider.class).stream()
                .mapToInt(DynamicResourceProvider::size).sum());
        if (environment == EnvType.CLIENT) {
            System.out.println("Dynamic client resources: " + RegHelper.getProviders(DynamicClientResourceProvider.class).stream()
                    .mapToInt(DynamicResourceProvider::size).sum() + " files, " + LANGUAGE.size() + " translations");
            System.out.println("Render layers set: " + BlockRenderLayerMap.INSTANCE.layers().size()
                    + ", block colour providers: " + ColorProviderRegistry.BLOCK.providers().size());
        }
    }

    private static List<class_2960> inNamespace(Set<class_2960> ids) {
        return ids.stream().filter(id -> id.method_12836().equals("compotability")).toList();
    }

    /**
     * Vanilla's and the present mods' content. A class of its own, loaded only once the loader has added the mixin
     * config, so that the mixins' targets load after it.
     */
    private static final class ModContent {
        static void register(Set<String> present) throws ClassNotFoundException {
            initialize(class_2246.class);
            initialize(class_1802.class);
            if (present.contains("marigolds")) {
                class_2378.method_10230(class_7923.field_41178, id("marigolds", "marigold"), new class_1792(new class_1792.class_1793()));
            }
            if (present.contains("beautify")) {
                withItem(id("beautify", "hanging_pot"), new HangingPot(potSettings()));
            }
            if (present.contains("arts_and_crafts")) {
                for (class_1767 colour : class_1767.values()) {
                    withItem(id("arts_and_crafts", colour.method_7792() + "_flower_pot"), new ACFlowerPotBlock(class_2246.field_10124, colour, potSettings()));
                }
            }
            if (present.contains("notenoughpots")) {
                registerPots(NotEnoughPotsBlockType.values());
            }
            if (present.contains("potteddelight")) {
                registerPots(PottedDelightBlockType.values());
            }
            if (present.contains("psittacine")) {
                initialize(Psittacine.class);
            }
            if (present.contains("wildflowers")) {
                plant(id("wildflowers", "bluebell"), new class_2356(class_4970.class_2251.method_9637()), true);
                plant(id("wildflowers", "daisy"), new class_2356(class_4970.class_2251.method_9637()), false);
            }
            if (present.contains("berries")) {
                plant(id("berries", "blueberry_bush"), new class_2248(class_4970.class_2251.method_9637()), true);
            }
            if (present.contains("create")) {
                plant(id("create", "rose_quartz_plant"), new class_2248(class_4970.class_2251.method_9637()), true);
            }
        }

        private static void registerPots(PottedPlantType[] types) {
            for (PottedPlantType type : types) {
                class_2248 plant = type.getFlowerBlock();
                if (plant != class_2246.field_10124) {
                    class_2378.method_10230(class_7923.field_41175, type.createResourceLocation(type.namespace()), new class_2362(plant, potSettings()));
                }
            }
        }

        /** A made-up mod's plant with its block item, and its potted block "ns:potted_path" when it has one. */
        private static void plant(class_2960 id, class_2248 plant, boolean potted) {
            withItem(id, plant);
            if (potted) {
                class_2378.method_10230(class_7923.field_41175, id(id.method_12836(), "potted_" + id.method_12832()), new class_2362(plant, potSettings()));
            }
        }

        private static void withItem(class_2960 id, class_2248 block) {
            class_2378.method_10230(class_7923.field_41175, id, block);
            class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        }

        private static class_4970.class_2251 potSettings() {
            return class_4970.class_2251.method_9630(class_2246.field_10495);
        }
    }

    private static class_2248 block(class_2960 id) {
        return class_7923.field_41175.method_10223(id);
    }

    private static class_2960 id(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    private static void initialize(Class<?> type) throws ClassNotFoundException {
        // Class.forName with initialize set to true forces the class's static initializer to run
        // now, in launch order, rather than on the class's first use.
        Class.forName(type.getName(), true, type.getClassLoader());
    }
}
