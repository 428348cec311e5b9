package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.data.GameConfig;
import com.rabbit.gbd.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
public class MenuTest {

    @Test
    public void standardRoundEndsInResults() {
        Game game = Game.install(0, false);
        game.pocketAllBut(5);
        System.out.println("after pocketAll: state " + game.screen.state + " score " + game.screen.table.score);
        game.screen.intro.rules.pocketBall(21);
        game.pocketShot(5, false);
        System.out.println("after shot: state " + game.screen.state + " score " + game.screen.table.score + " menu " + game.screen.dialog.visible + " tex " + b_2.f.texture);
        game.run(3000);
        System.out.println("later: state " + game.screen.state + " menu " + game.screen.dialog.visible + " tex " + b_2.f.texture + " stars " + GameConfig.starCounts[1]);
        System.out.println(game.sounds());
    }
}
