/*
 * The stage manager calls show once when a screen is set, render every frame, and pause and resume
 * as the activity does.
 */
package com.game.PoolMania.core;

/**
 * A screen that the stage manager shows and then runs one frame at a time.
 */
public interface Screen {

    /** Shows the screen. */
    void show();

    /** Runs one frame of the given length in seconds. */
    void render(float delta);

    /** Stops the screen's input. */
    void dispose();

    void resume();

    void pause();

    void hide();
}
