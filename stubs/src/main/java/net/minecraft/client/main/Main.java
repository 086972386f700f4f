// Stand-in for Minecraft's start: opens the window, starts the mods, loads a world file and runs the game loop.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: Main WORLD_FILE");
            System.exit(2);
        }
        class_310 client;
        try {
            client = boot(Files.readAllLines(Path.of(args[0])));
        } catch (IllegalArgumentException e) {
            System.err.println(args[0] + ": " + e.getMessage());
            System.exit(1);
            return;
        }
        client.method_1514();
    }

    /**
     * Starts the client and its mods once, then (each call) loads the given world lines through the
     * integrated server and joins that world.
     */
    public static class_310 boot(List<String> worldLines) {
        class_310 client = class_310.method_1551();
        if (client == null) {
            client = new class_310();
            FabricLoaderImpl.startMods();
        }
        client.joinWorld(null, null);
        new MinecraftServer(client, worldLines).method_3735();
        return client;
    }
}
