/*
 * Checks start-up through the Game helper. The first run fades into two help pages and then writes
 * the save file. In the second test the static settings are changed, saved, zeroed and the game is
 * started again without install, so every value it finds must come from the file.
 */
package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.data.GameConfig;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.records.ScoreIds;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.SettingsSaver;
import com.rabbit.gbd.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
public class StartTest {

    @Test
    public void firstRunFadesIntoHelpOnce() throws Exception {
        Game game = Game.install(-1, true);
        assertTrue(game.screen.fade.active);
        assertFalse(game.screen.help.visible);
        // Together with start's 600 ms, the fade has run out and help is up.
        game.run(700);
        assertTrue(game.screen.help.visible);
        assertEquals("scr_help1.tex", b_2.f.texture);
        game.tap(432, 240);
        assertEquals("scr_help2.tex", b_2.f.texture);
        game.tap(432, 240);
        assertFalse(game.screen.help.visible);
        assertEquals("scr_game.tex", b_2.f.texture);
        try (DataInputStream in = new DataInputStream(new FileInputStream(game.controller.get().getFileStreamPath("PoolMania.ini")))) {
            // The first six ints, 24 bytes, are skipped, and the next one must read 0.
            in.skipBytes(6 * 4);
            assertEquals(0, in.readInt());
        }
        // Pausing and resuming reloads the game texture.
        b_2.f.d("scr_menu_pause.tex");
        game.controller.pause().resume();
        assertEquals("scr_game.tex", b_2.f.texture);
        game.controller.pause().stop().destroy();
        // start, unlike install, keeps the saved file, so this run shows neither the fade nor
        // help.
        Game again = Game.start(-1);
        again.run(1500);
        assertFalse(again.screen.fade.active || again.screen.help.visible);
    }

    @Test
    public void settingsHoldAcrossStarts() {
        Game game = Game.install(2, false);
        DigitRenderer.rated = true;
        GameConfig.selectedTheme = 3;
        GameConfig.headerInts[5] = 7;
        GameConfig.slotCounts[179] = 9;
        GameConfig.slotFlags[4] = true;
        ScoreIds.third = 5;
        // Music off is saved; sound is left on and must still be on after the restart.
        b_2.e.music = false;
        SettingsSaver.saveSettings();
        game.controller.pause().stop().destroy();
        DigitRenderer.rated = false;
        GameConfig.selectedTheme = GameConfig.headerInts[5] = GameConfig.slotCounts[179] = ScoreIds.third = 0;
        GameConfig.slotFlags[4] = false;
        GameOptions.selected = 0;
        Game.start(-1);
        assertTrue(DigitRenderer.rated && GameConfig.slotFlags[4] && b_2.e.sound);
        assertFalse(b_2.e.music || DigitRenderer.firstRun);
        assertEquals(2, GameOptions.selected);
        assertEquals(3, GameConfig.selectedTheme);
        assertEquals(7, GameConfig.headerInts[5]);
        assertEquals(9, GameConfig.slotCounts[179]);
        assertEquals(5, ScoreIds.third);
    }
}
