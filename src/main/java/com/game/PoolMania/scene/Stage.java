/*
 * Keeps the chosen stage as one static index that select overwrites.
 */
package com.game.PoolMania.scene;

/**
 * The stage in play, an index into the stage tables.
 */
public final class Stage {

    public static int current;

    public static void select(int stage) {
        current = stage;
    }
}
