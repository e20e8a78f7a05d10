package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

/**
 * Stand-in for the game client: loads the mod from fabric.mod.json, then feeds it standard input
 * a line at a time, with one client tick after each line (the input lines are in the README).
 */
public final class Launcher {
    private static final CommandDispatcher<ClientCommandManager.Source> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "Player");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line(line);
        }
    }

    /** Puts the player in a world, creates the mod's client entrypoint and registers its commands. */
    public static void start(String userName) throws ReflectiveOperationException, IOException {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_310.Player();
        client.field_1687 = new class_310.World();
        client.session = new class_310.Session(userName);
        client.networkHandler = new class_310.NetworkHandler();

        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            // Only client entrypoints are created here; the Fabric loader also runs any main
            // entrypoints, and runs them first.
            for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getConstructor().newInstance()).onInitializeClient();
            }
        }
        // Registry access is passed as null, where the Fabric API hands its listeners a real one.
        ClientCommandRegistrationCallback.EVENT.invoker().registerCommands(DISPATCHER, null);
    }

    /** Handles one input line, runs the client ticks and draws the open screen. */
    public static void line(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] words = line.split(" ");
        int ticks = 1;
        if (line.startsWith("/")) {
            try {
                DISPATCHER.execute(line.substring(1));
            } catch (CommandSyntaxException e) {
                System.out.println("[syntax error] " + e.getMessage());
            }
        } else if (line.startsWith(":wait ")) {
            ticks = Integer.parseInt(words[1]);
        } else if (line.startsWith(":click ")) {
            if (screen != null) screen.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
        } else if (line.startsWith(":type ")) {
            if (screen != null) screen.type(line.substring(":type ".length()));
        } else if (line.startsWith(":scroll ")) {
            if (screen != null) screen.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
        } else if (line.startsWith("<")) {
            ClientReceiveMessageEvents.CHAT.invoker().receive(class_2561.method_43470(line), null, null, null, null);
        } else {
            ClientReceiveMessageEvents.GAME.invoker().receive(class_2561.method_43470(line), false);
        }

        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().tick(client);
        }
        if (client.field_1755 != null) {
            System.out.println("[screen]");
            client.field_1755.method_25394(new class_332(), 0, 0, 0);
        }
    }
}
