// Stand-in for the game engine's fade types: who is told when a fade ends, and the fade kinds.
package com.rabbit.gbd.graphics;

public class e {
    /** Told when a fade ends: h() after a fade out, g() after a fade in. */
    public interface a {
        default void g() {}

        default void h() {}
    }

    public enum c { FadeOutToBlack, FadeInFromBlack }
}
