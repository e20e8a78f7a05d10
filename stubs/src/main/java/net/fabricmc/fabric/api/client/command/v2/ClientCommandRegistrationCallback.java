package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

/** Stand-in for the Fabric API: the host hands its command dispatcher to each listener. */
public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> {
        for (ClientCommandRegistrationCallback listener : listeners) {
            listener.registerCommands(dispatcher, registryAccess);
        }
    });

    void registerCommands(CommandDispatcher<ClientCommandManager.Source> dispatcher, Object registryAccess);
}
