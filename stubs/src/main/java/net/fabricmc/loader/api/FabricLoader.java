// Stand-in for Fabric Loader: the loader as the mods see it.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The directory {@code config/} under the working directory. */
    Path getConfigDir();

    Optional<ModContainer> getModContainer(String id);
}
