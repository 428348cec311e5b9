/*
 * Static int fields with no logic, shared across the app.
 */
package com.game.PoolMania.records;

/**
 * The endless mode's best score and the saved score ids.
 */
public final class ScoreIds {

    public static int bestScore;
    public static int first;
    public static int second;
    public static int third;
}
