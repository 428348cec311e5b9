// Stand-in for the game engine's touch input: the graphics view hands each touch, in game
// coordinates, to the processors registered here once input is started.
package com.rabbit.gbd.input;

import com.rabbit.gbd.b_2;

import java.util.ArrayList;
import java.util.List;

public class TouchInput {
    public interface Processor {
        void down(int x, int y);

        void move(int x, int y);

        void up(int x, int y);
    }

    private final List<Processor> processors = new ArrayList<>();

    /** Turns touch input on. */
    public void start() {
        b_2.f.input = this;
    }

    public void play(Processor processor) {
        if (!processors.contains(processor)) processors.add(processor);
    }

    public void stop(Processor processor) {
        processors.remove(processor);
    }

    /** action 0 down, 1 up, 2 move, as MotionEvent's. */
    public void touch(int action, int x, int y) {
        for (Processor p : new ArrayList<>(processors)) {
            if (action == 0) p.down(x, y);
            else if (action == 1) p.up(x, y);
            else p.move(x, y);
        }
    }
}
