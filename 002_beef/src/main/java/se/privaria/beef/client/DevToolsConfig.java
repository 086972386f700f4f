/*
 * Keeps the DevTools overlay's user settings in one static Properties table, filled from
 * devtools.properties in the Fabric config directory when the class is first used. Getters read
 * that table with fallbacks: colors from hud.color.*, field toggles from pref.*, the panel corner
 * and category order from layout.*, and the tutorial flag. Setters change memory only, except
 * setTutorialSeen, which also writes the file; other changes reach disk only when save() is
 * called. The ColorEntry and PrefEntry lists give each customisable key a label plus a default
 * color or a category.
 */
package se.privaria.beef.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import se.privaria.beef.DevTools;

/**
 * Stores user preferences for the DevTools overlay.
 * Persists to {@code devtools.properties} in the config directory.
 *
 * <p>Property keys:
 * <ul>
 *   <li>{@code pref.<key>}       — toggle for a single property field</li>
 *   <li>{@code hud.color.<key>}  — ARGB hex color override for a named element</li>
 * </ul>
 */
public final class DevToolsConfig {

    /**
     * Resolved once at class initialisation; load() and save() both use this same file, so the
     * file read at startup is the one overwritten later.
     */
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("devtools.properties");

    /**
     * In-memory copy of the file that every getter reads and every setter writes; all values are
     * strings and are converted on each read and write.
     */
    private static final Properties props = new Properties();

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private DevToolsConfig() {
    }

    static {
        // Static initialisers run in source order, so this block must stay below CONFIG_PATH and
        // props; placed above them, it would see both as null.
        load();
    }

    // ── Tutorial state ────────────────────────────────────────────────────

    public static boolean isTutorialSeen() {
        // An absent key yields false, so the tutorial counts as unseen on a fresh install.
        return bool("tutorialSeen", false);
    }

    public static void setTutorialSeen(final boolean seen) {
        set("tutorialSeen", String.valueOf(seen));
        // Persists immediately, unlike the other setters, so the flag survives a restart even if
        // save() is not called elsewhere.
        save();
    }

    // ── Default colors ────────────────────────────────────────────────────

    /** Default color for the box background (very dark, semi-transparent). */
    public static final int DEF_BG = 0xCC0A0A0F;
    /** Default color for the outlining box border top edge (orange). */
    public static final int DEF_BORDER_TOP = 0xFFFFAA00;
    /** Default color for header background.*/
    public static final int DEF_HEADER_BG = 0xFF141420;
    /** Default color for the header text (yellow). */
    public static final int DEF_HEADER = 0xFFFFCC44;
    /** Default color for category names (light blue). */
    public static final int DEF_CATEGORY = 0xFF6699CC;
    /** Default color for property key names (gray). */
    public static final int DEF_KEY = 0xFFCCCCCC;
    /** Default color for property values (white). */
    public static final int DEF_VALUE = 0xFFFFFFFF;
    /** Default color for de-emphasised text (dim gray). */
    public static final int DEF_DIM = 0xFF777777;
    /** Default color for the scrollbar track. */
    public static final int DEF_SCROLLBAR = 0xFF555566;
    /** Default color for the scrollbar thumb. */
    public static final int DEF_SCROLL_THUMB = 0xFFAABBCC;
    /** Default color for the boolean value of true (green). */
    public static final int DEF_BOOL_TRUE = 0xFF55FF55;
    /** Default color for the boolean value of false (red). */
    public static final int DEF_BOOL_FALSE = 0xFFFF5555;

    // ── Color definitions ─────────────────────────────────────────────────

    /** A named, customisable color element. */
    public record ColorEntry(String key, String label, int defaultArgb) {
    }

    /**
     * Each key is looked up under the hud.color. prefix, so "bg" is stored as hud.color.bg;
     * defaultArgb matches the DEF_ constant for that element.
     */
    public static final List<ColorEntry> COLOR_ENTRIES = List.of(
            new ColorEntry("bg",            "Background",           DEF_BG),
            new ColorEntry("borderTop",     "Border (top)",         DEF_BORDER_TOP),
            new ColorEntry("headerBg",      "Header background",    DEF_HEADER_BG),
            new ColorEntry("header",        "Header label",         DEF_HEADER),
            new ColorEntry("category",      "Category label",       DEF_CATEGORY),
            new ColorEntry("key",           "Property key",         DEF_KEY),
            new ColorEntry("value",         "Property value",       DEF_VALUE),
            new ColorEntry("dim",           "Dim text",             DEF_DIM),
            new ColorEntry("scrollbar",     "Scrollbar track",      DEF_SCROLLBAR),
            new ColorEntry("scrollThumb",   "Scrollbar thumb",      DEF_SCROLL_THUMB),
            new ColorEntry("boolTrue",      "True value",           DEF_BOOL_TRUE),
            new ColorEntry("boolFalse",     "False value",          DEF_BOOL_FALSE)
    );

    // ── Color accessors ───────────────────────────────────────────────────

    public static int getColor(final String key, final int def) {
        final String v = props.getProperty("hud.color." + key);
        // A missing key returns the caller's def rather than any entry default, so callers must
        // pass the right fallback.
        if (v == null)
            return def;
        try {
            // Parsed as a long because eight-digit ARGB values with alpha above 7F overflow int
            // parsing; the cast keeps the low 32 bits, so "#FFFFAA00" becomes 0xFFFFAA00 (-22016).
            // The leading # is optional.
            return (int) Long.parseLong(v.replace("#", ""), 16);
        } catch (final NumberFormatException e) {
            // Malformed text such as "red" falls back silently to the default.
            return def;
        }
    }

    public static void setColor(final String key, final int argb) {
        // %08X prints the two's-complement bits of negative ints, so 0xFFFFCC44 is written as
        // FFFFCC44, which getColor reads back unchanged; nothing reaches disk until save() runs.
        props.setProperty("hud.color." + key, String.format("%08X", argb));
    }

    // ── Property field preferences ────────────────────────────────────────
    /** A property field that can be toggled on or off. */
    public record PrefEntry(String key, String label, String category) {
    }

    /**
     * Keys are stored under the pref. prefix, so block.friction becomes pref.block.friction;
     * category names the group each entry belongs to.
     */
    public static final List<PrefEntry> PREF_ENTRIES = List.of(
            // General
            new PrefEntry("showIcon", "Show icon", "General"),
            new PrefEntry("showId", "Show identifier", "General"),
            // Block
            new PrefEntry("block.source", "Source mod", "Block"),
            new PrefEntry("block.destroyTime", "destroyTime", "Block"),
            new PrefEntry("block.resistance", "resistance", "Block"),
            new PrefEntry("block.lightEmit", "lightEmit", "Block"),
            new PrefEntry("block.lightDamp", "lightDamp", "Block"),
            new PrefEntry("block.friction", "friction", "Block"),
            new PrefEntry("block.speedFactor", "speedFactor", "Block"),
            new PrefEntry("block.jumpFactor", "jumpFactor", "Block"),
            new PrefEntry("block.isSolid", "isSolid", "Block"),
            new PrefEntry("block.isAir", "isAir", "Block"),
            new PrefEntry("block.liquid", "liquid", "Block"),
            new PrefEntry("block.blocksMotion", "blocksMotion", "Block"),
            new PrefEntry("block.canOcclude", "canOcclude", "Block"),
            new PrefEntry("block.redstone", "redstone", "Block"),
            new PrefEntry("block.randomTick", "randomTick", "Block"),
            new PrefEntry("block.ignitedByLava", "ignitedByLava", "Block"),
            new PrefEntry("block.stateProps", "State properties", "Block"),
            new PrefEntry("block.blockEntity", "Block entity NBT", "Block"),
            new PrefEntry("block.environment", "Environment (biome/light)", "Block"),
            // Entity
            new PrefEntry("entity.source", "Source mod", "Entity"),
            new PrefEntry("entity.category", "category", "Entity"),
            new PrefEntry("entity.dimensions", "dimensions", "Entity"),
            new PrefEntry("entity.fireImmune", "fireImmune", "Entity"),
            new PrefEntry("entity.uuid", "UUID", "Entity"),
            new PrefEntry("entity.customName", "customName", "Entity"),
            new PrefEntry("entity.tags", "tags", "Entity"),
            new PrefEntry("entity.onGround", "onGround", "Entity"),
            new PrefEntry("entity.invulnerable", "invulnerable", "Entity"),
            new PrefEntry("entity.silent", "silent", "Entity"),
            new PrefEntry("entity.glowing", "glowing", "Entity"),
            new PrefEntry("entity.noGravity", "noGravity", "Entity"),
            new PrefEntry("entity.frozen", "frozen", "Entity"),
            new PrefEntry("entity.inWater", "inWater", "Entity"),
            new PrefEntry("entity.onFire", "onFire", "Entity"),
            new PrefEntry("entity.HP", "HP", "Entity"),
            new PrefEntry("entity.armor", "armor", "Entity"),
            new PrefEntry("entity.isBaby", "isBaby", "Entity"),
            new PrefEntry("entity.effects", "Active effects", "Entity"),
            new PrefEntry("entity.equipment", "Equipment", "Entity"),
            new PrefEntry("entity.noAI", "noAI", "Entity"),
            new PrefEntry("entity.persistent", "persistent", "Entity"),
            new PrefEntry("entity.leftHanded", "leftHanded", "Entity"),
            new PrefEntry("entity.target", "target", "Entity"),
            new PrefEntry("entity.owner", "owner", "Entity"),
            new PrefEntry("entity.rawNbt", "Raw NBT", "Entity"));

    public static boolean getPref(final String key) {
        // Defaults to true, so every field is shown until it is turned off; a stored value other
        // than "true" in any letter case, such as "yes", reads as false.
        return bool("pref." + key, true);
    }

    /**
     * Changes memory only; save() must be called to persist.
     */
    public static void setPref(final String key, final boolean value) {
        set("pref." + key, String.valueOf(value));
    }

    // ── Layout ────────────────────────────────────────────────────────────

    /**
     * Corner of the screen where the DevTools panel is anchored.
     */
    public enum PanelPosition {
        /**
         * Stored by constant name, so renaming a constant makes previously saved positions fall
         * back to TOP_LEFT.
         */
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    /** Default rendering order of the property categories. */
    public static final List<String> DEFAULT_CATEGORY_ORDER = List.of(
            "Source", "Item Form", "State Properties", "Block Data", "BlockEntity",
            "Environment", "Type", "Identity", "State", "Living", "Equipment", "Effects",
            "Mob", "Raw NBT");

    public static PanelPosition getPanelPosition() {
        final String v = props.getProperty("layout.position", "TOP_LEFT");
        try {
            // valueOf is case-sensitive: "top_right" or an unknown name throws and is caught
            // below.
            return PanelPosition.valueOf(v);
        } catch (final Exception e) {
            return PanelPosition.TOP_LEFT;
        }
    }

    public static void setPanelPosition(final PanelPosition pos) {
        set("layout.position", pos.name());
    }

    public static List<String> getCategoryOrder() {
        final String v = props.getProperty("layout.categoryOrder");
        // A missing or whitespace-only value falls back to the built-in order.
        if (v == null || v.isBlank())
            return DEFAULT_CATEGORY_ORDER;
        // Splits on bare commas without trimming, so "Source, Type" yields "Source" and " Type";
        // trailing empty items are dropped by split. The result is fixed-size and the default is
        // immutable, so callers must copy before editing.
        return Arrays.asList(v.split(","));
    }

    /**
     * Names must not contain commas, because getCategoryOrder splits on them when reading back.
     */
    public static void setCategoryOrder(final List<String> order) {
        set("layout.categoryOrder", String.join(",", order));
    }

    // ── I/O ───────────────────────────────────────────────────────────────

    public static void save() {
        // Creates or truncates the file, then rewrites every key held in props, including keys
        // loaded from disk.
        try (OutputStream out = Files.newOutputStream(CONFIG_PATH)) {
            props.store(out, "DevTools configuration");
        } catch (final IOException e) {
            // Failures are only logged; in-memory settings stay in effect for the session.
            DevTools.LOGGER.warn("[DevTools] Failed to save config", e);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private static boolean bool(final String key, final boolean def) {
        // The default is turned into "true" or "false" so that an absent key goes through the same
        // case-insensitive comparison as a stored one.
        return "true".equalsIgnoreCase(props.getProperty(key, String.valueOf(def)));
    }

    private static void set(final String key, final String value) {
        // Every setter routes through here; it never writes to disk.
        props.setProperty(key, value);
    }

    private static void load() {
        // With no file on first run, props stays empty and every getter returns its default.
        if (!Files.exists(CONFIG_PATH))
            return;
        try (InputStream in = Files.newInputStream(CONFIG_PATH)) {
            // A read error is logged rather than thrown, so class initialisation still completes.
            props.load(in);
        } catch (final IOException e) {
            DevTools.LOGGER.warn("[DevTools] Failed to load config", e);
        }
    }
}
