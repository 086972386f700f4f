package se.privaria.beef.client;

import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_327;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * First-run tutorial for DevTools.
 *
 * <p>Displays five pages of explanation with Back / Next navigation, a "Skip
 * and hide forever" button, and a row of small progress segments at the
 * bottom.  Clicking a segment jumps to that page; hover/press animations make
 * each segment feel interactive.</p>
 *
 * <p>Finishing the tutorial or pressing Skip marks it as seen so it won't
 * appear again.</p>
 */
public class TutorialScreen extends class_437 {

    // ── Content ───────────────────────────────────────────────────────────

    private record Step(String title, String body) {
    }

    /**
     * The size of this list sets the number of progress segments and the length of both
     * per-segment state arrays. Each body is split into paragraphs on blank lines.
     */
    private static final List<Step> STEPS = List.of(
            new Step("Welcome",
                    """
                    Hello! Welcome to Minecraft with DevTools!

                    This short tutorial will tell you about all the features and how-tos of the mod. If you want to skip this tutorial, or make it disappear forever, click the "Skip and hide forever" button, otherwise, let's get started!"""),

            new Step("Opening DevTools",
                    """
                    By pressing F6, you can bring up the DevTools window. While the window is open, you won't be able to move or interact with your game aside from the intended features of the DevTools, but the game will not pause. Clicking F6 again will close the window and return you to the game.

                    By pressing and holding down Alt you can pause the DevTools, making you able to move around freely \u2014 just like without the DevTools window open."""),

            new Step("Selecting Targets",
                    """
                    With the DevTools window open you will be able to select blocks and entities in your game, including items too.

                    In the top-left corner of your screen you'll be able to see the position of your selection and the type of the hovered block or entity. To select a block or entity, just left-click when the desired one is highlighted."""),

            new Step("Inspecting Properties",
                    """
                    When selecting a block or entity you'll be able to see its icon, name, identifier, and its primary properties.

                    By clicking M the window will expand and show more detailed information about the block or entity. Every property is categorized, so it's not just random info dumped into it.

                    In the window's top-right corner you'll be able to see the number of properties of the selected block or entity."""),

            new Step("Copying Information",
                    """
                    By clicking and holding the Ctrl key and clicking on a property, DevTools will copy that property's value to the clipboard \u2014 ready to be used elsewhere.

                    All three DevTools keybinds (F6, M, Ctrl) can be remapped in the game's Controls settings under the DevTools category."""));

    // ── Layout constants ──────────────────────────────────────────────────

    private static final int BTN_W = 120;
    private static final int BTN_H = 20;

    private static final int SEG_H_BASE = 6;  // resting height
    /**
     * Hover growth toward this height equals SEG_H_MAX - SEG_H_BASE = 3, matching the 3.0f factor
     * in renderProgressBar.
     */
    private static final int SEG_H_MAX = 9;  // max height when hovered
    private static final int SEG_H_MIN = 4;  // press-shrink height
    private static final int SEG_GAP = 2;  // gap between segments
    private static final int BAR_MARGIN = 10; // bottom margin

    // ── Colors ────────────────────────────────────────────────────────────

    private static final int C_SEG_DONE = 0xFFDDDDDD;
    private static final int C_SEG_PENDING = 0xFF666666;
    private static final int C_SEG_SEP = 0xFF333333; // separator between segments

    private static final int C_TITLE = 0xFFFFCC44;
    private static final int C_BODY = 0xFFEEEEEE;

    // ── State ─────────────────────────────────────────────────────────────

    private int step = 0;

    // Per-step hover animation 0.0 → 1.0 (resting → hovered)
    private final float[] segHoverAnim = new float[STEPS.size()];

    // Click-hold: set on mouse press over a segment, cleared on release
    private final boolean[] segPressed = new boolean[STEPS.size()];

    // Last mouse position seen in render()
    private double mouseXCache = 0;
    private double mouseYCache = 0;

    private class_4185 btnBack;
    private class_4185 btnNext;

    // ── Construction ──────────────────────────────────────────────────────

    public TutorialScreen() {
        super(new class_2585("DevTools Tutorial"));
    }

    // ── Screen overrides ──────────────────────────────────────────────────

    protected void init() {
        // Runs on open and again after every navigate(), so button labels and enabled state always
        // reflect the current step.
        int cx = this.width / 2;

        // Navigation buttons sit above the progress bar
        int barH = SEG_H_MAX + 10;
        // With barH = 19, the button row sits at height - 75, which leaves room for the Skip
        // button and the bar below it.
        int by = this.height - barH - 24 - BTN_H - 12;

        btnBack = new class_4185(cx - BTN_W - 4, by, BTN_W, BTN_H, "Back", b -> navigate(step - 1));
        btnBack.active = step > 0;
        addButton(btnBack);

        boolean isLast = step == STEPS.size() - 1;
        btnNext = new class_4185(cx + 4, by, BTN_W, BTN_H, isLast ? "Finish" : "Next", b -> {
            // Re-checks the step at click time instead of trusting the label chosen during init.
            if (step == STEPS.size() - 1) {
                // Persists immediately, so the flag survives even if the game closes without
                // another save.
                DevToolsConfig.setTutorialSeen(true);
                onClose();
            } else {
                navigate(step + 1);
            }
        });
        addButton(btnNext);

        // 248 px spans both 120 px buttons plus the 8 px gap between them (cx-124 to cx+124).
        int skipW = BTN_W * 2 + 8;
        addButton(new class_4185(cx - skipW / 2, by + BTN_H + 4, skipW, BTN_H,
                "Skip and hide forever",
                b -> {
                    DevToolsConfig.setTutorialSeen(true);
                    onClose();
                }));
    }

    /**
     * Keeps the game running behind the tutorial.
     */
    public boolean isPauseScreen() {
        return false;
    }

    private void navigate(final int newStep) {
        // Out-of-range targets are ignored, so nothing happens past either end.
        if (newStep < 0 || newStep >= STEPS.size())
            return;
        step = newStep;
        // Old widgets must be removed before init() adds new ones, or each page would stack
        // duplicate buttons.
        this.buttons.clear();
        if (this.children() instanceof List) {
            this.children().clear();
        }
        init();
    }

    // ── Render ────────────────────────────────────────────────────────────

    @Override
    public void render(final int mouseX, final int mouseY, final float partialTick) {
        this.renderBackground();

        mouseXCache = mouseX;
        mouseYCache = mouseY;

        Step s = STEPS.get(step);
        int cx = this.width / 2;
        class_327 font = this.minecraft.field_1772;

        // Title
        drawString(font, s.title, 16, 16, C_TITLE);

        // Body (word-wrapped paragraphs, separated by blank lines)
        int bodyW = Math.min(420, this.width - 80);
        int bodyX = cx - bodyW / 2;
        int bodyY = 40;

        String[] paragraphs = s.body.split("\n\n");
        for (String para : paragraphs) {
            List<String> lines = font.method_1728(para, bodyW);
            for (String line : lines) {
                font.method_1729(line, bodyX, bodyY, C_BODY);
                // Each wrapped line advances 11 px: a 9 px line plus 2 px spacing.
                bodyY += 9 + 2; // font line height plus line spacing
            }
            bodyY += 9; // paragraph spacing
        }

        // Buttons are drawn after the text so they appear on top of it.
        super.render(mouseX, mouseY, partialTick); // navigation buttons

        renderProgressBar(mouseX, mouseY, partialTick);
    }

    // ── Progress bar ──────────────────────────────────────────────────────

    private void renderProgressBar(final int mouseX, final int mouseY,
            final float partialTick) {
        int n = STEPS.size();
        // This leaves 20 px on each side. At width 480, totalW is 440, availW is 432, and segW is
        // 86; the 2 px left over by integer division stay empty at the right end.
        int totalW = this.width - BAR_MARGIN * 4;
        int startX = BAR_MARGIN * 2;
        int barY = this.height - BAR_MARGIN - SEG_H_MAX;

        // Equal-width segments filling the full bar width
        int availW = totalW - SEG_GAP * (n - 1);
        int segW = availW / n;

        for (int i = 0; i < n; i++) {
            int sx = startX + i * (segW + SEG_GAP);
            // This hit box must stay identical to the one in segIndexAt so hover and click agree.
            boolean hovered = mouseX >= sx && mouseX < sx + segW
                    && mouseY >= barY && mouseY < barY + SEG_H_MAX;
            boolean pressed = segPressed[i];

            // Update hover animation (lerp toward target each frame)
            float target = hovered ? 1.0f : 0.0f;
            // Each frame moves a quarter of the remaining distance: 0 → 0.25 → 0.4375 → 0.578. The
            // speed therefore depends on frame rate.
            segHoverAnim[i] = lerp(segHoverAnim[i], target, 0.25f);

            // Segment height: press-shrink overrides hover-grow
            int segH;
            if (pressed) {
                segH = SEG_H_MIN;
            } else {
                segH = SEG_H_BASE + (int) (3.0f * segHoverAnim[i]);
            }

            // Bottom-align: shorter segments grow upward only
            int sy = barY + (SEG_H_MAX - segH);
            // Pages up to and including the current one are drawn as done.
            int color = (i <= step) ? C_SEG_DONE : C_SEG_PENDING;
            fill(sx, sy, sx + segW, sy + segH, color);

            if (i < n - 1) {
                int sepX = sx + segW;
                fill(sepX, barY, sepX + SEG_GAP, barY + SEG_H_BASE, C_SEG_SEP);
            }
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────

    @Override
    public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
        if (button == 0) {
            int idx = segIndexAt(mouseX, mouseY);
            if (idx >= 0) {
                // Arm the press-shrink; mouseReleased will cancel it
                segPressed[idx] = true;
                // Consumes the press so no other widget receives it.
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(final double mouseX, final double mouseY, final int button) {
        if (button == 0) {
            // The target is taken at release, so pressing one segment and releasing over another
            // jumps to the second. Releasing off the bar only clears the press.
            int idx = segIndexAt(mouseX, mouseY);
            for (int i = 0; i < STEPS.size(); i++)
                segPressed[i] = false;
            if (idx >= 0) {
                navigate(idx);
                return true;
            }
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    /**
     * Returns the index of the progress-bar segment at {@code (mouseX, mouseY)},
     * or {@code -1} if the mouse is not over any segment.
     *
     * Uses the mouse position passed in, not {@code mouseXCache}, so
     * {@link #mouseClicked} always checks against the position of the click
     * itself rather than the position recorded during the last {@link #render}.
     */
    private int segIndexAt(final double mouseX, final double mouseY) {
        int n = STEPS.size();
        int totalW = this.width - BAR_MARGIN * 4;
        int startX = BAR_MARGIN * 2;
        int barY = this.height - BAR_MARGIN - SEG_H_MAX;
        int availW = totalW - SEG_GAP * (n - 1);
        // Geometry must match renderProgressBar exactly.
        int segW = availW / n;

        for (int i = 0; i < n; i++) {
            int sx = startX + i * (segW + SEG_GAP);
            if (mouseX >= sx && mouseX < sx + segW
                    && mouseY >= barY && mouseY < barY + SEG_H_MAX) {
                return i;
            }
        }
        return -1;
    }

    // ── Util ──────────────────────────────────────────────────────────────

    /** Clamp-lerp: linear interpolation where {@code t} is clamped to [0, 1]. */
    private static float lerp(final float a, final float b, final float t) {
        // Clamping t keeps the result between a and b even if a rate above 1 is passed.
        return a + (b - a) * Math.min(1f, Math.max(0f, t));
    }
}
