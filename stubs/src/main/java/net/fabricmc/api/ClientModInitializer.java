// Stand-in for Fabric Loader: entrypoint run on the client after every ModInitializer.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
