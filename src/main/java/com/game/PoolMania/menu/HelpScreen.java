/*
 * Steps through a fixed list of page textures: load shows the first, each release seen by update
 * plays a tap and shows the next, and after the last page the help hides itself and loads the game
 * texture back.
 */
package com.game.PoolMania.menu;

import com.game.PoolMania.device.input.Pointer;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SoundEffects;
import com.rabbit.gbd.b_2;

/**
 * The help pages: a tap turns the page, and after the last the help closes and the game goes on.
 */
public final class HelpScreen {

    private static final String[] pages = {"scr_help1.tex", "scr_help2.tex"};

    public boolean visible;
    private final GameScreen game;
    private int page;

    public HelpScreen(GameScreen game) {
        this.game = game;
    }

    /** Opens the help at its first page. */
    public void load() {
        page = 0;
        loadTexture(pages[0]);
    }

    public void update() {
        // Pages turn on release, not press, and one frame turns at most one page.
        if (!Pointer.released()) return;
        SoundEffects.playTap();
        // page is incremented first: from page 1 it becomes 2, which equals pages.length, so the
        // help closes.
        if (++page < pages.length) {
            loadTexture(pages[page]);
        } else {
            visible = false;
            loadTexture("scr_game.tex");
        }
    }

    /** Draws the page's text. */
    public void draw() {
        // The sprite follows the page: page 0 draws 408, page 1 draws 409.
        DigitRenderer.drawSprite(408 + page, 432.0F, 240.0F, 0);
    }

    /** Loads a background texture. */
    public void loadTexture(String name) {
        b_2.f.d(name);
    }
}
