/*
 * Plain static fields with no logic, shared across the app; the three-entry arrays are indexed by
 * stage, and each slot array has 180 entries.
 */
package com.game.PoolMania.data;

/**
 * Saved progress: per stage bests and stars, the theme, and the saved header and slot records.
 */
public final class GameConfig {

    public static int[] bestScores = new int[3];
    public static int[] bestUnlocked = new int[3];
    public static int[] starCounts = new int[3];
    public static int selectedTheme;
    public static int[] headerInts = new int[6];
    public static int[] slotValues = new int[180];
    public static int[] slotCounts = new int[180];
    public static boolean[] slotFlags = new boolean[180];
}
