// Stand-in for Fabric Loader's "client" entry point type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
