/*
 * Times a one-second fade with the stage manager's deltaTime: start resets the clock and sets
 * active, update clears active once LENGTH has passed, and draw thins the black cover as time
 * grows.
 */
package com.game.PoolMania.effects;

import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;

/**
 * A fade of the game's own from black to the table. Kind 2, the first run's, opens the help
 * when it ends.
 */
public final class FadeEffect {

    /** Seconds a fade takes. */
    static final float LENGTH = 1.0F;

    public boolean active;
    private final GameScreen game;
    private int kind;
    private float time;

    public FadeEffect(GameScreen game) {
        this.game = game;
    }

    public void start(int kind) {
        this.kind = kind;
        time = 0.0F;
        active = true;
    }

    public void update() {
        // The clock keeps counting while update is called, even past LENGTH.
        time += game.game.deltaTime;
        if (time < LENGTH) return;
        active = false;
        // Only kind 2 opens the help; any other kind just ends.
        if (kind == 2) {
            game.help.load();
            game.help.visible = true;
        }
    }

    /** Draws the table with black over it, thinning as the fade goes on. */
    public void draw() {
        game.table.draw();
        // Alpha runs from 1 at the start to 0 at LENGTH; e.g. half a second in gives 0.5.
        DigitRenderer.drawSpriteFull(410, 432.0F, 240.0F, 0, 1.0F - time / LENGTH, 1.0F, 1.0F, 0.0F, false);
    }
}
