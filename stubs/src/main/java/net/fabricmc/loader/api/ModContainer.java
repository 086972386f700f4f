// Stand-in for Fabric Loader: one loaded mod.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
