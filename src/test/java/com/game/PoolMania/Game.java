/*
 * A test helper that installs or restarts Main under Robolectric and drives it the way a player
 * would. Touches go to the game's view, and each is followed by 32 ms of looper time so that a
 * frame sees it. The table helpers place balls in table units and aim shots by dragging, while
 * number and sounds read the drawn sprites and the audio log for checks. install zeroes the stored
 * records first; start keeps whatever the saved file holds.
 */
package com.game.PoolMania;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.game.PoolMania.data.GameConfig;
import com.game.PoolMania.menu.PanelPair;
import com.game.PoolMania.physics.Ball;
import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.records.ScoreIds;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;
import com.rabbit.gbd.b_2;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Plays the game through its start, as a player would, for the tests. */
public final class Game {

    public final ActivityController<Main> controller;
    public final GameScreen screen;

    private Game(ActivityController<Main> controller) {
        this.controller = controller;
        this.screen = controller.get().screen();
    }

    /** A fresh install, started in the given mode (-1: none given); the first run's help only if asked. */
    public static Game install(int mode, boolean firstRun) {
        // install zeroes the static records and flags so that no earlier game's values leak into
        // this one.
        Arrays.fill(GameConfig.bestScores, 0);
        Arrays.fill(GameConfig.starCounts, 0);
        GameOptions.bestMinutes = GameOptions.bestSeconds = GameOptions.bestRecord = GameOptions.selected = 0;
        ScoreIds.bestScore = 0;
        PanelPair.threshold = 0;
        DigitRenderer.rated = false;
        DigitRenderer.firstRun = firstRun;
        return start(mode);
    }

    /** Starts the game on the data there is; waits out the opening fade. */
    public static Game start(int mode) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (mode >= 0) intent.putExtra("mode", mode);
        Game game = new Game(Robolectric.buildActivity(Main.class, intent).setup());
        // 600 ms lets the opening fade run out before the test acts.
        game.run(600);
        return game;
    }

    public void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        b_2.f.dispatchTouchEvent(event);
        event.recycle();
        // The 32 ms after each touch gives the game frames to pick it up before the next one
        // arrives.
        run(32);
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Drags from one screen point to another and lets go. */
    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // One move at the midpoint, using integer division, comes between the down and the up.
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    public Ball ball(int number) {
        // Matches on kind and throws if no rack ball has that number.
        for (Ball ball : screen.intro.rack.balls) if (ball.kind == number) return ball;
        throw new AssertionError("no ball " + number);
    }

    /** Puts every ball but the given one into the bottom right pocket, to drop on the next shot. */
    public void pocketAllBut(int number) {
        for (Ball ball : screen.intro.rack.balls)
            if (ball.kind != number) ball.place(BallGeometry.WIDTH, 0.0F);
    }

    /** Shoots as shoot does and waits for the turn to end. */
    public void pocketShot(int number, boolean left) {
        shoot(number, left);
        // 6000 ms lets the balls come to rest and the turn end.
        run(6000);
    }

    /**
     * Shoots the white ball into the given ball, which runs on into the top right pocket (the top
     * left one when left).
     */
    public void shoot(int number, boolean left) {
        // The white ball sits 2.5 units in from the chosen side, and the target sits 1.25 units in
        // and 1.25 higher, so the line between them runs at 45 degrees toward the corner. The drag
        // of 100 px across and 100 px down gives dx = side * 100 and dy = 100 in aim terms, the
        // same direction, at a speed of about 47.1.
        float x = left ? 0.0F : BallGeometry.WIDTH;
        int side = left ? -1 : 1;
        screen.intro.white.place(x - side * 2.5F, 6.55F);
        ball(number).place(x - side * 1.25F, 7.8F);
        drag(400, 200, 400 - side * 100, 300);
    }

    /** The number shown at height y in digit sprites firstDigit..firstDigit + 9, read left to right. */
    public static String number(int firstDigit, float y) {
        // The map is keyed by x, so the digits come out left to right; two digits at the same x
        // keep only the later one.
        java.util.TreeMap<Float, Integer> digits = new java.util.TreeMap<>();
        for (float[] s : b_2.f.shown())
            if (s[0] >= firstDigit && s[0] <= firstDigit + 9 && s[2] == y) digits.put(s[1], (int) s[0] - firstDigit);
        StringBuilder number = new StringBuilder();
        for (int digit : digits.values()) number.append(digit);
        return number.toString();
    }

    public String sounds() {
        return String.join("\n", b_2.e.log);
    }
}
