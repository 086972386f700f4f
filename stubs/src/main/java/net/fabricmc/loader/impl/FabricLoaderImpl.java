// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and runs the entrypoints.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<LoadedMod> mods = readMods();
    private boolean started;

    private FabricLoaderImpl() {
    }

    /**
     * Called once by the game start: creates the config directory, then runs every {@code main}
     * entrypoint and after them every {@code client} entrypoint, in class-path order.
     * Later calls do nothing.
     */
    public static void startMods() {
        INSTANCE.start();
    }

    private synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            Files.createDirectories(getConfigDir());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create " + getConfigDir(), e);
        }
        for (LoadedMod mod : mods) {
            for (String className : mod.main()) {
                ((ModInitializer) instantiate(mod, className)).onInitialize();
            }
        }
        for (LoadedMod mod : mods) {
            for (String className : mod.client()) {
                ((ClientModInitializer) instantiate(mod, className)).onInitializeClient();
            }
        }
    }

    /**
     * Only a class name with a public no-argument constructor works here. Fabric Loader also
     * accepts a class::member entrypoint reference and other language adapters, which this stub
     * turns into an IllegalStateException.
     */
    private static Object instantiate(LoadedMod mod, String className) {
        try {
            Class<?> type = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + mod.id() + ": cannot create entrypoint " + className, e);
        }
    }

    /** The mixin config names of every mod, in class-path order. */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (LoadedMod mod : mods) {
            configs.addAll(mod.mixins());
        }
        return configs;
    }

    @Override
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        for (LoadedMod mod : mods) {
            if (mod.id().equals(id)) {
                return Optional.of(mod);
            }
        }
        return Optional.empty();
    }

    private static List<LoadedMod> readMods() {
        List<LoadedMod> result = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            for (URL url : Collections.list(urls)) {
                try (InputStream in = url.openStream();
                        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    result.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
                } catch (RuntimeException e) {
                    throw new IllegalStateException("Bad fabric.mod.json: " + url, e);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read fabric.mod.json files", e);
        }
        return result;
    }

    private static LoadedMod parse(JsonObject json) {
        String id = json.get("id").getAsString();
        String name = json.has("name") ? json.get("name").getAsString() : id;
        // A missing version gives an empty string here, whereas Fabric Loader rejects a
        // fabric.mod.json that has no version.
        String version = json.has("version") ? json.get("version").getAsString() : "";
        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        return new LoadedMod(id, name, version,
                names(entrypoints.get("main"), "value"),
                names(entrypoints.get("client"), "value"),
                names(json.get("mixins"), "config"));
    }

    /** Entries of a JSON array that are strings, or objects whose {@code field} holds the string. */
    private static List<String> names(JsonElement array, String field) {
        List<String> names = new ArrayList<>();
        if (array != null) {
            for (JsonElement entry : (JsonArray) array) {
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(field).getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    private record LoadedMod(String id, String name, String version, List<String> main, List<String> client,
            List<String> mixins) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getVersion() {
            return version;
        }
    }
}
