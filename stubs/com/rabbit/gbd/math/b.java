// Stand-in for the game engine's 2D vector.
package com.rabbit.gbd.math;

public class b {
    public float a;
    public float b;

    public b(float x, float y) {
        a = x;
        b = y;
    }

    /** The squared length. */
    public float b() {
        return a * a + b * b;
    }
}
