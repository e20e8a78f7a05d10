package com.torredex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DetectionTest {
    private static final String LOSS = "Alex was slain by Zombie";
    private static final String CHAT_LOSS = "<Steve> Alex died lol";

    @Test
    void aLossSendsOneEnabledExcuseAfterTheDelay() throws Exception {
        Game game = new Game(null);
        // The loss line runs one tick and :wait 4 runs four more, one short of the 6-tick default
        // delay.
        assertEquals("", game.run(LOSS, ":wait 4"));
        String sent = game.run(":wait 1").strip();
        // The excuse is one of the enabled ones, sent as the player in chat.
        assertTrue(Arrays.stream(Game.DEFAULT_EXCUSES).anyMatch(e -> sent.equals("[sent to server] <Alex> " + e)), sent);
    }

    @Test
    void ownChatOwnKillsWinsAndOtherPlayersLossesAreIgnored() throws Exception {
        Game game = new Game(null);
        // Each but the last also holds a loss pattern ("alex was").
        assertEquals("", game.run("<Alex> Alex was slain by Zombie", "Steve was slain by Alex, Alex was on 3 hearts",
            "Alex won the duel! Alex was on 3 hearts", "Malex was slain by Zombie", "Steve was slain by Zombie", ":wait 50"));
    }

    @Test
    void oneExcuseAMatchUntilTheCooldownEnds() throws Exception {
        Game game = new Game(null);
        // The loss line's tick and :wait 38 make 39 ticks of cooldown.
        game.run(LOSS, ":wait 38");
        // One cooldown tick is left: the first chat loss is ignored, the one after it counts.
        assertEquals("", game.run(CHAT_LOSS, CHAT_LOSS, ":wait 4"));
        // The second chat loss's own tick, :wait 4 and this tick make the six.
        assertTrue(game.run(":wait 1").contains("[sent to server]"));
    }

    @Test
    void nothingIsSentWithNoExcuseEnabledOrWithTheModOff() throws Exception {
        StringBuilder allOff = new StringBuilder();
        // Lists every default as false, separated by commas.
        for (String excuse : Game.DEFAULT_EXCUSES) {
            allOff.append(allOff.length() == 0 ? "" : ", ").append('"').append(excuse).append("\": false");
        }
        assertEquals("", new Game("{\"excuses\": {" + allOff + "}}").run(LOSS, ":wait 10"));
        // A loss while the mod is off is not kept for when it is switched on.
        String modOff = new Game("{\"modEnabled\": false}").run(LOSS, "/excuses", ":click 160 50", ":wait 10");
        assertFalse(modOff.contains("[sent to server]"));
    }

    @Test
    void thePendingExcuseWaitsWhileNoWorldIsLoadedOrTheModIsOff() throws Exception {
        Game game = new Game(null);
        game.run(LOSS);
        game.setWorldLoaded(false);
        String waited = game.run(":wait 20");
        game.setWorldLoaded(true);
        // Opens the screen and switches the mod off and on again.
        waited += game.run("/excuses", ":click 160 50", ":wait 20", ":click 160 50", ":wait 2");
        assertFalse(waited.contains("[sent to server]"));
        // Only ticks with a world and the mod on count: the loss, /excuses, the second click,
        // :wait 2 and this tick make 6.
        assertTrue(game.run(":wait 1").contains("[sent to server]"));
    }
}
