// Stand-in for the game engine's audio device: there are no sound files; it keeps what each
// channel plays and logs every play with the time.
package com.rabbit.gbd.audio;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** Sound and music switches (settings 1 and 2). */
    public boolean sound = true;
    public boolean music = true;
    /** The sound id each channel plays, -1 when silent. */
    public final int[] playing = new int[8];
    /** One line per sound played. */
    public final List<String> log = new ArrayList<>();

    public void a(int channel, int id) {
        a(channel, id, 1.0F);
    }

    public void a(int channel, int id, float volume) {
        if (!sound) return;
        playing[channel] = id;
        log.add(String.format(java.util.Locale.ROOT, "%6d ms  channel %d plays sound %d at %.2f",
            SystemClock.uptimeMillis(), channel, id, volume));
    }

    /** Stops a channel. */
    public void a(int channel) {
        playing[channel] = -1;
    }

    /** The button tap sound. */
    public void g() {
        a(0, 0);
    }

    public boolean b() {
        return sound;
    }

    public boolean c() {
        return music;
    }
}
