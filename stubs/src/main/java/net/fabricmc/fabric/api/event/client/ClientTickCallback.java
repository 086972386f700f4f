// Stand-in for Fabric API: the old client tick callback, fired at the end of every client tick.
package net.fabricmc.fabric.api.event.client;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public interface ClientTickCallback {
    Event<ClientTickCallback> EVENT = new Event<>(listeners -> client -> listeners.forEach(l -> l.tick(client)));

    void tick(class_310 client);
}
