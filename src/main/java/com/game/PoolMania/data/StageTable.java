/*
 * Static tables read by stage; stageTotals has one entry per stage, e.g. stage 1 gets 9000, and
 * layout row {6, 0, 0, 1} is a gate on pocket 4 that moves after each turn.
 */
package com.game.PoolMania.data;

/**
 * Stage data: the score each stage's three stars share, and the layout the table spawns.
 */
public final class StageTable {

    public static final int[] stageTotals = {6000, 9000, 12000};

    /**
     * Rows of code, x, y, instant for GameLogic.spawn: 1 a cue ball at (x, y) on the table, 2..7 a
     * gate on pocket 0..5, 8..13 a foul marker on pocket 0..5. Instant ones move after each turn.
     */
    public static final float[][] layout = {
        {1, 7.0F, 1.8F, 0}, {1, 7.0F, 7.25F, 0}, {1, 15.0F, 4.525F, 0},
        {2, 0, 0, 0}, {6, 0, 0, 1},
        {9, 0, 0, 1}, {11, 0, 0, 0}
    };
}
