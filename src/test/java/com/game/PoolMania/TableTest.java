/*
 * Plays single shots through the Game helper and checks each turn's scoring and state. Each shot
 * pockets one ball in a top pocket with a pocket armed beforehand, so the score shows the ball,
 * bonus and foul points of one turn.
 */
package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.physics.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
public class TableTest {

    @Test
    public void shotPocketsABall() {
        Game game = Game.install(0, false);
        game.screen.intro.rules.armPocket(21);
        game.pocketShot(5, false);
        assertFalse(game.ball(5).body.isActive());
        assertEquals(100, game.screen.table.score);
        assertEquals("100", Game.number(360, 30.0F));
        assertEquals(0, game.screen.state);
        assertTrue(game.sounds(), game.sounds().contains("channel 4 plays sound 3"));
    }

    @Test
    public void bonusPocketAddsAndFoulPocketTakesAway() {
        Game game = Game.install(0, false);
        game.screen.intro.rules.armPocket(26);
        game.pocketShot(5, false);
        // 100 for the ball plus the 500 bonus.
        assertEquals(600, game.screen.table.score);
        assertTrue(game.sounds().contains("channel 6 plays sound 8"));
        // The top left pocket keeps its foul marker.
        game.screen.intro.rules.armPocket(21);
        // The foul takes back the 100 the ball earned, so the score stays at 600.
        game.pocketShot(6, true);
        assertFalse(game.ball(6).body.isActive());
        assertEquals(600, game.screen.table.score);
        assertTrue(game.sounds().contains("channel 6 plays sound 9"));
        assertEquals(0, game.screen.state);
    }

    @Test
    public void endlessRacksAgainWhenCleared() {
        Game game = Game.install(2, false);
        game.pocketAllBut(5);
        game.screen.intro.rules.armPocket(21);
        game.pocketShot(5, false);
        assertFalse(game.screen.dialog.visible);
        assertEquals(0, game.screen.state);
        // 15 balls at 100 each; the endless run racks again instead of opening the menu.
        assertEquals(1500, game.screen.table.score);
        for (Ball ball : game.screen.intro.rack.balls) assertTrue(ball.body.isActive());
    }
}
