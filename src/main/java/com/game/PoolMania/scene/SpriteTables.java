package com.game.PoolMania.scene;

/**
 * Static sprite resource tables for the game. Holds frame indices
 * for game rendering elements.
 */
public final class SpriteTables {

    /** Frame index pairs. */
    public static final int[][] frameGroups = new int[][] {
        {0, 2},
        {3, 4},
        {5, 6},
        {0, 2},
        {3, 4},
        {5, 6}
    };

    /** Ball frame index table for rendering. */
    public static final int[] ballFrames = new int[] {
        8, 9, 9, 9, 9, 9, 9, 9,
        11, 10, 10, 10, 10, 10, 10, 10
    };

    /** The splash where a ball drops into a pocket. */
    public static final int[] dropFrames = new int[] {
        147, 148, 149, 150, 151, 152, 153, 154, 155,
        156, 157, 158, 159, 160, 161, 162, 163, 164
    };

    /** Frame index table. */
    public static final int[] tableFrames = new int[] {
        187, 188, 189, 190, 191, 192, 193
    };

    /** Frame index tables, one row per group. */
    public static final int[][] pocketFrames = new int[][] {
        {220, 221, 222, 223, 224, 225, 226, 227, 228},
        {229, 230, 231, 232, 233, 234, 235, 236, 237},
        {195, 196, 197, 198, 199, 200, 201, 202},
        {203, 204, 205, 206, 207, 208, 209, 210},
        {211, 212, 213, 214, 215, 216, 217, 218, 219},
        {238, 239, 240, 241, 242, 243, 244, 245, 246}
    };

    /** Frame index table. */
    public static final int[] markerFrames = new int[] {9, 9, 8, 8, 9, 9};

    /** Frame sequence running up and back down. */
    public static final int[] numberFrames = new int[] {
        165, 166, 167, 168, 169, 170, 169, 168, 167, 166
    };

    /** Frame indices in descending order. */
    public static final int[] scoreFrames = new int[] {
        186, 185, 184, 183, 182, 181, 180, 179, 178,
        177, 176, 175, 174, 173, 172
    };

    /** Frame index table. */
    public static final int[] bonusFrames = new int[] {
        391, 392, 393, 394, 395, 396, 397, 398, 399, 400
    };
}
