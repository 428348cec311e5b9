/*
 * Runs the table screen's turn cycle on the shared GameScreen and its intro, which holds the
 * rules, the rack, the white ball and the table layout. update turns a pointer drag into the white
 * ball's velocity and sets game.state to 1. lateUpdate advances the rules, effects, pocket effects
 * and clock each frame, and in the frame the state is 2 it scores the shot in turnOver and picks
 * what comes next. State 3 is the ending: after LENGTH seconds its update posts the mode's results
 * and then starts the next round or restarts an endless run. draw paints everything through
 * toScreen, which maps table units to pixels with the y axis flipped.
 */
package com.game.PoolMania.table;

import com.game.PoolMania.data.StageTable;
import com.game.PoolMania.device.input.Pointer;
import com.game.PoolMania.physics.Ball;
import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.physics.BallRack;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.rules.GameLogic;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.EffectList;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SoundEffects;
import com.game.PoolMania.scene.SpriteTables;
import com.game.PoolMania.scene.Stage;
import com.rabbit.gbd.math.b;

/**
 * The table in play: aiming and shooting, the turn's result, the round's end and the draw pass.
 */
public final class TableScene {

    /** Table to screen: 40 px a table unit, the table's top left corner at (112, 80). */
    private static final float SCALE = 40.0F, LEFT = 112.0F, TOP = 80.0F;
    /** The fastest shot, in table units a second. */
    static final float MAX_SPEED = 50.0F;

    public final EffectList effects = new EffectList(8);
    public final PocketFx pocketFx = new PocketFx();
    public final Ending ending = new Ending();
    /** Cue-ball hits, most balls pocketed in one shot, round number, score, the round's seconds. */
    public int hits, combo, level, score;
    /**
     * Counts up in every unpaused state except 3, so the ending's wait is left out; the timed mode
     * reads it as the round's seconds.
     */
    public float clock;

    private final GameScreen game;
    private boolean aiming;
    private int aimX, aimY;
    /**
     * The pocketed count taken when the shot starts, so turnOver can subtract it and score only
     * this shot's balls.
     */
    private int pocketedBefore;

    public TableScene(GameScreen game) {
        this.game = game;
    }

    /** Puts the cue balls and gates into the world, once. */
    public void enter() {
        game.intro.rules.applyLayout(game.intro);
    }

    /** A new game. */
    public void activate() {
        score = 0;
        level = 1;
        clock = 0.0F;
        hits = 0;
        combo = 0;
    }

    /** A new rack with the stage's layout and a random armed pocket. */
    public void reset() {
        GameLogic rules = game.intro.rules;
        // The rules are cleared and their slots set up before the layout spawns, so the new rack
        // starts from an empty round.
        rules.clearRound();
        rules.initSlots();
        game.intro.begin();
        for (float[] row : StageTable.layout)
            rules.spawn((int) row[0], row[1], row[2], row[3] != 0);
        // A random index from nextRandom(6) goes through BallGeometry.numberAt to give the number
        // that armPocket expects.
        rules.armPocket(BallGeometry.numberAt(DigitRenderer.nextRandom(6)));
        clock = 0.0F;
        // Dropping any half-made aim keeps a press from before the new rack from firing a shot.
        aiming = false;
        effects.clear();
        game.overlay.clear();
    }

    /** Aiming: drag back from anywhere and release to shoot the white ball. */
    public void update(float dt) {
        // While paused, presses and releases are not taken as aims, so a drag over a paused table
        // never shoots.
        if (game.isGamePaused()) return;
        // Every new press restarts the aim at its own point, so only the latest press counts.
        if (Pointer.pressed()) {
            aiming = true;
            aimX = Pointer.pressX;
            aimY = Pointer.pressY;
        }
        // A release with no press seen before it is ignored, and so is every frame without a
        // release.
        if (!Pointer.released() || !aiming) return;
        aiming = false;
        // The screen's y runs down, the table's up.
        float dx = aimX - Pointer.releaseX, dy = Pointer.releaseY - aimY;
        float length = (float) Math.hypot(dx, dy);
        // A drag under 10 px is a tap, not a shot; each pixel dragged adds a third of a unit a second.
        if (length < 10.0F) return;
        // A drag of 150 px or longer gives the capped speed of 50.
        float speed = Math.min(MAX_SPEED, length / 3.0F);
        game.intro.white.setVelocity(dx / length * speed, dy / length * speed);
        pocketedBefore = pocketed();
        // State 1 marks the balls as rolling; aiming waits until the state returns to 0.
        game.state = 1;
    }

    /** Each frame's common updates and, once the balls rest, the turn's result. */
    public void lateUpdate(float dt) {
        if (game.isGamePaused()) return;
        game.intro.rules.update(dt);
        effects.update(dt);
        pocketFx.update(dt);
        if (game.state != 3) clock += dt;
        // turnOver runs only while the state is 2; it either sets state 0 or hands over to
        // resetState or startEnding.
        if (game.state == 2) turnOver();
    }

    private void turnOver() {
        GameLogic rules = game.intro.rules;
        // Only rack balls count; the white ball is not part of pocketed.
        int balls = pocketed() - pocketedBefore;
        // The bonus and the foul are applied after the ball points, and the foul stops at zero.
        // Example: from 600, one ball into a foul pocket gives 700 and then 600; from 0, two balls
        // and the bonus give 200 + 500 = 700.
        score += balls * 100;
        if (rules.bonusPocketed) score += 500;
        if (rules.foul) score = Math.max(0, score - 100);
        // combo holds the best single shot of the round, not a running streak.
        combo = Math.max(combo, balls);
        // A foul and a bonus in one turn show both overlays and queue both sounds.
        boolean foul = rules.foul;
        if (foul) {
            game.showOverlay(0);
            SoundEffects.queueAlert();
        }
        if (rules.bonusPocketed) {
            game.showOverlay(1);
            SoundEffects.queueBonus();
        }
        // The pieces are shuffled after every turn, whether or not the rack was cleared.
        rules.shuffleSlots();
        // Mode 2 is the endless run: a foul there ends it and a cleared rack racks again. In the
        // other modes a foul only costs points, and only a cleared rack ends the round.
        boolean endless = GameOptions.selected == 2;
        if (endless && foul) game.startEnding();
        else if (!game.intro.rack.allPocketed()) game.state = 0;
        else if (endless) game.resetState();
        else game.startEnding();
    }

    /** Balls of the rack that are off the table. */
    private int pocketed() {
        BallRack rack = game.intro.rack;
        int count = 0;
        // Balls are counted up to activeCount only; a ball counts once its body is no longer
        // active.
        for (int i = 0; i < rack.activeCount; i++)
            if (!rack.balls[i].body.isActive()) count++;
        return count;
    }

    /** The draw pass: table, balls, the rules' pieces, effects, the ending and the HUD. */
    public void draw() {
        // The table sprite is centred on the table's middle: LEFT plus half the width in pixels,
        // and TOP plus half the height.
        DigitRenderer.drawSprite(411, LEFT + BallGeometry.WIDTH * SCALE / 2, TOP + BallGeometry.HEIGHT * SCALE / 2, 0);
        // The six pocket holes are drawn from slotLayout at the same indexes that PocketFx uses.
        for (int i = 0; i < 6; i++) {
            b hole = game.intro.table.slotLayout[i];
            b screen = toScreen(hole.a, hole.b);
            DigitRenderer.drawSprite(412, screen.a, screen.b, 0);
        }
        drawBall(game.intro.white);
        BallRack rack = game.intro.rack;
        for (int i = 0; i < rack.activeCount; i++)
            if (rack.balls[i].body.isActive()) drawBall(rack.balls[i]);
        game.intro.rules.draw();
        effects.draw();
        // The ending's frames show only in state 3; the overlay is drawn last so it sits on top.
        if (game.state == 3) ending.draw();
        game.overlay.draw();
    }

    private void drawBall(Ball ball) {
        b pos = ball.body.getPosition();
        b screen = toScreen(pos.a, pos.b);
        DigitRenderer.drawSprite(SpriteTables.ballFrames[ball.kind], screen.a, screen.b, ball.kind);
    }

    /** The screen point of a table point. */
    public b toScreen(float x, float y) {
        // Table y runs up from the bottom, so it is subtracted from HEIGHT. Example: the table
        // point (0, HEIGHT) lands on (112, 80), the top left corner, and (0, 0) lands HEIGHT * 40
        // px lower.
        return new b(LEFT + x * SCALE, TOP + (BallGeometry.HEIGHT - y) * SCALE);
    }

    /** Pocket effects, each after its delay in seconds. */
    public final class PocketFx {
        /**
         * One wait per pocket index; a negative value means nothing is pending.
         */
        private final float[] wait = {-1, -1, -1, -1, -1, -1};

        public void play(int number, float delay) {
            // A new call for the same pocket replaces a delay that has not yet run out.
            wait[BallGeometry.targetIndex(number)] = delay;
        }

        public void play(int number) {
            play(number, 0.0F);
        }

        void update(float dt) {
            for (int i = 0; i < 6; i++) {
                // A pending wait is counted down and fires in the frame it drops below zero. It
                // then stays negative, so it fires only once. Example: a delay of 0 with dt 0.016
                // becomes -0.016 and fires on the first update.
                if (wait[i] < 0.0F || (wait[i] -= dt) >= 0.0F) continue;
                b pos = game.intro.table.slotLayout[i];
                b screen = toScreen(pos.a, pos.b);
                int[] frames = SpriteTables.pocketFrames[i];
                effects.add(frames, screen.a, screen.b, 20.0F, frames.length, 0);
            }
        }
    }

    /** The round's end: a fanfare and the ending frames, then the mode's results. */
    public final class Ending {
        /** Seconds the ending shows. */
        static final float LENGTH = 1.5F;
        public boolean done;
        private float time;

        public void start() {
            // Clearing done lets the results be posted again for this ending.
            done = false;
            time = 0.0F;
            SoundEffects.queueFanfare();
        }

        public void update(float dt) {
            time += dt;
            // time keeps growing after done, and in draw that only holds the last frame; done
            // keeps the results from being posted twice.
            if (done || time < LENGTH) return;
            game.intro.rules.endTurn();
            game.overlay.panel.pause();
            switch (GameOptions.selected) {
                case 1:
                    // The clock is cut to whole seconds before it is stored or shown.
                    int seconds = (int) clock;
                    int best = GameOptions.bestMinutes * 60 + GameOptions.bestSeconds;
                    // A best of 0 means no time is stored yet, so any time replaces it; otherwise
                    // only a strictly faster time does. Example: 125 seconds stores 2 minutes and
                    // 5 seconds.
                    if (best == 0 || seconds < best) {
                        GameOptions.bestMinutes = seconds / 60;
                        GameOptions.bestSeconds = seconds % 60;
                    }
                    if (GameOptions.bestRecord < score) GameOptions.bestRecord = score;
                    game.dialog.showTimedResults(hits, combo, seconds / 60, seconds % 60, score, "scr_game.tex");
                    break;
                case 2:
                    game.dialog.showEndlessResults(hits, combo, score, "scr_game.tex");
                    break;
                default:
                    // Mode 0 and any other value land here.
                    game.dialog.showMenu(0, Stage.current, hits, combo, level, score, "scr_game.tex");
            }
            // An endless run starts over; the other modes go on to the next round.
            if (GameOptions.selected == 2) {
                activate();
            } else {
                // Outside the endless run the score carries into the next round, while hits and
                // combo start again.
                level++;
                hits = 0;
                combo = 0;
            }
            done = true;
        }

        void draw() {
            int[] frames = SpriteTables.tableFrames;
            // The frame index grows with time and is capped at the last frame. Example: with 4
            // frames at 0.9 s, 0.9 / 1.5 * 4 = 2.4 gives frame 2; from 1.5 s on, the index 4 is
            // capped to 3.
            DigitRenderer.drawSprite(frames[Math.min(frames.length - 1, (int) (time / LENGTH * frames.length))], 432.0F, 261.0F, 0);
        }
    }
}
