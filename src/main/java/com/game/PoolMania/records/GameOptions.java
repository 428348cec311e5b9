/*
 * Static fields only, shared across the app; Main sets selected from the launch extra after
 * settings load.
 */
package com.game.PoolMania.records;

/**
 * The game mode (0 standard, 1 timed, 2 endless) and the timed mode's best time and score.
 */
public final class GameOptions {

    /** Best time's minutes. */
    public static int bestMinutes;
    /** Best time's seconds. */
    public static int bestSeconds;
    public static int bestRecord;
    public static int selected;
}
