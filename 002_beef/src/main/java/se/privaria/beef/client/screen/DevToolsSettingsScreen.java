/*
 * Top-level DevTools settings menu. It stacks four buttons, each opening a sub-screen (HUD,
 * Keybinds, Layout, Debug) with this screen as parent, and adds a Done button that returns to the
 * screen it was opened from.
 */
package se.privaria.beef.client.screen;

import net.minecraft.class_2585;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_458;

public class DevToolsSettingsScreen extends class_437 {

    private static final int BTN_W = 200;
    private static final int BTN_H = 20;
    private static final int BTN_GAP = 4;

    private final class_437 parent;

    public DevToolsSettingsScreen(class_437 parent) {
        super(new class_2585("DevTools Settings"));
        this.parent = parent;
    }

    protected void init() {
        int cx = width / 2;
        // Starts two button steps above centre so the four-button stack is centred. Example:
        // height 240 puts buttons at 72, 96, 120 and 144.
        int y = height / 2 - (BTN_H + BTN_GAP) * 2;

        addButton(new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, "HUD", btn ->
                minecraft.method_1507(new DevToolsHudScreen(this))));
        y += BTN_H + BTN_GAP;

        addButton(new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, "Keybinds", btn ->
                minecraft.method_1507(new class_458(this, minecraft.field_1690))));
        y += BTN_H + BTN_GAP;

        addButton(new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, "Layout", btn ->
                minecraft.method_1507(new DevToolsLayoutScreen(this))));
        y += BTN_H + BTN_GAP;

        addButton(new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, "Debug", btn ->
                minecraft.method_1507(new DevToolsDebugScreen(this))));

        addButton(new class_4185(cx - BTN_W / 2, height - 26, BTN_W, BTN_H, "Done",
                btn -> minecraft.method_1507(parent)));
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        super.render(mouseX, mouseY, partialTick);

        drawString(minecraft.field_1772, title.getString(),
                width / 2 - minecraft.field_1772.method_1727(title.getString()) / 2, 15,
                0xFFFFFFFF);
    }
}
