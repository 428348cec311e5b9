/*
 * Holds the one current screen and drives it: each frame works out a clamped delta, renders the
 * screen with it, then passes the same delta to b_2.f. Pause and resume go on to the screen, and
 * resume also forgets the last frame time. input and pointer are static, so every screen shares
 * them.
 */
package com.game.PoolMania.core;

import com.game.PoolMania.device.input.Pointer;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.input.TouchInput;

/**
 * Stage manager: shows a screen, runs it one frame at a time and passes pause and resume on.
 */
public final class AudioHub {

    /** The engine's touch input, where the screens register their touch trackers. */
    public static final TouchInput input = new TouchInput();

    /** The game's touch tracker. */
    public static final Pointer pointer = new Pointer();

    /** Length of the current frame in seconds. */
    public float deltaTime;

    private Screen screen;
    /**
     * -1 means no frame yet; frame then treats the next call as the first.
     */
    private long lastFrame = -1;

    /** Shows the given screen. */
    public void setScreen(Screen next) {
        // setScreen must run before frame, pause or resume, since those call the screen directly.
        screen = next;
        screen.show();
    }

    /** Runs one frame at the given clock time in milliseconds, then has the engine show it. */
    public void frame(long now) {
        // The first frame and any frame after a long stall count as one 60th of a second.
        deltaTime = lastFrame < 0 || now - lastFrame > 100 ? 1.0F / 60.0F : (now - lastFrame) / 1000.0F;
        // Stored after the delta is worked out; e.g. frames at 1000 and 1020 ms give 0.02 s, while
        // a 250 ms gap is over 100 and gives 1/60 s.
        lastFrame = now;
        screen.render(deltaTime);
        b_2.f.frame(deltaTime);
    }

    public void pause() {
        screen.pause();
    }

    public void resume() {
        lastFrame = -1;
        screen.resume();
    }
}
