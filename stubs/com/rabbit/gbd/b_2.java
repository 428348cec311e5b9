// Stand-in for the game engine's globals: the activity, the audio device and the graphics view.
package com.rabbit.gbd;

public class b_2 {
    /** The running activity (a Context). */
    public static android.app.Activity a;
    /** The audio device. */
    public static com.rabbit.gbd.audio.e e;
    /** The graphics view. */
    public static com.rabbit.gbd.graphics.f f;
}
