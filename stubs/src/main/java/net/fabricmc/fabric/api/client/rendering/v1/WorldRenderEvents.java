// Stand-in for Fabric API: WorldRenderEvents, here the hook after translucent terrain, fired every frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = new Event<>(listeners -> context -> listeners.forEach(l -> l.afterTranslucent(context)));

    private WorldRenderEvents() {
    }

    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
