/*
 * Checks the /excuses chat commands and how config loads: each test starts a fresh Game, feeds it
 * lines with run, and reads the saved file back with Game.config(). All tests share that file, so
 * each one relies on the Game constructor first deleting it (null) or overwriting it.
 */
package com.torredex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest {
    @Test
    void loadingTheModWritesTheDefaultConfig() throws Exception {
        new Game(null);
        String config = Game.config();
        // The check matches the exact JSON spacing, so a change in how the file is pretty-printed
        // fails this test even when the values are right.
        assertTrue(config.contains("\"modEnabled\": true") && config.contains("\"delayTicks\": 6"));
        for (String excuse : Game.DEFAULT_EXCUSES) {
            assertTrue(config.contains("\"" + excuse + "\": true"), excuse);
        }
    }

    @Test
    void loadKeepsDefaultsForMissingFieldsAFileWithNoExcusesOrMalformedJson() throws Exception {
        // Null excuses and a missing modEnabled should fall back to the defaults; /excuses then
        // draws the screen, where the quoted delay label appears.
        String screen = new Game("{\"delayTicks\": 12, \"excuses\": null}").run("/excuses list", "/excuses");
        assertTrue(screen.contains("\"12 Ticks\"") && screen.contains("Mod Enabled: §aON"));
        assertTrue(screen.contains("§a[ON] §flag"));
        // This JSON is truncated, and the file is expected to hold the defaults again afterwards.
        new Game("{\"modEnabled\": false,");
        assertTrue(Game.config().contains("\"modEnabled\": true"));
    }

    @Test
    void addSavesANewExcuseAndRefusesADuplicate() throws Exception {
        String out = new Game(null).run("/excuses add my cat ate it", "/excuses add my cat ate it");
        assertTrue(out.contains("Added excuse: §fmy cat ate it"));
        assertTrue(out.contains("That excuse already exists."));
        assertTrue(Game.config().contains("\"my cat ate it\": true"));
    }

    @Test
    void removeSavesAndAnswersAnUnknownPhrase() throws Exception {
        String out = new Game(null).run("/excuses remove lag", "/excuses remove lag");
        assertTrue(out.contains("Removed excuse: §flag"));
        assertTrue(out.contains("No excuse found matching: §flag"));
        // The quotes limit the match to the key lag itself.
        assertFalse(Game.config().contains("\"lag\""));
    }

    @Test
    void listShowsEachStateAndRemovedDefaultsComeBackOnLoad() throws Exception {
        Game game = new Game("{\"excuses\": {\"lag\": false}}");
        String out = game.run("/excuses list");
        assertTrue(out.contains("§c[OFF] §flag") && out.contains("§a[ON] §fI ghosted"));
        // Removing every default in one session is expected to leave the list empty; they are not
        // added back until a load.
        for (String excuse : Game.DEFAULT_EXCUSES) {
            game.run("/excuses remove " + excuse);
        }
        assertTrue(game.run("/excuses list").contains("No excuses configured."));
    }
}
