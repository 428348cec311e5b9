/*
 * Plays rounds to their end through the Game helper and checks the results menu each mode shows,
 * the records it keeps and the buttons that leave it. clearRound sets a score and a star count,
 * drops every ball but 5 into a pocket and then pockets ball 5, so the rack clears, and waits for
 * the menu. The screen positions and sprite ids are the menu's own; showing looks for a sprite
 * among those drawn.
 */
package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.game.PoolMania.data.GameConfig;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.records.ScoreIds;
import com.game.PoolMania.scene.DigitRenderer;
import com.rabbit.gbd.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
public class MenuTest {

    /** Clears the rack in one shot and waits for the results menu to take input. */
    private static Game clearRound(int mode, int score, int stars) {
        Game game = Game.install(mode, false);
        game.screen.table.score = score;
        GameConfig.starCounts[1] = stars;
        // Every other ball waits in the bottom right pocket, so the shot on ball 5 clears the
        // whole rack.
        game.pocketAllBut(5);
        game.screen.intro.rules.armPocket(21);
        game.pocketShot(5, false);
        assertTrue(game.screen.dialog.visible);
        assertEquals("scr_menu_pause.tex", b_2.f.texture);
        // 4000 ms more lets the results menu finish appearing and take taps.
        game.run(4000);
        return game;
    }

    private static boolean showing(int sprite) {
        for (float[] s : b_2.f.shown()) if ((int) s[0] == sprite) return true;
        return false;
    }

    @Test
    public void standardResultsGiveStarsAndGoBackToThePausedTable() {
        Game game = clearRound(0, 7000, 0);
        assertTrue(game.sounds().contains("channel 6 plays sound 10"));
        assertEquals(2, game.screen.table.level);
        // 8500 scored + 1000 for round 1 passes all three thirds of 9000.
        assertEquals(3, GameConfig.starCounts[1]);
        assertEquals(9500, GameConfig.bestScores[1]);
        assertEquals("9500", Game.number(360, 293.0F));
        assertEquals("15", Game.number(349, 174.0F));
        assertTrue(showing(347));
        // Closing the results leaves the table paused until a tap on it.
        game.tap(432, 441);
        game.run(500);
        assertFalse(game.screen.dialog.visible);
        assertTrue(game.screen.isGamePaused());
        assertEquals("scr_game.tex", b_2.f.texture);
        game.tap(100, 300);
        assertFalse(game.screen.isGamePaused());
    }

    @Test
    public void aTapAsTheRoundEndsDoesNotLoseTheResultsMenu() {
        Game game = Game.install(0, false);
        game.pocketAllBut(5);
        game.screen.intro.rules.armPocket(21);
        game.shoot(5, false);
        // Frames run in 16 ms steps until the ending is done, so the tap lands the moment the
        // results open.
        for (int ms = 0; ms < 6000 && !game.screen.table.ending.done; ms += 16) game.run(16);
        game.tap(100, 300);
        game.run(1500);
        assertTrue(game.screen.dialog.visible && game.screen.isGamePaused());
        assertEquals("scr_menu_pause.tex", b_2.f.texture);
    }

    @Test
    public void timedResultsKeepTheBestTimeAndScore() {
        Game game = clearRound(1, 0, 0);
        assertEquals(0, GameOptions.bestMinutes);
        // The rack took about 3 seconds: the start's fade, the shot and the balls rolling.
        assertTrue(GameOptions.bestSeconds >= 2 && GameOptions.bestSeconds <= 5);
        // 15 balls at 100 each, starting from a score of 0.
        assertEquals(1500, GameOptions.bestRecord);
        // This round's time, 0 minutes and two digits of seconds.
        assertEquals("00" + GameOptions.bestSeconds, Game.number(360, 338.0F));
        assertTrue(showing(420));
        game.tap(299, 441);
        game.run(500);
        assertFalse(game.screen.dialog.visible || game.screen.isGamePaused());
    }

    @Test
    public void endlessRunEndsAtTheFirstFoul() {
        Game game = Game.install(2, false);
        // The shot into the top left pocket fouls: 2000 plus 100 for the ball, minus 100 for the
        // foul, keeps 2000 as the best before the run restarts at 0.
        game.screen.table.score = 2000;
        game.screen.intro.rules.armPocket(21);
        game.pocketShot(5, true);
        assertTrue(game.screen.dialog.visible);
        assertEquals(2000, ScoreIds.bestScore);
        assertEquals(0, game.screen.table.score);
        game.run(1000);
        assertEquals("2000", Game.number(349, 211.0F));
    }

    @Test
    public void pauseButtonOpensTheMenu() {
        Game game = Game.install(0, false);
        game.tap(830, 30);
        game.run(1500);
        assertTrue(game.screen.dialog.visible && game.screen.isGamePaused());
        assertTrue(showing(380));
        game.tap(432, 329);
        game.run(500);
        assertFalse(game.screen.dialog.visible || game.screen.isGamePaused());
        game.tap(830, 30);
        game.run(1500);
        // This button closes the menu but keeps the table paused, so the drag that follows fires
        // no shot.
        game.tap(432, 409);
        game.run(500);
        assertFalse(game.screen.dialog.visible);
        assertTrue(game.screen.isGamePaused());
        game.drag(400, 200, 300, 300);
        assertEquals(0, game.screen.state);
        game.tap(100, 300);
        assertFalse(game.screen.isGamePaused());
    }

    @Test
    public void ratePanelOpensTheStorePageOnce() {
        // With 25 stars already in slot 1, the results show the rate panel, sprite 401.
        Game game = clearRound(0, 0, 25);
        assertTrue(showing(401));
        game.tap(310, 366);
        Intent store = Shadows.shadowOf(game.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.game.PoolMania", store.getDataString());
        assertTrue(DigitRenderer.rated);
        game.run(100);
        assertFalse(showing(401));
    }

    @Test
    public void declinedRatePanelIsNotOfferedAgain() {
        Game game = clearRound(0, 0, 25);
        // The other rate button closes the panel without rating and starts no activity.
        game.tap(546, 366);
        game.run(100);
        assertFalse(showing(401) || DigitRenderer.rated);
        assertEquals(null, Shadows.shadowOf(game.controller.get()).getNextStartedActivity());
    }
}
