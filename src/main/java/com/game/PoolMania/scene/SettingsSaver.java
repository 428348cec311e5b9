/*
 * Stores options and progress as one positional sequence of binary values and reads them back in
 * the same order: 20 settings ints, 6 header ints, then 180 records of int, int, boolean. Because
 * nothing marks the fields, any change to saveSettings must be matched in loadSettings.
 */
package com.game.PoolMania.scene;

import com.game.PoolMania.data.GameConfig;
import com.game.PoolMania.core.IniStore;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.records.ScoreIds;
import com.rabbit.gbd.b_2;

/**
 * Saves game settings and state to persistent storage.
 */
public final class SettingsSaver {

    /**
     * Saves all game settings and progress to the INI file.
     * Writes 20 setting values, 6 header values and 180 slot records.
     */
    public static void saveSettings() {
        // Indexes 11 to 19 are never set and so are written as zero; indexes 0 and 5 are written
        // but loadSettings never applies them.
        int[] settings = new int[20];
        settings[0] = 1;
        settings[1] = b_2.e.b() ? 1 : 0;
        settings[2] = b_2.e.c() ? 1 : 0;
        settings[3] = DigitRenderer.rated ? 1 : 0;
        settings[4] = GameConfig.selectedTheme;
        settings[5] = 0;
        settings[6] = DigitRenderer.firstRun ? 1 : 0;
        settings[7] = GameOptions.selected;
        settings[8] = ScoreIds.first;
        settings[9] = ScoreIds.second;
        settings[10] = ScoreIds.third;
        IniStore ini = new IniStore();
        // If the file can't be opened, nothing is saved and no error is raised.
        if (ini.open(b_2.a, "PoolMania.ini")) {
            try {
                for (int i = 0; i < 20; i++) {
                    ini.out.writeInt(settings[i]);
                }
                for (int i = 0; i < 6; i++) {
                    ini.out.writeInt(GameConfig.headerInts[i]);
                }
                for (int i = 0; i < 180; i++) {
                    ini.out.writeInt(GameConfig.slotValues[i]);
                    ini.out.writeInt(GameConfig.slotCounts[i]);
                    ini.out.writeBoolean(GameConfig.slotFlags[i]);
                }
            } catch (Exception ex) {
                // A failure partway through leaves the values already written, and close still
                // runs below.
                ex.printStackTrace();
            }
            ini.close();
        }
    }

    /**
     * Reads back what saveSettings wrote, in the same layout.
     */
    public static void loadSettings() {
        IniStore ini = new IniStore();
        if (ini.read(b_2.a, "PoolMania.ini")) {
            try {
                int[] settings = new int[20];
                for (int i = 0; i < 20; i++) {
                    settings[i] = ini.in.readInt();
                }
                // Settings are applied only after all 20 ints are read, so a failure there changes
                // nothing, while a failure in the later loops keeps the new settings and any slots
                // already overwritten.
                b_2.e.sound = settings[1] == 1;
                b_2.e.music = settings[2] == 1;
                DigitRenderer.rated = settings[3] == 1;
                GameConfig.selectedTheme = settings[4];
                DigitRenderer.firstRun = settings[6] == 1;
                GameOptions.selected = settings[7];
                ScoreIds.first = settings[8];
                ScoreIds.second = settings[9];
                ScoreIds.third = settings[10];
                for (int i = 0; i < 6; i++) {
                    GameConfig.headerInts[i] = ini.in.readInt();
                }
                // Each record is read as value, count, flag, matching the write order above.
                for (int i = 0; i < 180; i++) {
                    GameConfig.slotValues[i] = ini.in.readInt();
                    GameConfig.slotCounts[i] = ini.in.readInt();
                    GameConfig.slotFlags[i] = ini.in.readBoolean();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ini.close();
        }
    }
}
