package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/** Stand-in for the Fabric API: the host calls the invoker at the end of each client tick. */
public final class ClientTickEvents {
    public static final Event<Tick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
        for (Tick listener : listeners) {
            listener.tick(client);
        }
    });

    public interface Tick {
        void tick(class_310 client);
    }
}
