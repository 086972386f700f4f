// Stand-in for Minecraft: the integrated server; method_3735 loads the world file into the client.
package net.minecraft.server;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class MinecraftServer {
    private final class_310 client;
    private final List<String> lines;

    public MinecraftServer(class_310 client, List<String> worldLines) {
        this.client = client;
        this.lines = worldLines;
    }

    /** Loads the world, one entry a line ('#' starts a comment); a bad line is reported with its number. */
    public void method_3735() {
        class_1802.field_8162.getClass(); // registers the blocks and items
        class_638 world = new class_638();
        class_746 player = new class_746(world);
        // The player starts at 0.5, 64, 0.5 until a player line moves it; Minecraft's server
        // spawns a new player at the world spawn point.
        player.method_5814(0.5, 64, 0.5);
        for (int n = 0; n < lines.size(); n++) {
            // The world comes from text lines here, where Minecraft's server loads a saved world;
            // text after '#' is dropped and fields are split on whitespace.
            String line = lines.get(n).replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            try {
                load(world, player, line.split("\\s+"));
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("world line " + (n + 1) + ": " + e.getMessage() + ": " + lines.get(n), e);
            }
        }
        world.addEntity(player);
        client.joinWorld(world, player);
    }

    private void load(class_638 world, class_746 player, String[] f) {
        switch (f[0]) {
            case "player" -> {
                player.method_5814(d(f[1]), d(f[2]), d(f[3]));
                if (f.length > 5) {
                    player.field_6031 = (float) d(f[4]);
                    player.field_5965 = (float) d(f[5]);
                }
            }
            case "block" -> {
                class_2338 pos = new class_2338(i(f[1]), i(f[2]), i(f[3]));
                class_2248 block = lookup(class_2378.field_11146, f[4], "block");
                class_2680 state = block.method_9564();
                String items = null;
                for (int k = 5; k < f.length; k++) {
                    String[] kv = pair(f[k]);
                    if (kv[0].equals("items")) {
                        items = kv[1];
                        continue;
                    }
                    state = with(state, kv[0], kv[1]);
                }
                world.method_8501(pos, state);
                if (items != null) {
                    class_2586 be = world.method_8321(pos);
                    if (be == null) throw new IllegalArgumentException("block has no contents");
                    for (String stack : items.split(",")) {
                        String[] s = stack.split("\\*");
                        be.items.add(new class_1799(lookup(class_2378.field_11142, s[0], "item"), s.length > 1 ? i(s[1]) : 1));
                    }
                }
            }
            case "entity" -> {
                class_1299<?> type = lookup(class_2378.field_11145, f[1], "entity");
                class_1297 e = type.method_5883(world);
                e.method_5814(d(f[2]), d(f[3]), d(f[4]));
                for (int k = 5; k < f.length; k++) {
                    String[] kv = pair(f[k]);
                    set(e, player, kv[0], kv[1]);
                }
                world.addEntity(e);
            }
            case "option" -> {
                switch (f[1]) {
                    case "viewDistance" -> client.field_1690.method_42503().method_41748(i(f[2]));
                    case "fov" -> client.field_1690.field_1826 = d(f[2]);
                    // One biome is stored for the whole world, whereas Minecraft's biomes vary by
                    // position.
                    case "biome" -> world.biome = lookup(class_2378.field_11153, f[2], "biome");
                    default -> throw new IllegalArgumentException("unknown option " + f[1]);
                }
            }
            default -> throw new IllegalArgumentException("unknown entry " + f[0]);
        }
    }

    private static void set(class_1297 e, class_746 player, String key, String value) {
        boolean on = Boolean.parseBoolean(value);
        switch (key.toLowerCase(Locale.ROOT)) {
            case "name" -> e.customName = new class_2585(value.replace('_', ' '));
            case "tags" -> e.tags.addAll(List.of(value.split(",")));
            case "invulnerable" -> e.invulnerable = on;
            case "silent" -> e.silent = on;
            case "glowing" -> e.glowing = on;
            case "nogravity" -> e.noGravity = on;
            case "onfire" -> e.onFire = on;
            case "inwater" -> e.inWater = on;
            case "yaw" -> e.field_6031 = (float) d(value);
            case "item", "count" -> {
                class_1542 item = cast(e, class_1542.class, key);
                class_1792 it = key.equals("item") ? lookup(class_2378.field_11142, value, "item") : item.stack.method_7909();
                item.stack = new class_1799(it, key.equals("count") ? i(value) : Math.max(1, item.stack.method_7947()));
            }
            case "health" -> cast(e, class_1309.class, key).health = (float) d(value);
            case "armor" -> cast(e, class_1309.class, key).armor = i(value);
            case "baby" -> cast(e, class_1309.class, key).baby = on;
            case "mainhand" -> cast(e, class_1309.class, key).equipment.put(class_1304.field_6173, new class_1799(lookup(class_2378.field_11142, value, "item"), 1));
            case "noai" -> cast(e, class_1308.class, key).noAI = on;
            case "persistent" -> cast(e, class_1308.class, key).persistent = on;
            case "owner" -> cast(e, class_1321.class, key).owner = player;
            default -> throw new IllegalArgumentException("unknown key " + key);
        }
    }

    private static <T> T cast(class_1297 e, Class<T> type, String key) {
        if (!type.isInstance(e)) throw new IllegalArgumentException(key + " does not apply to this entity");
        return type.cast(e);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 with(class_2680 state, String name, String value) {
        for (class_2769 property : state.method_11656().keySet()) {
            if (property.method_11899().equals(name)) {
                java.util.Optional<Comparable> v = property.method_11900(value);
                if (v.isEmpty()) throw new IllegalArgumentException("bad value " + value + " for " + name);
                return state.method_11657(property, v.get());
            }
        }
        throw new IllegalArgumentException("unknown property " + name);
    }

    private static <T> T lookup(class_2378<T> registry, String id, String what) {
        T value = registry.method_10223(new class_2960(id));
        if (value == null) throw new IllegalArgumentException("unknown " + what + " id " + id);
        return value;
    }

    private static String[] pair(String field) {
        int eq = field.indexOf('=');
        if (eq <= 0) throw new IllegalArgumentException("expected KEY=VALUE, got " + field);
        return new String[]{field.substring(0, eq), field.substring(eq + 1)};
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
