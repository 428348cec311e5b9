package com.game.PoolMania.core;

/**
 * A screen that the stage manager shows and then runs one frame at a time.
 */
public interface Screen {

    /** Shows the screen. */
    void a();

    /** Runs one frame of the given length in seconds. */
    void a(float delta);

    /** Stops the screen's input. */
    void b();

    void resume();

    void pause();

    void hide();
}
