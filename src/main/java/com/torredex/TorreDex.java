/*
 * Client entry point that loads the config, registers the excuses command, watches incoming game
 * and chat messages, and runs per-tick countdowns. Each message is stripped of colour codes and
 * lowercased; lines written by the player, lines lacking the player's name as a whole word, the
 * player's own kills and the player's wins are dropped, and loss phrasing picks a random enabled
 * excuse. The excuse is queued and handed to the network side once the delay countdown in the tick
 * handler reaches zero. matchEnded blocks further triggers until a 40-tick cooldown runs out, so
 * one loss yields one excuse.
 */
package com.torredex;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class TorreDex implements ClientModInitializer {
    /**
     * Matches a section sign followed by one formatting code character, in either case.
     */
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)§[0-9A-FK-ORX]");

    private ModConfig config;
    /**
     * Set by the command callback and cleared by the tick handler, which opens the screen.
     */
    private volatile boolean openMenuRequested = false;
    /**
     * Stays true from a triggered loss until resetCooldownTicks counts down to zero.
     */
    private boolean matchEnded = false;

    /**
     * -1 means nothing is queued; a positive value counts down, and the pending message is sent
     * when it reaches zero.
     */
    private int delayTicksRemaining = -1;
    private int resetCooldownTicks = 0;
    private String messagePendingDispatch = "";

    /**
     * checkServerAnnouncement returns early while this is set during executeChatDelivery.
     */
    private boolean isProcessing = false; 

    private static final int RESET_COOLDOWN_TICKS = 40;

    @Override
    public void onInitializeClient() {
        config = ModConfig.load();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("excuses")
                .executes(context -> {
                    openMenuRequested = true;
                    return 1;
                })
                .then(ClientCommandManager.literal("add")
                    .then(ClientCommandManager.argument("phrase", StringArgumentType.greedyString())
                        .executes(context -> {
                            // The greedy argument takes the rest of the line; unlike the screen's
                            // Add button, it is not trimmed.
                            String phrase = StringArgumentType.getString(context, "phrase");
                            if (config.excuses.containsKey(phrase)) {
                                sendFeedback("§cThat excuse already exists.");
                            } else {
                                config.excuses.put(phrase, true);
                                config.save();
                                sendFeedback("§aAdded excuse: §f" + phrase);
                            }
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("remove")
                    .then(ClientCommandManager.argument("phrase", StringArgumentType.greedyString())
                        .executes(context -> {
                            String phrase = StringArgumentType.getString(context, "phrase");
                            // A null result means the key was absent, so the file is only saved
                            // when something changed.
                            if (config.excuses.remove(phrase) != null) {
                                config.save();
                                sendFeedback("§aRemoved excuse: §f" + phrase);
                            } else {
                                sendFeedback("§cNo excuse found matching: §f" + phrase);
                            }
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("list")
                    .executes(context -> {
                        if (config.excuses.isEmpty()) {
                            sendFeedback("§cNo excuses configured.");
                        } else {
                            sendFeedback("§bCurrent excuses:");
                            for (Map.Entry<String, Boolean> entry : config.excuses.entrySet()) {
                                String state = entry.getValue() ? "§a[ON]" : "§c[OFF]";
                                sendFeedback(state + " §f" + entry.getKey());
                            }
                        }
                        return 1;
                    })
                )
            );
        });

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Both message kinds go through the same check as plain strings.
            checkServerAnnouncement(message.getString());
        });

        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, type, context) -> {
            checkServerAnnouncement(message.getString());
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openMenuRequested) {
                openMenuRequested = false;
                // The screen that is open now is passed as the one to return to.
                client.method_1507(new ExcusesScreen(config, client.field_1755));
            }

            // Countdowns freeze while the mod is disabled or either client field is null; a queued
            // excuse waits until they are set again.
            if (!config.modEnabled || client.field_1724 == null || client.field_1687 == null) return;

            if (resetCooldownTicks > 0) {
                resetCooldownTicks--;
                // Example: 40 ticks after a loss the flag clears, and the next loss message can
                // trigger again.
                if (resetCooldownTicks == 0) matchEnded = false;
            }

            if (delayTicksRemaining > 0) {
                delayTicksRemaining--;
                // Example: a delay of 6 ticks counts down 5, 4, 3, 2, 1, 0 and sends at the end of
                // the sixth tick.
                if (delayTicksRemaining == 0) {
                    executeChatDelivery(messagePendingDispatch);
                    messagePendingDispatch = "";
                }
            }
        });
    }

    private void checkServerAnnouncement(String rawInput) {
        if (!config.modEnabled || matchEnded || isProcessing) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Colour codes are removed before lowercasing so they cannot split a name or keyword.
        String cleanText = STRIP_COLOR_PATTERN.matcher(rawInput).replaceAll("").trim();
        String lowerText = cleanText.toLowerCase();
        String myName = client.method_1548().method_1676().toLowerCase();

        // Ignore chat lines written by the player themselves
        if (lowerText.matches("^<[^>]*" + myName + "[^>]*>.*")
                || lowerText.matches("^\\[[^\\]]*" + myName + "[^\\]]*\\].*[:»>].*")
                || lowerText.startsWith(myName + ":")
                || lowerText.startsWith(myName + " »")
                || lowerText.startsWith(myName + " >")) {
            return;
        }

        // Another player's name that only contains ours is masked, so the checks below match the
        // player's own name as a whole word.
        lowerText = lowerText.replaceAll("\\w+" + Pattern.quote(myName) + "\\w*|" + Pattern.quote(myName) + "\\w+", "#");

        // Example: with name "alex", "alexander was slain" becomes "# was slain" and is dropped
        // here.
        if (!lowerText.contains(myName)) return;

        // A broad pre-filter; "was" alone lets most death messages through to the finer checks.
        boolean isGameEndEvent = (
            lowerText.contains("win") || lowerText.contains("victory") || lowerText.contains("defeat") ||
            lowerText.contains("kill") || lowerText.contains("slain") || lowerText.contains("died") ||
            lowerText.contains("fell") || lowerText.contains("was") || lowerText.contains("smashed") ||
            lowerText.contains("crushed") || lowerText.contains("obliterated") || lowerText.contains("match") || lowerText.contains("duel") || lowerText.contains("blew")
        );

        if (!isGameEndEvent) return;

        // Example: "bob was slain by alex" is the player's own kill and is ignored.
        boolean isYourKill =
            lowerText.contains("by " + myName) &&
            (lowerText.contains("was blown up") ||
             lowerText.contains("was slain") ||
             lowerText.contains("was shot") ||
             lowerText.contains("was killed") ||
             lowerText.contains("was knocked") ||
             lowerText.contains("was thrown") ||
             lowerText.contains("was pummeled") ||
             lowerText.contains("was burnt") ||
             lowerText.contains("was obliterated") ||
             lowerText.contains("was crushed") ||
             lowerText.contains("was smashed"));

        if (isYourKill) return;

        // The kill and win exclusions run before the loss test, so a line matching both counts as
        // not a loss.
        boolean isDirectWin =
            lowerText.contains(myName + " defeated") ||
            lowerText.contains(myName + " won") ||
            lowerText.contains("winner: " + myName) ||
            lowerText.contains("you won") ||
            lowerText.contains("you defeated");

        if (isDirectWin) return;

        // Example: "alex was slain by bob" contains "alex was" and triggers a loss.
        boolean isYourLoss =
            lowerText.contains(myName + " was") ||
            lowerText.contains(myName + " died") ||
            lowerText.contains(myName + " fell") ||
            lowerText.contains(myName + " lost") ||
            lowerText.contains(myName + " blew themselves up") ||
            lowerText.contains(myName + " blew up") ||
            lowerText.contains("defeated " + myName) ||
            lowerText.contains("killed " + myName);

        if (isYourLoss) triggerLoss();
    }

    private void triggerLoss() {
        // Repeats the caller's check, so a second loss before the cooldown ends is ignored.
        if (matchEnded) return;
        String excuse = pickRandomExcuse();
        // With no enabled excuse nothing is queued and matchEnded stays false, so a later message
        // can trigger again.
        if (excuse == null) return;

        matchEnded = true;
        resetCooldownTicks = RESET_COOLDOWN_TICKS;
        queueDelayedMessage(excuse, config.delayTicks);
    }

    private String pickRandomExcuse() {
        List<String> enabled = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : config.excuses.entrySet()) {
            if (entry.getValue()) enabled.add(entry.getKey());
        }
        if (enabled.isEmpty()) return null;
        // Each enabled excuse has equal chance.
        return enabled.get(ThreadLocalRandom.current().nextInt(enabled.size()));
    }

    private void queueDelayedMessage(String msg, int ticks) {
        // Replaces any message still pending, though matchEnded normally prevents a second queue
        // within the cooldown.
        this.messagePendingDispatch = msg;
        // At least one tick, so the countdown in the tick handler still reaches zero
        this.delayTicksRemaining = Math.max(1, ticks);
    }

    /**
     * Shown only to the local player with a prefix; dropped when the player field is null.
     */
    private void sendFeedback(String text) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                class_2561.method_43470("§7[§bExcuses Excuses§7] " + text),
                false
            );
        }
    }

    /**
     * The flag is set only around the send, so message checks that run during that call return
     * early.
     */
    private void executeChatDelivery(String msg) {
        if (isProcessing) return;
        isProcessing = true;

        class_310 client = class_310.method_1551();
        // Both fields are rechecked because the player may have left between queuing and sending.
        if (client.field_1724 != null && client.method_1562() != null) {
            client.method_1562().method_45729(msg);
        }

        isProcessing = false;
    }
}
