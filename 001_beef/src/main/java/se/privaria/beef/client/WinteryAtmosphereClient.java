/*
 * Wires the client side together. One FrostOverlayTracker is shared: the tick handler rebuilds it,
 * and the world render callback draws from it after translucent geometry. The tick work runs only
 * on every tenth count of field_6012 and calls SnowParticleService before the tracker.
 */
package se.privaria.beef.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_310;

import se.privaria.beef.client.frost.FrostOverlayTracker;
import se.privaria.beef.client.frost.SnowParticleService;

@Environment(EnvType.CLIENT)
public class WinteryAtmosphereClient implements ClientModInitializer {

    private final FrostOverlayTracker frostTracker = new FrostOverlayTracker();

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context ->
                FrostOverlayRenderer.render(context, frostTracker));
    }

    private void onClientTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.method_1493()) {
            return;
        }
        // Example: counts 10 and 20 pass, while 11 to 19 return. This keeps the tracker scan,
        // which can cover 257 by 17 by 257 positions, to at most one run in ten ticks.
        if (client.field_1724.field_6012 % 10 != 0) {
            return;
        }
        SnowParticleService.tick(client, client.field_1687, client.field_1724.method_24515());
        frostTracker.tick(client.field_1687, client.field_1724.method_24515());
    }
}
