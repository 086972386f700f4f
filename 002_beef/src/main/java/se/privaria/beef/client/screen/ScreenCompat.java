/*
 * Opens a screen by reflection, trying one class then a fallback, each built from the parent and
 * the client's options.
 */
package se.privaria.beef.client.screen;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenCompat {
  private ScreenCompat() {}

  public static class_437 openKeybindsScreen(class_437 parent) {
    var mc = class_310.method_1551();
    var options = mc.field_1690;

    try {
      var keyBinds =
          Class.forName("net.minecraft.class_6599");
      // getConstructor needs exact parameter types, so the options' runtime class must match the
      // declared one.
      return (class_437)
          keyBinds.getConstructor(class_437.class, options.getClass()).newInstance(parent, options);
    } catch (ClassNotFoundException ignored) {
      // KeyBindsScreen is absent; fall back to ControlsScreen below
    } catch (ReflectiveOperationException e) {
      // Other reflective failures, like a missing constructor, are rethrown without trying the
      // fallback.
      throw new RuntimeException("Failed to open keybinds screen", e);
    }

    try {
      var controls =
          Class.forName("net.minecraft.class_458");
      return (class_437)
          controls.getConstructor(class_437.class, options.getClass()).newInstance(parent, options);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Failed to open keybinds screen", e);
    }
  }
}
