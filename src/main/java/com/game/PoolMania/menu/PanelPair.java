/*
 * Holds the rate panel's flags and its two buttons with no logic; threshold is static, so every
 * instance shares it.
 */
package com.game.PoolMania.menu;

import com.game.PoolMania.scene.Button;

/**
 * The two-button rate panel that the results menu may offer.
 */
public final class PanelPair {

    /** Set once enough stars were reached for the panel to be offered. */
    public static float threshold;

    public boolean active;
    /** Declined: not offered again. */
    public boolean finished;
    public final Button[] buttons = {new Button(), new Button()};
}
