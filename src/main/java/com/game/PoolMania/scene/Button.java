/*
 * Holds a touch box, a sprite offset and four frame ids; hit tests a point against the box, and
 * tick draws the normal frame. A button with no bounds has zero size, so hit is always false until
 * setBounds runs.
 */
package com.game.PoolMania.scene;

/**
 * A touch button: a w x h box at (x, y) whose sprite is drawn at (x + offsetX, y + offsetY).
 */
public final class Button {

    public int x, y, offsetX, offsetY;
    /** Frame passed with the button's sprites. */
    public int flags;
    /** 1 while pressed. */
    public int state;
    /** -1 while the button takes no touches. */
    public int touchId;
    /** Normal, pressed and disabled sprite ids, then the fourth value given. */
    public final int[] frames = new int[4];
    private int w, h;

    public void setBounds(int x, int y, int w, int h, int offsetX, int offsetY) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // 0 turns touches on; any value other than -1 lets hit test the box.
        touchId = 0;
    }

    public void setFrames(int normal, int pressed, int disabled, int n) {
        frames[0] = normal;
        frames[1] = pressed;
        frames[2] = disabled;
        frames[3] = n;
    }

    /** Draws the normal frame; the caller draws the pressed one over it. */
    public void tick() {
        // E.g. the pause button at (806, 8) with offset (24, 22) draws at (830, 30).
        DigitRenderer.drawSprite(frames[0], x + offsetX, y + offsetY, flags);
    }

    public boolean hit(int px, int py) {
        // The box is half-open: e.g. at (806, 8) and 48 x 44 it takes x 806..853 and y 8..51.
        return touchId != -1 && px >= x && px < x + w && py >= y && py < y + h;
    }
}
