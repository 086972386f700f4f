// Stand-in for Fabric Loader: the name and version from a mod's fabric.mod.json.
package net.fabricmc.loader.api;

public interface ModMetadata {
    String getName();

    String getVersion();
}
