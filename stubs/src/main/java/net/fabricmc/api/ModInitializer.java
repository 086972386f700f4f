// Stand-in for Fabric Loader: entrypoint run on every side when the mods start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
