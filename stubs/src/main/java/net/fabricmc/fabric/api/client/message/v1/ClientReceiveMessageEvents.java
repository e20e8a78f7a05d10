package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

/** Stand-in for the Fabric API: the host calls these invokers for each incoming message. */
public final class ClientReceiveMessageEvents {
    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) -> {
        for (Game listener : listeners) {
            listener.receive(message, overlay);
        }
    });

    public static final Event<Chat> CHAT = new Event<>(listeners -> (message, signedMessage, sender, type, context) -> {
        for (Chat listener : listeners) {
            listener.receive(message, signedMessage, sender, type, context);
        }
    });

    /** A game (system) message from the server. */
    public interface Game {
        void receive(class_2561 message, boolean overlay);
    }

    /** A player's chat message; the mod reads only its text. */
    public interface Chat {
        void receive(class_2561 message, Object signedMessage, Object sender, Object type, Object context);
    }
}
