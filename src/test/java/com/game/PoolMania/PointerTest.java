/*
 * Drives one Pointer by hand, with no game around it, to check that each touch is reported to
 * exactly one frame. down, move and up record events, begin and end bound a frame, and alreadySeen
 * and isReleased answer at the frame's start and end. The results are read from Pointer's static
 * flags and coordinates.
 */
package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.device.input.Pointer;

import org.junit.Test;

public class PointerTest {

    /** Each touch event is seen by the one frame after it: frame start alreadySeen, frame end isReleased. */
    @Test
    public void eachTouchIsSeenByOneFrame() {
        Pointer pointer = new Pointer();
        pointer.begin();
        pointer.down(10, 20);
        assertFalse(pointer.alreadySeen());
        assertTrue(Pointer.pressed());
        assertEquals(20, Pointer.pressY);
        assertFalse(pointer.isReleased());
        // The next frame finds nothing new, so the down it saw is cleared.
        assertTrue(pointer.alreadySeen());
        pointer.end();
        assertFalse(Pointer.pressed());
        pointer.move(30, 40);
        assertFalse(pointer.alreadySeen());
        assertTrue(Pointer.dragged());
        assertFalse(Pointer.pressed());
        // A release after a seen drag replaces it.
        pointer.up(50, 60);
        assertFalse(pointer.alreadySeen());
        assertTrue(Pointer.released());
        assertFalse(Pointer.dragged());
        assertTrue(pointer.isReleased());
        pointer.end();
        // With no touch down, moves and releases are not touches.
        pointer.move(1, 1);
        pointer.up(1, 1);
        assertFalse(Pointer.dragged() || Pointer.released());
    }
}
