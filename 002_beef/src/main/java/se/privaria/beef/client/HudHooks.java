/*
 * Uninstantiable holder of a static, argument-less inspect-HUD registration entry point.
 */
package se.privaria.beef.client;

public final class HudHooks {

    private HudHooks() {
    }

    public static void registerInspectHud() {
    }
}
