/*
 * Drives the screen opened by /excuses with :click, :type and :scroll lines at fixed coordinates,
 * then checks the drawn text and the saved config file. A click goes to the first widget whose box
 * holds the point, so each coordinate here depends on the mod's widget layout.
 */
package com.torredex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Clicks at the screen's 320x240 layout: the first excuse row is at y 148 to 168. */
class ScreenTest {
    /**
     * A click inside the text box focuses it, so that later :type lines reach it.
     */
    private static final String ADD_BOX = ":click 100 130";
    private static final String ADD = ":click 260 130";
    /**
     * This is the toggle part of the first row; x 270 on the same row hits its X button.
     */
    private static final String FIRST_ROW = ":click 100 150";

    @Test
    void excusesOpensTheScreenAndDoneSavesAndClosesIt() throws Exception {
        Game game = new Game(null);
        // The draw stub prints drawn text in quotes, so the quotes tie this match to the screen
        // rather than to chat.
        assertTrue(game.run("/excuses").contains("\"Excuses Configuration\""));
        // Deleting the file shows that the click below is what saves it.
        Files.delete(Game.CONFIG);
        // The upper part of Done, where the third row would reach.
        assertEquals("", game.run(":click 160 212", ":wait 1"));
        // The run printed nothing, and Launcher prints [screen] after each line while a screen is
        // open, so Done closed it.
        assertTrue(Files.exists(Game.CONFIG));
    }

    @Test
    void modEnabledButtonTogglesAndSaves() throws Exception {
        // One click on the centred toggle flips it from the default ON to OFF.
        assertTrue(new Game(null).run("/excuses", ":click 160 50").contains("Mod Enabled: §cOFF"));
        assertTrue(Game.config().contains("\"modEnabled\": false"));
    }

    @Test
    void delaySliderSetsTheDelayAndSaves() throws Exception {
        // The stub slider takes its value from where x 90 falls across its width, so the expected
        // 10 ticks depends on the mod's slider position and range.
        assertTrue(new Game(null).run("/excuses", ":click 90 85").contains("\"10 Ticks\""));
        assertTrue(Game.config().contains("\"delayTicks\": 10"));
    }

    @Test
    void addBoxAddsTheTrimmedPhraseAndShowsTheNewestRow() throws Exception {
        // The text after ":type " is " my lag spiked ", with spaces at both ends, and both the row
        // and the file must show it trimmed.
        String out = new Game(null).run("/excuses", ADD_BOX, ":type  my lag spiked ", ADD);
        assertTrue(out.contains("§a[ON] §fmy lag spiked"));
        assertTrue(Game.config().contains("\"my lag spiked\": true"));
    }

    @Test
    void addBoxIgnoresEmptyAndDuplicatePhrases() throws Exception {
        Game game = new Game(null);
        game.run("/excuses");
        String before = Game.config();
        // The first ADD is clicked with an empty box; the typed text then trims to the existing
        // lag.
        String out = game.run(ADD, ADD_BOX, ":type  lag ", ADD);
        assertEquals(before, Game.config());
        // The last default lies below the visible rows, so its absence shows that neither refused
        // add scrolled the list the way a successful add does.
        assertFalse(out.contains("my mouse disconnected"));
    }

    @Test
    void rowButtonsToggleAndRemoveTheirExcuse() throws Exception {
        Game game = new Game(null);
        assertTrue(game.run("/excuses", FIRST_ROW).contains("§c[OFF] §flag"));
        assertTrue(Game.config().contains("\"lag\": false"));
        // X removes lag, and the next excuse moves up into its row.
        game.run(":click 270 150");
        assertFalse(Game.config().contains("\"lag\""));
        game.run(FIRST_ROW);
        assertTrue(Game.config().contains("\"I ghosted\": false"));
    }

    @Test
    void theWheelScrollsOneRowANotchWithinTheList() throws Exception {
        Game game = new Game(null);
        // A notch of -1 moves down one row, so the first row then holds the second excuse.
        game.run("/excuses", ":scroll 100 160 -1", FIRST_ROW);
        assertTrue(Game.config().contains("\"I ghosted\": false"));
        // Rows are 20 high, so y 180 is the second row; -10 overshoots, and at the clamped end
        // that row holds the last of the six excuses.
        game.run(":scroll 100 160 -10", ":click 100 180");
        assertTrue(Game.config().contains("\"my mouse disconnected\": false"));
        // Scrolling +10 goes past the top, and the list is expected to clamp at the first excuse.
        game.run(":scroll 100 160 10", FIRST_ROW);
        assertTrue(Game.config().contains("\"lag\": false"));
    }
}
