/*
 * Registers four key bindings, a client tick handler, and the inspect world and HUD renderers.
 * Each tick it watches for a world becoming available to show the tutorial until it has been seen,
 * toggles inspect mode, and, while inspecting with no screen open, handles Alt freeing, left-click
 * selection, the M details dump, and Ctrl+click copying. The prev* fields turn held inputs into
 * single rising-edge actions. The dump builds rows tagged with a §CAT§ header prefix, gates each
 * one by a DevToolsConfig pref, reorders the sections by the configured category order, and stores
 * them as the selection's extra info. Copying rebuilds that same row list to turn a clicked row
 * index into text.
 */
package se.privaria.beef.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.FabricKeyBinding;
import net.fabricmc.fabric.api.client.keybinding.KeyBindingRegistry;
import net.fabricmc.fabric.api.event.client.ClientTickCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1944;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3614;
import net.minecraft.class_3675;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

import se.privaria.beef.DevTools;
import se.privaria.beef.client.inspect.InspectHudRenderer;
import se.privaria.beef.client.inspect.InspectModeManager;
import se.privaria.beef.client.inspect.InspectRaycastUtil;
import se.privaria.beef.client.inspect.InspectSelectionStore;
import se.privaria.beef.client.inspect.InspectWorldRenderer;

/**
 * Client-side entry point for Dev Tools.
 * Handles keybindings and registers renderers/HUD.
 */
public class DevToolsClient implements ClientModInitializer {

    /**
     * Category key shared by every binding that registerKey builds, so all four are grouped under
     * it.
     */
    public static final String KEY_CATEGORY = "key.categories.devtools";

    /**
     * These are assigned in onInitializeClient and stay null until then; onClientTick reads them,
     * so the tick callback must be registered after they are set.
     */
    public static class_304 KEY_INSPECT_TOGGLE;
    public static class_304 KEY_MORE_INFO;

    /**
     * Builds a binding with id "devtools:<id>", the given default code, and the shared category,
     * registers it, and returns it typed as class_304 so callers can poll it.
     */
    private static class_304 registerKey(String id, int defaultKey) {
        FabricKeyBinding key = FabricKeyBinding.Builder.create(
                new class_2960("devtools", id),
                class_3675.class_307.field_1668,
                defaultKey,
                KEY_CATEGORY
        ).build();
        // Without this registration the binding is not added to Fabric's key binding registry.
        KeyBindingRegistry.INSTANCE.register(key);
        return key;
    }
    /** Alt — free cursor while inspecting, keep mouse look. */
    public static class_304 KEY_FREE_PLAYER;
    /** LCtrl + LMB — click a value row to copy it to clipboard. */
    public static class_304 KEY_COPY_VALUE;

    @Override
    public void onInitializeClient() {
        // Defaults are F6, M, left Alt, and left Ctrl. These are only defaults: isKeyMappingDown
        // checks whatever code a binding currently matches.
        KEY_INSPECT_TOGGLE = registerKey("inspect_toggle", GLFW.GLFW_KEY_F6);
        KEY_MORE_INFO      = registerKey("more_info", GLFW.GLFW_KEY_M);
        KEY_FREE_PLAYER    = registerKey("free_player", GLFW.GLFW_KEY_LEFT_ALT);
        KEY_COPY_VALUE     = registerKey("copy_value", GLFW.GLFW_KEY_LEFT_CONTROL);  // LCtrl + LMB

        // Registered after all four key fields are assigned, so onClientTick never polls a null
        // binding.
        ClientTickCallback.EVENT.register(this::onClientTick);
        InspectWorldRenderer.register();
        InspectHudRenderer.register();
    }

    /** Raw GLFW check of the left mouse button. */
    private static boolean isSelectKeyPhysicallyDown(class_310 mc) {
        // The state is read directly, not through any key binding.
        return GLFW.glfwGetMouseButton(ClientCompat.getWindowHandle(mc), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
    }

    /** Check if a KeyMapping is physically pressed via GLFW (mouse buttons + keyboard). */
    private static boolean isKeyMappingDown(class_310 mc, class_304 km) {
        // The handle is looked up once and reused for every GLFW query in both scan loops below.
        long handle = ClientCompat.getWindowHandle(mc);
        // Try mouse buttons first (indices 0–7 cover standard + extra buttons)
        for (int b = 0; b <= GLFW.GLFW_MOUSE_BUTTON_LAST; b++) {
            // For each button index up to GLFW_MOUSE_BUTTON_LAST, method_1433 decides whether the
            // binding matches that button; a button counts only if it matches and GLFW reports it
            // pressed.
            if (km.method_1433(b) && GLFW.glfwGetMouseButton(handle, b) == GLFW.GLFW_PRESS) return true;
        }
        // Try keyboard keys
        for (int key = GLFW.GLFW_KEY_SPACE; key <= GLFW.GLFW_KEY_LAST; key++) {
            // The scan then covers every key code from GLFW_KEY_SPACE to GLFW_KEY_LAST, calling
            // method_1417 with 0 as its second argument. That is a few hundred GLFW queries per
            // call in the worst case, and the method runs once per inspecting tick.
            if (km.method_1417(key, 0) && GLFW.glfwGetKey(handle, key) == GLFW.GLFW_PRESS) return true;
        }
        // Reached when no matching button or key is held, including when the binding matches
        // nothing in either range.
        return false;
    }

    /**
     * Each prev* flag holds the previous tick's value of one input so that an action fires only on
     * the false-to-true change, not every tick while the input is held.
     */
    private boolean prevLeftDown   = false;
    private boolean prevMDown      = false;
    private boolean prevAltDown    = false;
    private boolean prevCopyClickDown = false;
    /**
     * Starts true, so the first tick that sees a world counts as a transition and can open the
     * tutorial.
     */
    private boolean prevLevelNull  = true;

    /**
     * Order matters. The world check comes first, then the F6 toggle, then the early exits for
     * inspect mode being off and for an open screen; only after those do the Alt, raycast, select,
     * M, and copy steps run.
     */
    private void onClientTick(class_310 mc) {
        boolean levelNull = mc.field_1687 == null;
        // This fires on every change from no world to a world while the tutorial is unseen, so it
        // can fire again on a later join. The screen is queued through mc.execute instead of being
        // opened during the tick.
        if (prevLevelNull && !levelNull && !DevToolsConfig.isTutorialSeen()) {
            mc.execute(() -> mc.method_1507(new TutorialScreen()));
        }
        // This is updated before the no-world return so that the next world load is still seen as
        // a transition.
        prevLevelNull = levelNull;

        if (mc.field_1687 == null) {
            // While there is no world the other prev* flags keep their values; only the inspect
            // state is cleared.
            InspectModeManager.clearStaleInspectWhenNoLevel();
            return;
        }

        // F6: toggle inspect mode
        while (KEY_INSPECT_TOGGLE.method_1436()) {
            // Loops until method_1436 returns false and toggles once per true result, so an even
            // count in one tick leaves the mode unchanged.
            InspectModeManager.toggle();
        }

        if (!InspectModeManager.isInspecting()) {
            // With prevAltDown reset to false, holding Alt when inspect mode turns on counts as a
            // change and frees the player on the first inspecting tick.
            prevLeftDown = false;
            prevMDown    = false;
            prevAltDown  = false;
            return;
        }

        // Never interact with the inspect HUD while a screen is open.
        if (mc.field_1755 != null) {
            // Only the click edges are reset here. prevAltDown is kept, so releasing Alt while a
            // screen is open is still detected after the screen closes.
            prevLeftDown = false;
            prevCopyClickDown = false;
            return;
        }

        // Alt — toggle freed (unlock mouse, keep look)
        boolean altDown = KEY_FREE_PLAYER.method_1434();
        // setPlayerFreed runs only when Alt changes state: pressing frees and releasing unfrees,
        // so this is hold-to-free rather than a toggle.
        if (altDown != prevAltDown) {
            InspectModeManager.setPlayerFreed(altDown, mc);
        }
        prevAltDown = altDown;

        // Raycast runs every tick regardless of freed state
        InspectRaycastUtil.tick();

        // LMB — select via raw GLFW. LCtrl+LMB copies a value row without selecting.
        boolean copyKeyDown = isKeyMappingDown(mc, KEY_COPY_VALUE);
        // selectKeyDown and leftMouseDown both read the raw left button. The first feeds selection
        // and the second feeds copying, each under its own conditions below.
        boolean selectKeyDown = isSelectKeyPhysicallyDown(mc);
        boolean leftMouseDown = GLFW.glfwGetMouseButton(ClientCompat.getWindowHandle(mc), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // Raw cursor pixels are divided by the GUI scale to match the HUD's coordinate space; for
        // example, 600 px at scale 3 becomes 200.
        double mouseX = mc.field_1729.method_1603() / ClientCompat.getGuiScale(mc);
        double mouseY = mc.field_1729.method_1604() / ClientCompat.getGuiScale(mc);
        boolean overPanel = InspectHudRenderer.isMouseOverPanel(mouseX, mouseY);

        // Selecting needs the player not freed, Ctrl not held, the left button down, and the
        // cursor off the panel; holding Ctrl sends the click to copying instead.
        boolean leftDown = !InspectModeManager.isPlayerFreed()
                && !copyKeyDown
                && selectKeyDown
                && !overPanel;
        // On the press edge the current hovered target is stored as the selection exactly as
        // returned. extractContentLine checks hovered for null, so it can be null.
        if (leftDown && !prevLeftDown) InspectSelectionStore.setSelected(InspectSelectionStore.getHovered());
        prevLeftDown = leftDown;

        // M — dump NBT (keyboard)
        boolean mDown = KEY_MORE_INFO.method_1434();
        // Because dumpNbt clears the details when they already exist, successive M presses
        // alternate between showing and hiding them.
        if (mDown && !prevMDown) dumpNbt(mc);
        prevMDown = mDown;

        // LCtrl+LMB — copy the hovered content row to clipboard
        boolean copyClick = copyKeyDown && !InspectModeManager.isPlayerFreed() && leftMouseDown;
        if (copyClick && !prevCopyClickDown) {
            // A negative index means the cursor is not on a content row, and nothing is copied.
            int lineIdx = InspectHudRenderer.contentLineAt(mouseX, mouseY);
            if (lineIdx >= 0) {
                String[] copied = extractContentLine(mc, lineIdx);
                if (copied != null) {
                    // copied[0] is the only element extractContentLine ever returns. After it is
                    // passed to method_1455, the row index is flashed so the HUD can mark the
                    // copied row.
                    mc.field_1774.method_1455(copied[0]);
                    InspectSelectionStore.setFlash(lineIdx);
                }
            }
        }
        prevCopyClickDown = copyClick;
    }

    /** Returns a single-element String[] holding the copyable text of the given content row. */
    @Nullable
    private static String[] extractContentLine(class_310 mc, int lineIdx) {
        // Pulls the selected and hovered targets; the selected one, if any, decides which target's
        // rows are rebuilt.
        InspectSelectionStore.Target selected = InspectSelectionStore.getSelected();
        InspectSelectionStore.Target hovered  = InspectSelectionStore.getHovered();
        InspectSelectionStore.Target display  = selected != null ? selected : hovered;
        if (display == null) return null;

        java.util.List<String> content = new java.util.ArrayList<>();
        // Details and the [M] hint are shown only for a pinned selection, so a merely hovered
        // target yields summary rows alone.
        boolean hasSelection = selected != null;

        // Must mirror InspectHudRenderer: live summary first, then Details when pinned.
        String[] summary = buildSummaryLinesForCopy(mc, display);
        for (String l : summary) content.add(l);

        // As an example, a selected block with a non-field_8162 item and no details yields row 0
        // "Pos: …", row 1 "Rarity: …", and row 2 "§DIM§Press [M] for full details".
        String[] extraInfo = hasSelection ? InspectSelectionStore.getExtraInfo() : null;
        if (extraInfo != null && extraInfo.length > 0) {
            content.add("§CAT§[M] Details");
            for (String l : extraInfo) content.add(l);
        } else if (hasSelection) {
            content.add("§DIM§Press [M] for full details");
        }

        // If the index is past the rebuilt rows, for example because the HUD and this list
        // disagree, null is returned and nothing reaches the clipboard.
        if (lineIdx < 0 || lineIdx >= content.size()) return null;

        String line = content.get(lineIdx);
        // Category headers and dim hint lines: copy their text without the marker prefix
        if (line.startsWith("§CAT§") || line.startsWith("§DIM§")) {
            // Both markers are five characters long, so "§CAT§[M] Details" becomes "[M] Details".
            return new String[]{ line.substring(5).trim() };
        }
        // Strip the label (key + ": ") that precedes the value
        int colon = line.indexOf(':');
        // The colon must be neither the first nor the last character. indexOf finds the first
        // colon, so "Item: minecraft:diamond" copies "minecraft:diamond" and keeps the namespace
        // colon.
        if (colon > 0 && colon < line.length() - 1) {
            String val = line.substring(colon + 1).trim();
            if (val.endsWith("(True)") || val.endsWith("(False)")) {
                // A trailing "(True)" or "(False)" suffix and its surrounding spaces are removed,
                // so "x (True)" copies as "x".
                val = val.replaceAll("\\s*\\((True|False)\\)\\s*$", "").trim();
            }
            return new String[]{ val };
        }
        // Rows without a usable colon are copied whole, trimmed.
        return new String[]{ line.trim() };
    }

    /** Mirrors the HUD summary lines — returns plain strings for clipboard extraction. */
    private static String[] buildSummaryLinesForCopy(class_310 mc, InspectSelectionStore.Target target) {
        // Rows are built in the same order as the HUD summary, because extractContentLine indexes
        // into them.
        java.util.List<String> lines = new java.util.ArrayList<>();
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_2338 p = bt.pos();
            // Block coordinates are integers joined with ", ", for example "Pos: 10, 64, -3".
            lines.add("Pos: " + p.method_10263() + ", " + p.method_10264() + ", " + p.method_10260());
            // The Rarity row is added only when a world is present and the block's item is not
            // class_1802.field_8162, so a block summary may have one row or two.
            if (mc.field_1687 != null) {
                class_2680 st = mc.field_1687.method_8320(p);
                class_1792 bi  = st.method_11614().method_8389();
                if (bi != class_1802.field_8162)
                    lines.add("Rarity: " + bi.method_7854().method_7932().name());
            }
        } else if (target instanceof InspectSelectionStore.EntityTarget et) {
            class_1297 e = et.entity();
            // Entity coordinates are doubles formatted to one decimal place, so 12.345 becomes
            // "12.3".
            lines.add(String.format("Pos: %.1f, %.1f, %.1f",
                    ClientCompat.entityX(e), ClientCompat.entityY(e), ClientCompat.entityZ(e)));
            if (e instanceof class_1542 ie) {
                class_1799 stack = ie.method_6983();
                class_2960 rk = class_2378.field_11142.method_10221(stack.method_7909());
                // If the registry returns no id, the item's toString is used instead.
                lines.add("Item: " + (rk != null ? rk.toString() : stack.method_7909().toString()));
                lines.add("Count: " + stack.method_7947());
                lines.add("Rarity: " + stack.method_7932().name());
                // The Enchanted row appears only when method_7942 is true; no "false" row is ever
                // added.
                if (stack.method_7942()) lines.add("Enchanted: true");
            } else if (e instanceof class_1309 le) {
                // Health is method_6032 over method_6063, each to one decimal place.
                lines.add(String.format("HP: %.1f / %.1f", le.method_6032(), le.method_6063()));
                class_1799 held = class_1799.field_8037;
                if (held != null && !held.method_7960())
                    lines.add("Rarity: " + held.method_7932().name());
            }
        }
        return lines.toArray(new String[0]);
    }

    private static void dumpNbt(class_310 mc) {
        InspectSelectionStore.Target selected = InspectSelectionStore.getSelected();
        // With no selection, M only logs a message and leaves the extra info untouched.
        if (selected == null) { DevTools.LOGGER.info("[DevTools] Nothing selected."); return; }

        // Existing details are cleared and nothing is rebuilt, which is what makes M a show/hide
        // toggle.
        if (InspectSelectionStore.getExtraInfo() != null) {
            InspectSelectionStore.setExtraInfo(null);
            return;
        }
        // All sections append here, and orderByCategory regroups them by their §CAT§ headers at
        // the end.
        java.util.List<String> lines = new java.util.ArrayList<>();

        if (selected instanceof InspectSelectionStore.BlockTarget bt) {
            // Without a world the method returns without storing anything, so earlier details stay
            // cleared.
            if (mc.field_1687 == null) return;
            class_2338 pos = bt.pos();
            class_2680 state = mc.field_1687.method_8320(pos);
            class_2248 block = state.method_11614();
            // The method_11579 call below needs this level together with the position.
            class_638 level = mc.field_1687;

            // ---------- Source: which mod ----------
            if (DevToolsConfig.getPref("block.source")) {
                lines.add("§CAT§Source");
                class_2960 blockKey = class_2378.field_11146.method_10221(block);
                // If the registry returns no key, the namespace row reads "unknown", and
                // resolveModName then finds no mod name for it.
                String blockNs = blockKey != null ? blockKey.method_12836() : "unknown";
                lines.add("  namespace: " + blockNs);
                resolveModName(blockNs).ifPresent(n -> lines.add("  mod: " + n));
                class_1792 blockItem = block.method_8389();
                // Item rarity, max stack, and enchantable rows are added only when the block's
                // item is not field_8162.
                boolean hasItem = blockItem != class_1802.field_8162;
                lines.add("  hasItem: " + hasItem);
                if (hasItem) {
                    class_1799 stack = blockItem.method_7854();
                    lines.add("  rarity: " + stack.method_7932());
                    lines.add("  maxStack: " + blockItem.method_7882());
                    lines.add("  enchantable: " + stack.method_7923());
                }
            }

            // ---------- State Properties ----------
            if (DevToolsConfig.getPref("block.stateProps") && !state.method_11656().isEmpty()) {
                lines.add("§CAT§State Properties");
                state.method_11656().forEach((prop, val) ->
                        lines.add("  " + prop.method_11899() + ": " + val.toString()));
            }

            // ---------- Block Data ----------
            java.util.List<String> blockData = new java.util.ArrayList<>();
            // Every value string is built before addPref checks the pref, so each getter runs even
            // when its row is hidden.
            addPref(blockData, "block.destroyTime", "  destroyTime: " + state.method_11579(level, pos));
            addPref(blockData, "block.resistance", "  resistance: " + block.method_9520());
            addPref(blockData, "block.lightEmit", "  lightEmit: " + state.method_11630());
            addPref(blockData, "block.friction", "  friction: " + block.method_9499());
            // ClientCompat reports both factors as unavailable, so these two rows are always
            // skipped.
            if (ClientCompat.hasBlockSpeedFactor())   addPref(blockData, "block.speedFactor", "  speedFactor: " + ClientCompat.blockSpeedFactor(block));
            if (ClientCompat.hasBlockJumpFactor())    addPref(blockData, "block.jumpFactor", "  jumpFactor: " + ClientCompat.blockJumpFactor(block));
            class_3614 mat = state.method_11620();
            addPref(blockData, "block.isSolid", "  isSolid: " + mat.method_15799());
            addPref(blockData, "block.isAir", "  isAir: " + state.method_11588());
            addPref(blockData, "block.liquid", "  liquid: " + mat.method_15797());
            addPref(blockData, "block.blocksMotion", "  blocksMotion: " + mat.method_15801());
            addPref(blockData, "block.canOcclude", "  canOcclude: " + state.method_11619());
            addPref(blockData, "block.redstone", "  redstone: " + state.method_11634());
            addPref(blockData, "block.ignitedByLava", "  ignitedByLava: " + mat.method_15802());
            // If method_11616 throws, the randomTick row is dropped and the remaining Block Data
            // rows are kept.
            try { addPref(blockData, "block.randomTick", "  randomTick: " + state.method_11616()); } catch (Exception ignored) {}
            // The Block Data header is added only when at least one of its rows survived the pref
            // checks.
            if (!blockData.isEmpty()) {
                lines.add("§CAT§Block Data");
                lines.addAll(blockData);
            }

            // ---------- BlockEntity ----------
            if (DevToolsConfig.getPref("block.blockEntity")) {
                // The section appears only when a block entity exists at the position; its header
                // carries the registry id of the block entity's type in parentheses.
                class_2586 be = mc.field_1687.method_8321(pos);
                if (be != null) {
                    lines.add("§CAT§BlockEntity (" + class_2378.field_11137.method_10221(be.method_11017()) + ")");
                    try {
                        net.minecraft.class_2487 tag = be.method_16887();
                        // Each top-level key is listed with its value's toString. If reading the
                        // tag fails, a single error row replaces the rest.
                        tag.method_10541().forEach(k ->
                                lines.add("  " + k + ": " + tag.method_10580(k)));
                    } catch (Exception ex) { lines.add("  NBT error: " + ex.getMessage()); }
                }
            }

            // ---------- Environment ----------
            if (DevToolsConfig.getPref("block.environment")) {
                try {
                    // The header is added before any lookups, so if a later call throws, the
                    // header can stay with no rows under it, because the outer catch discards the
                    // exception.
                    lines.add("§CAT§Environment");
                    net.minecraft.class_1959 biome = mc.field_1687.method_8310(pos);
                    String biomeName;
                    try {
                        class_2960 key = class_2378.field_11153.method_10221(biome);
                        // If the biome's registry id is null or the lookup throws, the biome's
                        // simple class name is shown instead.
                        biomeName = key != null ? key.toString() : biome.getClass().getSimpleName();
                    } catch (Exception ex) { biomeName = biome.getClass().getSimpleName(); }
                    lines.add("  biome: " + biomeName);
                    lines.add("  skyLight: " + mc.field_1687.method_8314(class_1944.field_9284, pos));
                    lines.add("  blockLight: " + mc.field_1687.method_8314(class_1944.field_9282, pos));
                } catch (Exception ignored) {}
            }
            DevTools.LOGGER.info("[DevTools] Block {} full data logged to HUD.", pos);

        } else if (selected instanceof InspectSelectionStore.EntityTarget et) {
            class_1297 entity = et.entity();
            // A removed entity gets the single row "(entity removed)", stored directly without
            // category ordering, and no other section is built.
            if (entity.field_5988) { lines.add("(entity removed)"); InspectSelectionStore.setExtraInfo(lines.toArray(new String[0])); return; }

            // ---------- Source: which mod ----------
            if (DevToolsConfig.getPref("entity.source")) {
                lines.add("§CAT§Source");
                class_2960 etKey = class_2378.field_11145.method_10221(entity.method_5864());
                // Like the block case, a missing key yields "unknown", and resolveModName adds no
                // mod row for it.
                String etNs = etKey != null ? etKey.method_12836() : "unknown";
                lines.add("  namespace: " + etNs);
                resolveModName(etNs).ifPresent(n -> lines.add("  mod: " + n));
            }

            // ---------- Type ----------
            java.util.List<String> typeLines = new java.util.ArrayList<>();
            addPref(typeLines, "entity.category", "  category: " + entity.method_5864().method_5891().method_6133());
            // The entity.dimensions pref controls both the width row here and the height row on
            // the next line.
            addPref(typeLines, "entity.dimensions", "  width: " + entity.method_5864().method_17685());
            if (DevToolsConfig.getPref("entity.dimensions")) typeLines.add("  height: " + entity.method_5864().method_17686());
            addPref(typeLines, "entity.fireImmune", "  fireImmune: " + entity.method_5864().method_19946());
            if (!typeLines.isEmpty()) { lines.add("§CAT§Type"); lines.addAll(typeLines); }

            // ---------- Identity ----------
            java.util.List<String> idLines = new java.util.ArrayList<>();
            addPref(idLines, "entity.uuid", "  UUID: " + entity.method_5667());
            addPref(idLines, "entity.customName", "  customName: " +
                    (entity.method_5797() != null ? entity.method_5797().getString() : "(none)"));
            addPref(idLines, "entity.tags", "  tags: " + entity.method_5752());
            if (!idLines.isEmpty()) { lines.add("§CAT§Identity"); lines.addAll(idLines); }

            // ---------- State ----------
            java.util.List<String> stateLines = new java.util.ArrayList<>();
            addPref(stateLines, "entity.invulnerable", "  invulnerable: " + entity.method_5655());
            addPref(stateLines, "entity.silent", "  silent: " + entity.method_5701());
            addPref(stateLines, "entity.glowing", "  glowing: " + entity.method_5851());
            addPref(stateLines, "entity.noGravity", "  noGravity: " + entity.method_5740());
            addPref(stateLines, "entity.inWater", "  inWater: " + entity.method_5799());
            addPref(stateLines, "entity.onFire", "  onFire: " + entity.method_5809());
            if (!stateLines.isEmpty()) { lines.add("§CAT§State"); lines.addAll(stateLines); }

            // ---------- Living ----------
            if (entity instanceof class_1309 le) {
                java.util.List<String> livingLines = new java.util.ArrayList<>();
                addPref(livingLines, "entity.HP", "  HP: " + String.format("%.1f / %.1f", le.method_6032(), le.method_6063()));
                addPref(livingLines, "entity.armor", "  armor: " + le.method_6096());
                addPref(livingLines, "entity.isBaby", "  isBaby: " + le.method_6109());
                if (!livingLines.isEmpty()) { lines.add("§CAT§Living"); lines.addAll(livingLines); }

                // ---------- Equipment ----------
                if (DevToolsConfig.getPref("entity.equipment")) {
                    java.util.List<String> equip = new java.util.ArrayList<>();
                    // Every slot is visited, but only non-empty stacks get a row; each shows the
                    // registry id, or the stack itself when no id is found.
                    for (class_1304 slot : class_1304.values()) {
                        class_1799 stack = le.method_6118(slot);
                        if (!stack.method_7960()) {
                            class_2960 rk = class_2378.field_11142.method_10221(stack.method_7909());
                            equip.add("  " + slot.method_5923() + ": " + (rk != null ? rk : stack));
                        }
                    }
                    if (!equip.isEmpty()) { lines.add("§CAT§Equipment"); lines.addAll(equip); }
                }

                // ---------- Effects ----------
                if (DevToolsConfig.getPref("entity.effects") && !le.method_6026().isEmpty()) {
                    lines.add("§CAT§Effects");
                    le.method_6026().forEach(eff ->
                            lines.add("  " + eff.method_5579() + " x" + (eff.method_5578() + 1) + " (" + eff.method_5584() + "t)"));
                }
            }

            // ---------- Mob ----------
            if (entity instanceof class_1308 mob) {
                java.util.List<String> mobLines = new java.util.ArrayList<>();
                addPref(mobLines, "entity.noAI", "  noAI: " + mob.method_5987());
                addPref(mobLines, "entity.persistent", "  persistent: " + mob.method_5947());
                addPref(mobLines, "entity.leftHanded", "  leftHanded: " + mob.method_5961());
                if (DevToolsConfig.getPref("entity.target")) {
                    class_1309 tgt = mob.method_5968();
                    mobLines.add("  target: " + (tgt != null ? tgt.method_5477().getString() : "(none)"));
                }
                if (DevToolsConfig.getPref("entity.owner") && entity instanceof class_1321 ta) {
                    class_1309 owner = ta.method_6177();
                    mobLines.add("  owner: " + (owner != null ? owner.method_5477().getString() : "(none)"));
                }
                if (!mobLines.isEmpty()) { lines.add("§CAT§Mob"); lines.addAll(mobLines); }
            }

            // ---------- Raw NBT (escape hatch at bottom) ----------
            if (DevToolsConfig.getPref("entity.rawNbt")) {
                try {
                    // A fresh tag is filled by method_5647, and its top-level keys become rows;
                    // the full tag is also logged.
                    net.minecraft.class_2487 tag = new net.minecraft.class_2487();
                    entity.method_5647(tag);
                    lines.add("§CAT§Raw NBT");
                    tag.method_10541().forEach(k -> lines.add("  " + k + ": " + tag.method_10580(k)));
                    DevTools.LOGGER.info("[DevTools] Entity NBT:\n{}", tag);
                } catch (Exception ex) { lines.add("  NBT error: " + ex.getMessage()); DevTools.LOGGER.warn("[DevTools] Entity NBT failed", ex); }
            }
            DevTools.LOGGER.info("[DevTools] Entity {} @ {}", entity.method_5477().getString(), entity.method_5704());
        }

        // Store as single extraInfo array
        InspectSelectionStore.setExtraInfo(orderByCategory(lines).toArray(new String[0]));
    }

    /**
     * Emits the §CAT§ sections in the order chosen on the Layout screen; a category not in that
     * order keeps its place after the listed ones, and rows before the first header stay first.
     */
    private static java.util.List<String> orderByCategory(java.util.List<String> lines) {
        // Categories are matched by their header text after the five-character marker.
        java.util.List<String> order = DevToolsConfig.getCategoryOrder();
        java.util.List<String> out = new java.util.ArrayList<>();
        // For example, with the order [Source, Block Data], the sections Source, State Properties,
        // and Block Data sort by keys 0, 2, and 1 into Source, Block Data, State Properties.
        java.util.List<java.util.List<String>> sections = new java.util.ArrayList<>();
        for (String l : lines) {
            // Each header opens a new section. Rows before any header go straight to out, so they
            // stay first.
            if (l.startsWith("§CAT§")) sections.add(new java.util.ArrayList<>());
            (sections.isEmpty() ? out : sections.get(sections.size() - 1)).add(l);
        }
        // "BlockEntity (minecraft:chest)" sorts as "BlockEntity"; the sort is stable.
        sections.sort(java.util.Comparator.comparingInt(s -> {
            int i = order.indexOf(s.get(0).substring(5).split(" \\(")[0]);
            // Unlisted categories get the key order.size() and fall after every listed one,
            // keeping their relative order.
            return i < 0 ? order.size() : i;
        }));
        sections.forEach(out::addAll);
        return out;
    }

    /** Add lines only if the given dot-separated pref key is enabled. */
    private static void addPref(java.util.List<String> out, String prefKey, String line) {
        // The caller has already built the line, so only the row's inclusion depends on the pref,
        // not whether its value is computed.
        if (DevToolsConfig.getPref(prefKey)) out.add(line);
    }

    private static java.util.Optional<String> resolveModName(String namespace) {
        // "minecraft" is answered directly; any other namespace is looked up as a Fabric mod id.
        if ("minecraft".equals(namespace)) return java.util.Optional.of("Minecraft (vanilla)");
        // The result is "<name> v<version>" when a mod with that id is loaded, and otherwise an
        // empty Optional, in which case callers add no "mod:" row.
        return net.fabricmc.loader.api.FabricLoader.getInstance()
                .getModContainer(namespace)
                .map(c -> c.getMetadata().getName() + " v" + c.getMetadata().getVersion());
    }

}
