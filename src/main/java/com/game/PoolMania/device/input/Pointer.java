/*
 * Receives touch callbacks and keeps them in static latches that game code polls through pressed,
 * dragged and released. The per-frame handshake goes through seen: alreadySeen at a frame's start
 * marks the current latches as seen, and the next touch event then clears them in fresh before
 * latching itself, so events arriving before any frame looks pile up together. begin clears
 * everything and forgets a held touch; end clears only the latches.
 */
package com.game.PoolMania.device.input;

import com.rabbit.gbd.input.TouchInput;

/**
 * Touch tracker. A touch going down, moving while down and being released each latch their
 * coordinates until a frame has seen them: the frame after a touch event sees it exactly once.
 */
public final class Pointer implements TouchInput.Processor {

    /**
     * Each pair keeps its last value after its latch is cleared, so read a pair only while its
     * latch is true.
     */
    public static int pressX, pressY, dragX, dragY, releaseX, releaseY;
    private static boolean press, drag, release;

    /** A touch is down. */
    private boolean down;
    /** The latches were there at the start of a frame, so that frame has seen them. */
    private boolean seen;

    /** A touch went down. */
    public static boolean pressed() {
        return press;
    }

    /** The touch moved while down. */
    public static boolean dragged() {
        return drag;
    }

    /** The touch was released. */
    public static boolean released() {
        return release;
    }

    @Override
    public void down(int x, int y) {
        // A down always latches, even while a touch is already down, since it does not check down.
        fresh();
        down = true;
        press = true;
        pressX = x;
        pressY = y;
    }

    @Override
    public void move(int x, int y) {
        // Moves and releases with no touch down are dropped, e.g. after begin has forgotten a held
        // touch.
        if (!down) return;
        fresh();
        drag = true;
        dragX = x;
        dragY = y;
    }

    @Override
    public void up(int x, int y) {
        if (!down) return;
        fresh();
        down = false;
        release = true;
        releaseX = x;
        releaseY = y;
    }

    /** Latches that a frame has seen make way for a new event. */
    private void fresh() {
        // Clearing here rather than at a frame's end keeps the latches readable for the whole
        // frame that saw them; if no event comes, they stay set until end runs.
        if (seen) end();
    }

    /** Starts afresh, with no touch down. */
    public void begin() {
        down = false;
        end();
    }

    /** Clears the latches. */
    public void end() {
        press = false;
        drag = false;
        release = false;
        seen = false;
    }

    /** At a frame's start: true when the latches were already seen by the frame before. */
    public boolean alreadySeen() {
        boolean stale = seen;
        // Marking seen here means the first event after this frame starts clears the old latches
        // before latching its own.
        seen = true;
        return stale;
    }

    /** At a frame's end: true when this frame saw a release. */
    public boolean isReleased() {
        return release;
    }
}
