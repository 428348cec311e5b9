package com.game.PoolMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.PoolMania.device.input.Pointer;

import org.junit.Test;

public class PointerTest {

    /** Each touch event is seen by the one frame after it: frame start isHeld, frame end isReleased. */
    @Test
    public void eachTouchIsSeenByOneFrame() {
        Pointer pointer = new Pointer();
        pointer.begin();
        pointer.down(10, 20);
        assertFalse(pointer.isHeld());
        assertTrue(Pointer.firstHit());
        assertEquals(20, Pointer.firstY);
        assertFalse(pointer.isReleased());
        // The next frame finds nothing new, so the down it saw is cleared.
        assertTrue(pointer.isHeld());
        pointer.end();
        assertFalse(Pointer.firstHit());
        pointer.move(30, 40);
        assertFalse(pointer.isHeld());
        assertTrue(Pointer.secondHit());
        assertFalse(Pointer.firstHit());
        // A release after a seen drag replaces it.
        pointer.up(50, 60);
        assertFalse(pointer.isHeld());
        assertTrue(Pointer.thirdHit());
        assertFalse(Pointer.secondHit());
        assertTrue(pointer.isReleased());
        pointer.end();
        // With no touch down, moves and releases are not touches.
        pointer.move(1, 1);
        pointer.up(1, 1);
        assertFalse(Pointer.secondHit() || Pointer.thirdHit());
    }
}
