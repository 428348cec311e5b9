/*
 * Keeps parallel arrays, one slot per running animation, plus a ring index next for where the next
 * add goes; a null frames entry marks a free slot. update ages each animation and frees it once
 * its frame count is reached, and draw picks the frame from elapsed time times fps.
 */
package com.game.PoolMania.scene;

/**
 * Short sprite animations: each plays its frames once at a spot, then ends. When all are in use
 * a new one takes the place of the oldest.
 */
public final class EffectList {

    private final int[][] frames;
    private final float[] x, y, fps, time;
    private final int[] count, flags;
    private int next;

    public EffectList(int capacity) {
        frames = new int[capacity][];
        x = new float[capacity];
        y = new float[capacity];
        fps = new float[capacity];
        time = new float[capacity];
        count = new int[capacity];
        flags = new int[capacity];
    }

    /** Plays count frames of the given sprite ids at fps frames a second. */
    public void add(int[] frames, float x, float y, float fps, int count, int flags) {
        // frames needs at least count entries, since draw indexes up to count - 1.
        this.frames[next] = frames;
        this.x[next] = x;
        this.y[next] = y;
        this.fps[next] = fps;
        this.time[next] = 0.0F;
        this.count[next] = count;
        this.flags[next] = flags;
        // next wraps, so with capacity 4 the fifth add takes slot 0 whether or not that animation
        // has ended.
        next = (next + 1) % this.frames.length;
    }

    public void update(float dt) {
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) continue;
            time[i] += dt;
            // E.g. count 5 at 10 fps ends once time reaches 0.5 s, so draw's index (int)(time *
            // fps) stays at 4 or below.
            if (time[i] * fps[i] >= count[i]) frames[i] = null;
        }
    }

    public void draw() {
        for (int i = 0; i < frames.length; i++)
            if (frames[i] != null)
                DigitRenderer.drawSprite(frames[i][(int) (time[i] * fps[i])], x[i], y[i], flags[i]);
    }

    public void clear() {
        for (int i = 0; i < frames.length; i++) frames[i] = null;
    }
}
