/*
 * Draws the HUD from game.table's score, clock and stats, plus its own list of pocketed ball kinds
 * and a banner that goes after 1.5 s. The inner Panel holds the pause button and the paused flag:
 * while not paused and game.state is at most 1, a release on the button pauses play and opens the
 * dialog's menu; while paused, a release once the dialog's phase is 1 reloads the game texture,
 * fades in from black and resumes. Panel.update also ages the banner, so banners time out only
 * while it runs.
 */
package com.game.PoolMania.scene;

import com.game.PoolMania.device.input.Pointer;
import com.game.PoolMania.menu.GameMenu;
import com.game.PoolMania.physics.Ball;
import com.game.PoolMania.records.GameOptions;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.e.c;

/**
 * The HUD over the table: score, the timed mode's clock, the pocketed balls, a short banner and
 * the pause button.
 */
public final class Overlay {

    /** Banner sprites: 0 foul, 1 bonus. */
    private static final int[] banners = {406, 407};

    public final Panel panel = new Panel();
    private final GameScreen game;
    /**
     * Ball kinds in pocketing order, drawn left to right 26 px apart.
     */
    private final int[] pocketed = new int[15];
    private int pocketedCount;
    /**
     * -1 means no banner; otherwise an index into banners.
     */
    private int banner = -1;
    private float bannerTime;

    public Overlay(GameScreen game) {
        this.game = game;
        panel.button.setFrames(404, 405, 404, 0);
        // The 48 x 44 box at (806, 8) has its sprite drawn at its centre, (830, 30), on the HUD's
        // row.
        panel.button.setBounds(806, 8, 48, 44, 24, 22);
    }

    /** Adds a pocketed ball to the HUD. */
    public void showPocket(Ball ball) {
        if (pocketedCount < pocketed.length) pocketed[pocketedCount++] = ball.kind;
    }

    /** Shows banner type (0 foul, 1 bonus) for a moment. */
    public void show(int type) {
        banner = type;
        bannerTime = 0.0F;
    }

    /** Empties the pocketed balls, for a new rack. */
    public void clear() {
        pocketedCount = 0;
    }

    public void draw() {
        DigitRenderer.drawSprite(383, 70.0F, 30.0F, 0);
        DigitRenderer.drawDigitsReversed(GameMenu.scoreDigitSprites, game.table.score, 140.0F, 30.0F, 20, 7, 0, 1);
        if (GameOptions.selected == 1) {
            // Seconds are truncated; e.g. 125.7 shows 2 minutes and 5 seconds.
            int seconds = (int) game.table.clock;
            DigitRenderer.drawDigitsRow(GameMenu.smallDigitSprites, seconds / 60, 330.0F, 30.0F, 16, 2, 0, 1);
            DigitRenderer.drawSprite(389, 348.0F, 30.0F, 0);
            DigitRenderer.drawDigitsReversed(GameMenu.smallDigitSprites, seconds % 60, 366.0F, 30.0F, 16, 2, 0, 0);
        }
        for (int i = 0; i < pocketedCount; i++)
            DigitRenderer.drawSprite(SpriteTables.ballFrames[pocketed[i]], 424.0F + i * 26.0F, 30.0F, pocketed[i]);
        if (banner >= 0) DigitRenderer.drawSprite(banners[banner], 432.0F, 261.0F, 0);
        Button b = panel.button;
        b.tick();
        // The pressed frame stays drawn the whole time the game is paused, not only while the
        // button is held.
        if (b.state == 1 || panel.paused) DigitRenderer.drawSprite(b.frames[1], b.x + b.offsetX, b.y + b.offsetY, b.flags);
    }

    /** The pause control. While paused play stands still, and a tap fades the game in and resumes. */
    public final class Panel {
        final Button button = new Button();
        private boolean paused;

        public void update(float dt) {
            bannerTime += dt;
            // A new show restarts the 1.5 s, and the banner ages even while paused.
            if (bannerTime > 1.5F) banner = -1;
            if (paused) {
                // Only once a menu choice has left the game paused, never while a menu opens (phase 0).
                if (Pointer.released() && game.dialog.phase == 1) {
                    b_2.f.d("scr_game.tex");
                    b_2.f.a(c.FadeInFromBlack, 0.2F);
                    resume();
                }
                return;
            }
            // The pause button is there while aiming or rolling.
            if (game.state > 1) return;
            // The pressed look follows only the press point; a press outside the box clears it.
            if (Pointer.pressed()) button.state = button.hit(Pointer.pressX, Pointer.pressY) ? 1 : 0;
            if (Pointer.released()) {
                // A release anywhere clears the pressed look; only a release inside the box
                // pauses, wherever the press was.
                button.state = 0;
                if (button.hit(Pointer.releaseX, Pointer.releaseY)) {
                    b_2.e.g();
                    pause();
                    // paused is set first, so from the next update the panel waits for the
                    // dialog's phase to reach 1.
                    game.dialog.showMenu(1, Stage.current, game.table.hits, game.table.combo, game.table.level, game.table.score, "scr_game.tex");
                }
            }
        }

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
        }

        public boolean isPaused() {
            return paused;
        }
    }
}
