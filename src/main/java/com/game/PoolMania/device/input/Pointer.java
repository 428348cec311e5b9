package com.game.PoolMania.device.input;

import com.rabbit.gbd.input.TouchInput;

/**
 * Touch tracker. A touch going down, moving while down and being released each latch their
 * coordinates until a frame has seen them: the frame after a touch event sees it exactly once.
 */
public final class Pointer implements TouchInput.Processor {

    public static int firstX, firstY, secondX, secondY, thirdX, thirdY;
    private static boolean first, second, third;

    /** A touch is down. */
    private boolean down;
    /** The latches were there at the start of a frame, so that frame has seen them. */
    private boolean seen;

    /** A touch went down. */
    public static boolean firstHit() {
        return first;
    }

    /** The touch moved while down. */
    public static boolean secondHit() {
        return second;
    }

    /** The touch was released. */
    public static boolean thirdHit() {
        return third;
    }

    @Override
    public void down(int x, int y) {
        fresh();
        down = true;
        first = true;
        firstX = x;
        firstY = y;
    }

    @Override
    public void move(int x, int y) {
        if (!down) return;
        fresh();
        second = true;
        secondX = x;
        secondY = y;
    }

    @Override
    public void up(int x, int y) {
        if (!down) return;
        fresh();
        down = false;
        third = true;
        thirdX = x;
        thirdY = y;
    }

    /** Latches that a frame has seen make way for a new event. */
    private void fresh() {
        if (seen) end();
    }

    /** Starts afresh, with no touch down. */
    public void begin() {
        down = false;
        end();
    }

    /** Clears the latches. */
    public void end() {
        first = false;
        second = false;
        third = false;
        seen = false;
    }

    /** At a frame's start: true when the latches were already seen by the frame before. */
    public boolean isHeld() {
        boolean stale = seen;
        seen = true;
        return stale;
    }

    /** At a frame's end: true when this frame saw a release. */
    public boolean isReleased() {
        return third;
    }
}
