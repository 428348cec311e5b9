/*
 * Checks the rules object inside a running game. A gate on a pocket keeps balls out, cue-ball hits
 * count only numbered balls, markers foul in one state only, the bonus fires once a turn, and a
 * shuffle moves pieces to free pockets. Some tests call rules methods directly instead of
 * shooting, so that the scoring flags can be checked on their own.
 */
package com.game.PoolMania.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.Game;
import com.game.PoolMania.physics.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
public class RulesTest {

    @Test
    public void gateKeepsBallsOutOfItsPocket() {
        Game game = Game.install(0, false);
        GameLogic rules = game.screen.intro.rules;
        assertTrue(rules.slots[0].ready);
        Ball ball = game.ball(5);
        // From (2, 2) the ball rolls straight at the bottom left pocket, the one slots[0] guards.
        ball.place(2.0F, 2.0F);
        ball.setVelocity(-20.0F, -20.0F);
        // State 1 lets the table run the roll as a shot.
        game.screen.state = 1;
        game.run(6000);
        assertTrue(ball.body.isActive());
        // With the gate gone the same roll drops the ball.
        rules.slots[0].activate(false);
        ball.place(2.0F, 2.0F);
        ball.setVelocity(-20.0F, -20.0F);
        game.screen.state = 1;
        game.run(6000);
        assertFalse(ball.body.isActive());
    }

    @Test
    public void cueBallsCountNumberedBallHitsOnly() {
        Game game = Game.install(0, false);
        // The white ball passes through the cue ball at (7, 1.8); a numbered ball strikes it.
        game.screen.intro.white.place(7.0F, 3.5F);
        game.screen.intro.white.setVelocity(0.0F, -10.0F);
        game.screen.state = 1;
        game.run(3000);
        assertEquals(0, game.screen.table.hits);
        game.ball(5).place(7.0F, 3.5F);
        game.ball(5).setVelocity(0.0F, -10.0F);
        game.screen.state = 1;
        game.run(3000);
        // It bounces between the cue ball and the cushion, counting each strike.
        assertTrue(game.screen.table.hits > 0);
    }

    @Test
    public void onlyPresentMarkersFoulAndTheBonusFiresOnceATurn() {
        GameLogic rules = Game.install(0, false).screen.intro.rules;
        // A marker in state 1 does not foul; in state 2 the same pocket does.
        rules.targets[3].setState(1);
        rules.onPocket(24);
        assertFalse(rules.foul);
        rules.targets[3].setState(2);
        rules.onPocket(24);
        assertTrue(rules.foul);
        rules.armPocket(26);
        rules.onPocket(26);
        assertTrue(rules.bonusPocketed && !rules.pocket.active);
        // endTurn clears the flags, and the bonus pocket is no longer active, so pocketing there
        // again gives nothing.
        rules.endTurn();
        rules.onPocket(26);
        assertFalse(rules.bonusPocketed || rules.foul);
    }

    @Test
    public void shuffleMovesInstantPiecesToFreePockets() {
        Game game = Game.install(0, false);
        GameLogic rules = game.screen.intro.rules;
        rules.shuffleSlots();
        // 1000 ms lets the moved pieces settle.
        game.run(1000);
        // The gate on pocket 0 and the marker on pocket 3 stay; pockets 1 and 4 give theirs to 2 and 5.
        boolean[] gates = new boolean[6], markers = new boolean[6];
        for (int i = 0; i < 6; i++) {
            gates[i] = rules.slots[i].ready;
            markers[i] = rules.targets[i].ready;
        }
        assertTrue(gates[0] && markers[3]);
        assertFalse(gates[4] || markers[1] || gates[1] || markers[4] || gates[3] || markers[0]);
        assertTrue((gates[2] && markers[5]) || (gates[5] && markers[2]));
        // A gate moved by the shuffle ends in state 3.
        assertEquals(3, rules.slots[gates[2] ? 2 : 5].state);
        assertTrue(rules.pocket.active);
    }
}
