/*
 * Shows a small debug screen with two buttons. One clears the tutorial-seen flag in DevToolsConfig
 * and hands a new TutorialScreen to minecraft.method_1507. The other hands the parent screen to
 * it.
 */
package se.privaria.beef.client.screen;

import se.privaria.beef.client.DevToolsConfig;
import se.privaria.beef.client.TutorialScreen;

/**
 * DevTools Debug/Development section — troubleshooting tools and test screens.
 */
public class DevToolsDebugScreen extends net.minecraft.class_437 {

    private static final int BTN_W  = 240;
    private static final int BTN_H  = 20;
    private static final int BTN_GAP = 6;

    /**
     * Screen to return to when Back is pressed; stored as given.
     */
    private final net.minecraft.class_437 parent;

    public DevToolsDebugScreen(net.minecraft.class_437 parent) {
        super(new net.minecraft.class_2585("DevTools Debug"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        // Starts the first button one button height above the vertical centre, so its lower edge
        // sits on the centre line.
        int y  = this.height / 2 - BTN_H;

        // Clears the tutorial-seen flag and reopens the welcome screen.
        this.addButton(new net.minecraft.class_4185(
            cx - BTN_W / 2, y, BTN_W, BTN_H,
            "Show Welcome Screen",
            btn -> {
                DevToolsConfig.setTutorialSeen(false);
                this.minecraft.method_1507(new TutorialScreen());
            }
        ));

        // Back is pinned 26 px above the bottom edge, so it stays clear of the centred button on
        // any window size.
        this.addButton(new net.minecraft.class_4185(
            cx - BTN_W / 2, this.height - 26, BTN_W, BTN_H,
            "Back",
            btn -> this.minecraft.method_1507(parent)
        ));
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        this.renderBackground();
        super.render(mouseX, mouseY, partialTick);
        // Drawn after super.render so the title sits on top of the widgets, centred by subtracting
        // half of method_1727's measure of the text.
        this.drawString(this.minecraft.field_1772, this.title.getString(),
            this.width / 2 - this.minecraft.field_1772.method_1727(this.title.getString()) / 2,
            15, 0xFFFF5555);
    }
}
