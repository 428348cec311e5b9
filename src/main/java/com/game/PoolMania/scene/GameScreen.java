package com.game.PoolMania.scene;

import com.game.PoolMania.Main;
import com.game.PoolMania.table.TableScene;
import com.game.PoolMania.core.AudioHub;
import com.game.PoolMania.core.Screen;
import com.game.PoolMania.effects.FadeEffect;
import com.game.PoolMania.menu.GameMenu;
import com.game.PoolMania.menu.HelpScreen;
import com.game.PoolMania.physics.IntroScene;
import com.rabbit.gbd.b_2;

/**
 * Main gameplay screen for the Pool Mania activity.
 *
 * <p>Manages the game loop, table scene, intro sequence, overlay dialogs,
 * and fade transitions. Delegates rendering to the Gbd graphics engine.</p>
 */
public final class GameScreen implements Screen, com.rabbit.gbd.graphics.e.a {

    /** Current game state. */
    public int state;

    /** Reference to the animated table scene. */
    public TableScene table;

    /** Reference to the AudioHub stage manager. */
    public final AudioHub game;

    /** The table's physics: the world, the balls and the rules. */
    public final IntroScene intro;

    /** Help screen overlay. */
    public HelpScreen help;

    /** Game menu dialog. */
    public GameMenu dialog;

    /** Fade transition effect. */
    public FadeEffect fade;

    /** Overlay panel for scoring/UI. */
    public Overlay overlay;

    /**
     * The table and overlay are not built here but on first show in show() or in restartLevel(), so
     * resetState(), startEnding() and the pause methods would fail with a null before then.
     */
    public GameScreen(AudioHub stage) {
        intro = new IntroScene(this);
        help = new HelpScreen(this);
        dialog = new GameMenu(this);
        fade = new FadeEffect(this);
        game = stage;
        state = 0;
        help.load();
    }

    @Override
    public final void show() {
        // This screen is registered with the engine before the texture is loaded and the 0.5
        // fade-in from black starts.
        b_2.f.a(this);
        b_2.f.d("scr_game.tex");
        b_2.f.a(com.rabbit.gbd.graphics.e.c.FadeInFromBlack, 0.5F);
        AudioHub.input.start();
        AudioHub.input.play(AudioHub.pointer);
        AudioHub.pointer.begin();
        AudioHub.pointer.end();
        Stage.select(1);
        intro.begin();
        // The table is built and entered only once, then reused on later shows; activate() runs on
        // every show.
        if (table == null) {
            table = new TableScene(this);
            table.enter();
        }
        table.activate();
        intro.sound.play();
        if (overlay == null) {
            overlay = new Overlay(this);
        }
        // This must come after the table is created, because resetState() calls table.reset().
        resetState();
        SoundEffects.reset();
        if (Main.platform != null) {
            Main.platform.setActive(true);
        }
        // The flag is cleared and saved right after starting the fade, so this branch runs again
        // only if the stored flag is true.
        if (DigitRenderer.firstRun) {
            fade.start(2);
            DigitRenderer.firstRun = false;
            SettingsSaver.saveSettings();
        }
    }

    @Override
    public final void render(float delta) {
        if (AudioHub.pointer.alreadySeen()) {
            AudioHub.pointer.end();
        }
        // Only one thing advances per frame, in the order fade, dialog, help, gameplay. While any
        // overlay is up, gameplay and sound timers do not advance.
        if (fade.active) {
            fade.update();
            fade.draw();
        } else {
            if (dialog.visible) {
                dialog.update(delta);
                dialog.draw();
            } else if (help.visible) {
                help.update();
                help.draw();
            } else {
                SoundEffects.update(delta);
                // State 2 has no case, so once the intro finishes only the late update, the panel
                // and draw run.
                switch (state) {
                    case 0:
                        table.update(delta);
                        break;
                    case 1:
                        intro.update(delta);
                        if (intro.isFinished()) {
                            state = 2;
                        }
                        break;
                    case 3:
                        table.ending.update(delta);
                        if (table.ending.done) {
                            resetState();
                        }
                        break;
                }
                table.lateUpdate(delta);
                overlay.panel.update(delta);
                table.draw();
            }
            // The release check also runs while a dialog or help is showing, but never during a
            // fade.
            if (AudioHub.pointer.isReleased()) {
                AudioHub.pointer.end();
            }
        }
    }

    /**
     * Shows the specified overlay dialog type.
     *
     * @param type the overlay panel type to display
     */
    public final void showOverlay(int type) {
        overlay.show(type);
    }

    @Override
    public final void dispose() {
        AudioHub.input.stop(AudioHub.pointer);
    }

    /** Prepares the intro, table and overlay without the full screen setup. */
    public final void restartLevel() {
        intro.begin();
        if (table == null) {
            table = new TableScene(this);
            table.enter();
        }
        table.activate();
        if (overlay == null) {
            overlay = new Overlay(this);
        }
    }

    /** Resets the game state to 0 and resets the table. */
    public final void resetState() {
        state = 0;
        table.reset();
    }

    /** Transitions to the ending sequence. */
    public final void startEnding() {
        state = 3;
        table.ending.start();
    }

    @Override
    public final void resume() {
        reloadTexture();
    }

    @Override
    public final void pause() {}

    @Override
    public final void hide() {}

    /** Has the help screen load the game texture unless an overlay is already active. */
    public final void reloadTexture() {
        // This is skipped while a dialog, the help screen or a fade is active.
        if (!dialog.visible && !help.visible && !fade.active) {
            help.loadTexture("scr_game.tex");
        }
    }

    /** Pauses the game overlay panel. */
    public final void pauseGame() {
        overlay.panel.pause();
    }

    /** Resumes the game overlay panel. */
    public final void resumeGame() {
        overlay.panel.resume();
    }

    /** Returns true if the game is currently paused. */
    public final boolean isGamePaused() {
        return overlay.panel.isPaused();
    }
}
