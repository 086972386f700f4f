/*
 * Presents a HUD settings submenu with two stacked buttons opening the colors and preferences
 * screens, each given this screen as its parent so they can return here, and a Back button leading
 * to the screen passed in.
 */
package se.privaria.beef.client.screen;

import net.minecraft.class_2585;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class DevToolsHudScreen extends class_437 {

    private static final int BTN_W = 200;
    private static final int BTN_H = 20;
    private static final int BTN_GAP = 4;

    private final class_437 parent;

    public DevToolsHudScreen(class_437 parent) {
        super(new class_2585("DevTools Settings - HUD"));
        this.parent = parent;
    }

    protected void init() {
        int startX = width / 2 - BTN_W / 2;
        // Starts 24 above centre so the two 20-pixel buttons and their 4-pixel gap sit around the
        // middle.
        int startY = height / 2 - 24;

        addButton(new class_4185(startX, startY, BTN_W, BTN_H, "Colors", btn ->
                minecraft.method_1507(new DevToolsHudColorsScreen(this))));

        addButton(new class_4185(startX, startY + BTN_H + BTN_GAP, BTN_W, BTN_H, "Preferences", btn ->
                minecraft.method_1507(new DevToolsHudPreferencesScreen(this))));

        addButton(new class_4185(width / 2 - BTN_W / 2, height - 26, BTN_W, BTN_H, "Back", btn ->
                minecraft.method_1507(parent)));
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
