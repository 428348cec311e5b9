/*
 * Runs an end-of-round results screen with four layouts, picked by mode: a stage tally that counts
 * the score up and reveals earned stars, a score with two stacked buttons, a timed result with
 * best and round times, and an endless result with stars. One of showMenu, showTimedResults or
 * showEndlessResults stores the numbers and sets phase to 0. h, called with phase 0, makes the
 * screen visible and lays out the buttons; update then steps a small state machine in step
 * (count-up, star reveal, buttons sliding up, then pointer input) while draw renders the same
 * fields. A button release sets phase to 1 and selectedIndex, so the next h hides the screen and
 * acts on that choice through the controller. update does nothing until g clears inputBlocked,
 * which beginExit, every show method and h set; an optional two-button panel, armed in h, takes
 * over drawing and input while active.
 */
package com.game.PoolMania.menu;

import com.game.PoolMania.Main;
import com.game.PoolMania.data.GameConfig;
import com.game.PoolMania.data.StageTable;
import com.game.PoolMania.device.input.Pointer;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.records.ScoreIds;
import com.game.PoolMania.scene.Button;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.EffectList;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SettingsSaver;
import com.game.PoolMania.scene.SpriteTables;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.graphics.e.c;

/**
 * Implements the callbacks g and h of com.rabbit.gbd.graphics.e.a; beginExit and the leaving
 * branch of h pass this object to b_2.f.a before the next phase-dependent step.
 */
public final class GameMenu implements com.rabbit.gbd.graphics.e.a {
    /**
     * Centres of the three star slots as {x, y}, indexed by slot number both for drawing slot
     * sprites and for placing the effect of a newly revealed star; revealIndex stays below 3 when
     * used here because unlockedCount is capped at 3.
     */
    private static int[][] slotPositions = {
        {284, 362}, {432, 362}, {580, 362}
    };
    /**
     * Both tables hold ten consecutive sprite ids; scoreDigitSprites draws the score and the round
     * time, smallDigitSprites every other number.
     */
    public static final int[] smallDigitSprites = {349, 350, 351, 352, 353, 354, 355, 356, 357, 358};
    public static final int[] scoreDigitSprites = {360, 361, 362, 363, 364, 365, 366, 367, 368, 369};

    private GameScreen controller;
    /**
     * Set true by h in phase 0 and false by h in any other phase; draw and update do nothing while
     * it is false.
     */
    public boolean visible;

    /**
     * Layout stored by the show methods: 0 stage tally with stars, 1 score only, 2 timed result, 3
     * endless result; other values draw nothing and ignore input.
     */
    private int mode;
    /**
     * 0 while the screen is being brought up, 1 after a button has been chosen; h reads it to
     * decide between building the screen and leaving it.
     */
    public int phase;
    /**
     * Only g clears this, so update ignores the pointer and all animation until then.
     */
    private boolean inputBlocked;
    /**
     * Button picked on release, 0 to 2, or -1 for none; the leaving branch of h has no case for
     * -1.
     */
    private int selectedIndex;

    private String backgroundTexture;

    /**
     * Stage of the per-mode state machine in update: 0 count-up, 1 star reveal, 2 buttons sliding
     * up, any higher value waits for input.
     */
    private int step;
    /**
     * Seconds spent waiting in the current step; reset by h, resetRound and layoutTwoButtons but
     * not between stars.
     */
    private float elapsed;

    private int hitCount;
    private int comboCount;
    private int level;
    private int score;
    private int targetScore;
    /**
     * Best value on screen, loaded from GameConfig, GameOptions or ScoreIds depending on the show
     * method.
     */
    private int bestRecord;
    /**
     * Index into GameConfig.bestScores, bestUnlocked, starCounts and StageTable.stageTotals; set
     * only by showMenu, so other modes keep the last value.
     */
    private int difficulty;
    /**
     * Float accumulator for the count-up; score holds its truncated value so that small per-frame
     * increments are not lost to int rounding.
     */
    private float displayedScore;
    /**
     * Accumulates controller.game.deltaTime rather than dt; each time it reaches 0.1 it resets and
     * b_2.e.a(0, 13) is called.
     */
    private float tickTimer;

    private boolean pulsing;
    private float pulseScale;
    private float pulseAlpha;

    /**
     * Stars earned this round, 0 to 3, computed by showMenu for mode 0 or by showEndlessResults.
     */
    private int unlockedCount;
    private int roundMinutes;
    private int roundSeconds;
    private int revealIndex;
    /**
     * Always 1 + 6cos(revealAngle): 7 when a star starts and 1 once revealAngle reaches pi/2.
     */
    private float revealScale;
    private float revealAngle;
    private boolean revealing;

    /**
     * Button 1 is drawn and hit-tested only in mode 0; modes 2 and 3 skip it, and mode 1 never
     * hit-tests it.
     */
    private Button[] buttons = new Button[3];
    private EffectList effects = new EffectList(3);
    /**
     * Optional two-button panel; while its active flag is set, draw and update serve the panel
     * alone.
     */
    private PanelPair panels = new PanelPair();

    public GameMenu(GameScreen controller) {
        this.controller = controller;
        // All three buttons exist from construction; h sets their frames and positions each time
        // the screen is shown.
        for (int i = 0; i < 3; i++) buttons[i] = new Button();
    }

    /**
     * Blocks input and passes this object and c.FadeOutToBlack with 0.2f to b_2.f; it runs both
     * when a show method starts and when a button is chosen, and phase tells h which case follows.
     */
    private void beginExit() {
        inputBlocked = true;
        b_2.f.a(this);
        b_2.f.a(c.FadeOutToBlack, 0.2f);
    }

    /**
     * Enters step 1, the star reveal, with no star current and revealScale at its start value of
     * 7, since cos 0 is 1.
     */
    private void resetRound() {
        step = 1;
        elapsed = 0.0f;
        revealIndex = 0;
        revealing = false;
        revealAngle = 0.0f;
        revealScale = (float)(1.0 + 6.0 * Math.cos(revealAngle));
        // This reloads the best from GameConfig, which showMenu may already have raised
        // to this round's target.
        bestRecord = GameConfig.bestScores[difficulty];
    }

    /**
     * Enters step 2 with buttons 0 and 2 given bounds at 207,500 and 473,500 and button 1's
     * touchId set to -1; mode 2 uses it, and that mode neither draws nor hit-tests button 1.
     */
    private void layoutTwoButtons() {
        step = 2;
        elapsed = 0.0f;
        buttons[1].touchId = -1;
        buttons[0].setBounds(207, 500, 185, 80, 92, 40);
        buttons[2].setBounds(473, 500, 185, 80, 92, 40);
    }

    /**
     * Renders one frame from the fields update keeps: the panel alone when active, otherwise the
     * layout for mode. Button tick is called from here, once per draw, for each button the current
     * layout loops over.
     */
    public final void draw() {
        if (!visible) return;
        // While the panel is active nothing of the results is drawn, only sprite 401 and any
        // highlighted panel button.
        if (panels.active) {
            PanelPair p = panels;
            DigitRenderer.drawSprite(401, 426.0f, 202.0f, 0);
            for (int i = 0; i < 2; i++) {
                p.buttons[i].tick();
                // Only buttons highlighted by the pointer, state 1, are drawn here, using
                // frames[1].
                if (p.buttons[i].state == 1)
                    DigitRenderer.drawSprite(p.buttons[i].frames[1],
                        p.buttons[i].x + p.buttons[i].offsetX,
                        p.buttons[i].y + p.buttons[i].offsetY,
                        p.buttons[i].flags);
            }
            return;
        }
        switch (mode) {
        case 0:
            DigitRenderer.drawSprite(381, 432.0f, 75.0f, 0);
            DigitRenderer.drawSprite(376, 341.0f, 137.0f, 0);
            { int nx = DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, hitCount, 570.0f, 137.0f, 16, 3, 0, 1);
              // The value returned by the hit-count row positions sprite 359 at x 570 plus that
              // value plus 18.
              DigitRenderer.drawSprite(359, 570 + nx + 18, 137.0f, 0); }
            DigitRenderer.drawSprite(387, 341.0f, 174.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, comboCount, 570.0f, 174.0f, 16, 3, 0, 1);
            DigitRenderer.drawSprite(385, 341.0f, 211.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, level, 570.0f, 211.0f, 16, 3, 0, 1);
            // During step 0 the level number is drawn again, scaled by pulseScale and faded by
            // pulseAlpha, until update clears pulsing.
            if (pulsing)
                DigitRenderer.drawDigitsCentered(smallDigitSprites, level, 570.0f, (int)(16.0f * pulseScale), pulseAlpha, pulseScale);
            DigitRenderer.drawSprite(386, 341.0f, 248.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, bestRecord, 570.0f, 248.0f, 16, 7, 0, 1);
            DigitRenderer.drawSprite(383, 436.0f, 293.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(scoreDigitSprites, score, 570.0f, 293.0f, 20, 7, 0, 1);
            for (int i = 0; i < 3; i++) {
                buttons[i].tick();
                if (buttons[i].state == 1)
                    DigitRenderer.drawSprite(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].flags);
            }
            // Slots below unlockedCount show sprite 348 until revealing is set; after that earlier
            // slots show 347, the current slot shows 347 scaled from 7 down to 1, and later ones
            // stay 348. Slots at or above unlockedCount always show 348.
            for (int i = 0; i < 3; i++) {
                if (i < unlockedCount && revealing) {
                    if (i < revealIndex) {
                        DigitRenderer.drawSprite(347, slotPositions[i][0], slotPositions[i][1], 1);
                    } else if (i == revealIndex) {
                        DigitRenderer.drawSpriteFull(347, slotPositions[i][0], slotPositions[i][1], 2, 1.0f, revealScale, revealScale, 0.0f, false);
                    } else {
                        DigitRenderer.drawSprite(348, slotPositions[i][0], slotPositions[i][1], 1);
                    }
                } else {
                    DigitRenderer.drawSprite(348, slotPositions[i][0], slotPositions[i][1], 1);
                }
            }
            // Drawn after the slots so the effect added at each revealed star appears over them.
            effects.draw();
            break;
        case 1:
            DigitRenderer.drawSprite(380, 432.0f, 75.0f, 0);
            DigitRenderer.drawSprite(383, 436.0f, 202.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(scoreDigitSprites, score, 570.0f, 202.0f, 20, 7, 0, 1);
            // Button 1 is ticked here but never drawn in mode 1, since update never hit-tests it
            // and h leaves its state at 0.
            for (int i = 0; i < 3; i++) {
                buttons[i].tick();
                if (buttons[i].state == 1)
                    DigitRenderer.drawSprite(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].flags);
            }
            break;
        case 2:
            DigitRenderer.drawSprite(420, 432.0f, 75.0f, 0);
            DigitRenderer.drawSprite(376, 341.0f, 137.0f, 0);
            { int nx = DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, hitCount, 570.0f, 137.0f, 16, 3, 0, 1);
              DigitRenderer.drawSprite(359, 570 + nx + 18, 137.0f, 0); }
            DigitRenderer.drawSprite(387, 341.0f, 174.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, comboCount, 570.0f, 174.0f, 16, 3, 0, 1);
            DigitRenderer.drawSprite(386, 341.0f, 211.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, bestRecord, 570.0f, 211.0f, 16, 7, 0, 1);
            DigitRenderer.drawSprite(384, 341.0f, 248.0f, 0);
            DigitRenderer.drawSprite(389, 570.0f, 248.0f, 0);
            // Best time from GameOptions: minutes drawn at x 552 and seconds at x 588, on either
            // side of sprite 389 at 570; the round time below does the same around sprite 390 with
            // the larger digits.
            DigitRenderer.drawDigitsRow(smallDigitSprites, GameOptions.bestMinutes, 552.0f, 248.0f, 16, 2, 0, 1);
            DigitRenderer.drawDigitsReversed(smallDigitSprites, GameOptions.bestSeconds, 588.0f, 248.0f, 16, 2, 0, 0);
            DigitRenderer.drawSprite(383, 436.0f, 293.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(scoreDigitSprites, score, 570.0f, 293.0f, 20, 7, 0, 1);
            DigitRenderer.drawSprite(382, 436.0f, 338.0f, 0);
            DigitRenderer.drawSprite(390, 570.0f, 338.0f, 0);
            DigitRenderer.drawDigitsRow(scoreDigitSprites, roundMinutes, 548.0f, 338.0f, 20, 2, 0, 1);
            DigitRenderer.drawDigitsReversed(scoreDigitSprites, roundSeconds, 592.0f, 338.0f, 20, 2, 0, 0);
            for (int i = 0; i < 3; i++) {
                // Button 1 is skipped because mode 2 lays out and tests only buttons 0 and 2.
                if (i == 1) continue;
                buttons[i].tick();
                if (buttons[i].state == 1)
                    DigitRenderer.drawSprite(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].flags);
            }
            break;
        case 3:
            // Same as mode 0 without the level row and its pulse, and with button 1 skipped.
            DigitRenderer.drawSprite(381, 432.0f, 75.0f, 0);
            DigitRenderer.drawSprite(376, 341.0f, 137.0f, 0);
            { int nx = DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, hitCount, 570.0f, 137.0f, 16, 3, 0, 1);
              DigitRenderer.drawSprite(359, 570 + nx + 18, 137.0f, 0); }
            DigitRenderer.drawSprite(387, 341.0f, 174.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, comboCount, 570.0f, 174.0f, 16, 3, 0, 1);
            DigitRenderer.drawSprite(386, 341.0f, 211.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(smallDigitSprites, bestRecord, 570.0f, 211.0f, 16, 7, 0, 1);
            DigitRenderer.drawSprite(383, 436.0f, 293.0f, 0);
            DigitRenderer.drawDigitsCenteredRow(scoreDigitSprites, score, 570.0f, 293.0f, 20, 7, 0, 1);
            for (int i = 0; i < 3; i++) {
                if (i == 1) continue;
                buttons[i].tick();
                if (buttons[i].state == 1)
                    DigitRenderer.drawSprite(buttons[i].frames[1], buttons[i].x + buttons[i].offsetX, buttons[i].y + buttons[i].offsetY, buttons[i].flags);
            }
            for (int i = 0; i < 3; i++) {
                if (i < unlockedCount && revealing) {
                    if (i < revealIndex) {
                        DigitRenderer.drawSprite(347, slotPositions[i][0], slotPositions[i][1], 1);
                    } else if (i == revealIndex) {
                        DigitRenderer.drawSpriteFull(347, slotPositions[i][0], slotPositions[i][1], 2, 1.0f, revealScale, revealScale, 0.0f, false);
                    } else {
                        DigitRenderer.drawSprite(348, slotPositions[i][0], slotPositions[i][1], 1);
                    }
                } else {
                    DigitRenderer.drawSprite(348, slotPositions[i][0], slotPositions[i][1], 1);
                }
            }
            effects.draw();
            break;
        }
    }

    /**
     * Advances the current mode by dt seconds; the state machine for a mode only handles the step
     * values that mode can reach from h.
     */
    public final void update(float dt) {
        if (!visible || inputBlocked) return;

        if (panels.active) {
            PanelPair p = panels;
            int px = -1, py = -1;
            int src = -1;
            // src 0 and 1 only highlight buttons; src 2 activates the button under the pointer
            if (Pointer.pressed()) { src = 0; px = Pointer.pressX; py = Pointer.pressY; }
            else if (Pointer.dragged()) { src = 1; px = Pointer.dragX; py = Pointer.dragY; }
            // The release check is not chained to the others, so a release in the same frame
            // overrides a press or drag and its coordinates are used.
            if (Pointer.released()) { src = 2; px = Pointer.releaseX; py = Pointer.releaseY; }
            // If several buttons contain the release point, the last one in the loop is taken.
            int hit = -1;
            for (int i = 0; i < 2; i++) {
                if (src == 0 || src == 1) {
                    if (p.buttons[i].hit(px, py)) p.buttons[i].state = 1;
                    else p.buttons[i].state = 0;
                } else if (src == 2 && p.buttons[i].hit(px, py)) { p.buttons[i].state = 0; hit = i; }
            }
            if (hit < 0) return;
            // Any chosen panel button calls b_2.e.g() and closes the panel before its own action.
            b_2.e.g();
            p.active = false;
            switch (hit) {
            // Choice 0 calls Main.onPromptAccepted, sets DigitRenderer.rated and then calls
            // SettingsSaver.saveSettings; choice 1 sets only finished on this panel and saves
            // nothing here.
            case 0: Main.onPromptAccepted(); DigitRenderer.rated = true; SettingsSaver.saveSettings(); break;
            case 1: p.finished = true; break;
            }
            return;
        }

        switch (mode) {
        case 0:
            switch (step) {
            case 0:
                // Count the displayed score up to the target before revealing the stars
                if (elapsed < 1.0f) { elapsed += dt; break; }
                // From h's start values the pulse grows by 10 and fades by 2 per second, so it
                // ends after 0.5 s in this branch.
                if (pulsing) {
                    pulseScale += 10.0f * dt;
                    pulseAlpha -= 2.0f * dt;
                    if (pulseAlpha <= 0.0f) pulsing = false;
                }
                // Step 1 starts only when the count has reached the target and the pulse has
                // ended: score 5000 with level 3 targets 8000, reached in 0.3 s at 10000 per
                // second, so the 0.5 s pulse is what holds the step here.
                if (targetScore <= displayedScore) {
                    // An overshoot of displayedScore is snapped back here, so the final score
                    // shown is exactly targetScore.
                    score = targetScore;
                    if (!pulsing) resetRound();
                } else {
                    displayedScore += 10000.0f * dt;
                    score = (int) displayedScore;
                    tickTimer += controller.game.deltaTime;
                    // h starts tickTimer at 0.1, so the first call comes on the first counting
                    // frame.
                    if (tickTimer >= 0.1f) {
                        tickTimer = 0.0f;
                        b_2.e.a(0, 13);
                    }
                }
                break;
            case 1:
                // With no stars earned this goes straight to the slide; otherwise the step repeats
                // after each star until all unlockedCount are shown.
                if (revealIndex >= unlockedCount) { step = 2; break; }
                // elapsed is not reset between stars, so this 0.3 s pause comes only before the
                // first one.
                if (elapsed < 0.3f) { elapsed += dt; break; }
                revealing = true;
                // At 6 radians per second each star takes pi/2 divided by 6, about 0.26 s,
                // shrinking from scale 7 to 1.
                revealAngle += 6.0f * dt;
                if (revealAngle >= (float)Math.PI / 2.0f) {
                    revealAngle = (float)Math.PI / 2.0f;
                    // When a star finishes, an effect is added at its slot, the next slot becomes
                    // current and the angle restarts at 0, so the next star starts at scale 7.
                    effects.add(SpriteTables.bonusFrames, slotPositions[revealIndex][0], slotPositions[revealIndex][1], 30.0f, 10, 0);
                    revealIndex++;
                    revealAngle = 0.0f;
                    b_2.e.a(1, 12);
                }
                revealScale = (float)(1.0 + 6.0 * Math.cos(revealAngle));
                break;
            case 2:
                // All three buttons rise 250 px per second, cast to int each frame; from y 500 to
                // 401 takes about 0.4 s, and since they move together step 3 starts when they all
                // stop.
                float speed = 250.0f * dt;
                for (int i = 0; i < 3; i++) {
                    buttons[i].y = (int) (buttons[i].y - speed);
                    if (buttons[i].y <= 401) { buttons[i].y = 401; step = 3; }
                }
                break;
            default:
                int tx = -1, ty = -1, src = -1;
                // Same pointer rules as the panel: press or drag highlights the button under the
                // pointer, and a release on a button picks it.
                if (Pointer.pressed()) { src = 0; tx = Pointer.pressX; ty = Pointer.pressY; }
                else if (Pointer.dragged()) { src = 1; tx = Pointer.dragX; ty = Pointer.dragY; }
                if (Pointer.released()) { src = 2; tx = Pointer.releaseX; ty = Pointer.releaseY; }
                int h = -1;
                for (int i = 0; i < 3; i++) {
                    if (src == 0 || src == 1) {
                        if (buttons[i].hit(tx, ty)) buttons[i].state = 1; else buttons[i].state = 0;
                    } else if (src == 2 && buttons[i].hit(tx, ty)) { buttons[i].state = 0; h = i; }
                }
                if (h >= 0) b_2.e.g();
                switch (h) {
                // Every choice starts the exit with phase 1; h later acts on selectedIndex.
                case 0: phase = 1; beginExit(); selectedIndex = 0; break;
                case 1: phase = 1; beginExit(); selectedIndex = 1; break;
                case 2: phase = 1; beginExit(); selectedIndex = 2; break;
                }
                break;
            }
            // Effects advance in every step of mode 0, after the step's own work.
            effects.update(dt);
            break;
        case 1:
            switch (step) {
            case 2:
                // Buttons 0 and 2 wait 0.3 s, then rise 420 px per second from y 480 to 289 and
                // from 560 to 369; their y values always differ by exactly 80, so both stop in the
                // same frame and step 3 is set from button 0 alone.
                if (elapsed < 0.3f) { elapsed += dt; break; }
                float s = 420.0f * dt;
                buttons[0].y = (int) (buttons[0].y - s);
                if (buttons[0].y <= 289) { buttons[0].y = 289; step = 3; }
                buttons[2].y = (int) (buttons[2].y - s);
                if (buttons[2].y <= 369) { buttons[2].y = 369; }
                break;
            default:
                int tx = -1, ty = -1, src = -1;
                if (Pointer.pressed()) { src = 0; tx = Pointer.pressX; ty = Pointer.pressY; }
                else if (Pointer.dragged()) { src = 1; tx = Pointer.dragX; ty = Pointer.dragY; }
                if (Pointer.released()) { src = 2; tx = Pointer.releaseX; ty = Pointer.releaseY; }
                int h = -1;
                for (int i = 0; i < 3; i++) {
                    // Mode 1 offers only buttons 0 and 2.
                    if (i == 1) continue;
                    if (src == 0 || src == 1) {
                        if (buttons[i].hit(tx, ty)) buttons[i].state = 1; else buttons[i].state = 0;
                    } else if (src == 2 && buttons[i].hit(tx, ty)) { buttons[i].state = 0; h = i; }
                }
                if (h >= 0) b_2.e.g();
                switch (h) {
                case 0: phase = 1; beginExit(); selectedIndex = 0; break;
                case 1: phase = 1; beginExit(); selectedIndex = 1; break;
                case 2: phase = 1; beginExit(); selectedIndex = 2; break;
                }
                break;
            }
            break;
        case 2:
            switch (step) {
            case 2:
                // No pause here: buttons 0 and 2 rise from y 500 to 401 at 250 px per second at
                // once.
                float s = 250.0f * dt;
                for (int i = 0; i < 3; i++) {
                    if (i == 1) continue;
                    buttons[i].y = (int) (buttons[i].y - s);
                    if (buttons[i].y <= 401) { buttons[i].y = 401; step = 3; }
                }
                break;
            default:
                int tx = -1, ty = -1, src = -1;
                if (Pointer.pressed()) { src = 0; tx = Pointer.pressX; ty = Pointer.pressY; }
                else if (Pointer.dragged()) { src = 1; tx = Pointer.dragX; ty = Pointer.dragY; }
                if (Pointer.released()) { src = 2; tx = Pointer.releaseX; ty = Pointer.releaseY; }
                int h = -1;
                for (int i = 0; i < 3; i++) {
                    if (i == 1) continue;
                    if (src == 0 || src == 1) {
                        if (buttons[i].hit(tx, ty)) buttons[i].state = 1; else buttons[i].state = 0;
                    } else if (src == 2 && buttons[i].hit(tx, ty)) { buttons[i].state = 0; h = i; }
                }
                if (h >= 0) b_2.e.g();
                switch (h) {
                case 0: phase = 1; beginExit(); selectedIndex = 0; break;
                case 1: phase = 1; beginExit(); selectedIndex = 1; break;
                case 2: phase = 1; beginExit(); selectedIndex = 2; break;
                }
                break;
            }
            break;
        case 3:
            switch (step) {
            // Same reveal as mode 0; mode 3 never runs a count-up because h enters step 1 directly
            // through resetRound.
            case 1:
                if (revealIndex >= unlockedCount) { step = 2; break; }
                if (elapsed < 0.3f) { elapsed += dt; break; }
                revealing = true;
                revealAngle += 6.0f * dt;
                if (revealAngle >= (float)Math.PI / 2.0f) {
                    revealAngle = (float)Math.PI / 2.0f;
                    effects.add(SpriteTables.bonusFrames, slotPositions[revealIndex][0], slotPositions[revealIndex][1], 30.0f, 10, 0);
                    revealIndex++;
                    revealAngle = 0.0f;
                    b_2.e.a(1, 12);
                }
                revealScale = (float)(1.0 + 6.0 * Math.cos(revealAngle));
                break;
            case 2:
                float s = 250.0f * dt;
                // All three buttons move here, including button 1, which mode 3 neither draws nor
                // hit-tests.
                for (int i = 0; i < 3; i++) {
                    buttons[i].y = (int) (buttons[i].y - s);
                    if (buttons[i].y <= 401) { buttons[i].y = 401; step = 3; }
                }
                break;
            default:
                int tx = -1, ty = -1, src = -1;
                if (Pointer.pressed()) { src = 0; tx = Pointer.pressX; ty = Pointer.pressY; }
                else if (Pointer.dragged()) { src = 1; tx = Pointer.dragX; ty = Pointer.dragY; }
                if (Pointer.released()) { src = 2; tx = Pointer.releaseX; ty = Pointer.releaseY; }
                int h = -1;
                for (int i = 0; i < 3; i++) {
                    if (i == 1) continue;
                    if (src == 0 || src == 1) {
                        if (buttons[i].hit(tx, ty)) buttons[i].state = 1; else buttons[i].state = 0;
                    } else if (src == 2 && buttons[i].hit(tx, ty)) { buttons[i].state = 0; h = i; }
                }
                if (h >= 0) b_2.e.g();
                switch (h) {
                case 0: phase = 1; beginExit(); selectedIndex = 0; break;
                case 1: phase = 1; beginExit(); selectedIndex = 1; break;
                case 2: phase = 1; beginExit(); selectedIndex = 2; break;
                }
                break;
            }
            effects.update(dt);
            break;
        }
    }

    /**
     * Stores results with the given mode and, for mode 0, works out the stars and raises the
     * per-difficulty records in GameConfig; nothing is shown until h runs with the phase 0 set
     * here.
     */
    public final void showMenu(int mode, int difficulty, int hits, int combo, int levels, int score, String bg) {
        this.phase = 0;
        beginExit();
        this.mode = mode;
        this.difficulty = difficulty;
        this.hitCount = hits;
        // Negative combo values are stored and shown as 0.
        this.comboCount = combo > 0 ? combo : 0;
        this.level = levels;
        this.score = score;
        // Read before the records below are raised, so the count-up shows the previous best.
        this.bestRecord = GameConfig.bestScores[this.difficulty];
        this.selectedIndex = -1;
        this.inputBlocked = true;
        this.backgroundTexture = bg;
        if (this.mode == 0) {
            // Each level adds 1000: score 12000 with 2 levels targets 14000.
            targetScore = this.score + this.level * 1000;
            int total = StageTable.stageTotals[this.difficulty];
            // Each slot needs another third of the stage total, with integer division: a total of
            // 30000 gives thresholds 10000, 20000 and 30000, so 14000 earns 1 star. A total below
            // 3 makes all thresholds 0, so any non-negative target earns all three.
            int perSlot = total / 3;
            unlockedCount = 0;
            int accum = 0;
            for (int i = 0; i < 3; i++) {
                accum += perSlot;
                if (targetScore < accum) break;
                unlockedCount++;
            }
            if (GameConfig.bestScores[this.difficulty] < targetScore)
                GameConfig.bestScores[this.difficulty] = targetScore;
            if (GameConfig.bestUnlocked[this.difficulty] < unlockedCount)
                GameConfig.bestUnlocked[this.difficulty] = unlockedCount;
            // starCounts grows by this round's stars on every mode 0 call, even for a stage played
            // before; h sums it across difficulties to decide on the panel.
            GameConfig.starCounts[this.difficulty] += unlockedCount;
        }
    }

    /**
     * Stores a mode 2 result; bestRecord is GameOptions.bestRecord as it stands, since this method
     * raises no record.
     */
    public final void showTimedResults(int hits, int combo, int minutes, int seconds, int score, String bg) {
        phase = 0;
        beginExit();
        mode = 2;
        this.hitCount = hits;
        this.comboCount = combo > 0 ? combo : 0;
        this.roundMinutes = minutes;
        this.roundSeconds = seconds;
        this.score = score;
        this.bestRecord = GameOptions.bestRecord;
        this.selectedIndex = -1;
        this.inputBlocked = true;
        this.backgroundTexture = bg;
        layoutTwoButtons();
    }

    /**
     * Stores a mode 3 result and counts stars against fixed thresholds of 1833, 3666 and 5499:
     * score 4000 earns 2.
     */
    public final void showEndlessResults(int hits, int combo, int score, String bg) {
        phase = 0;
        beginExit();
        mode = 3;
        this.hitCount = hits;
        this.comboCount = combo > 0 ? combo : 0;
        this.score = score;
        this.bestRecord = ScoreIds.bestScore;
        this.selectedIndex = -1;
        this.inputBlocked = true;
        this.backgroundTexture = bg;
        // Effects are cleared here and again by h in phase 0.
        effects.clear();
        targetScore = this.score;
        int perSlot = 1833;
        unlockedCount = 0;
        int accum = 0;
        for (int i = 0; i < 3; i++) {
            accum += perSlot;
            if (targetScore < accum) break;
            unlockedCount++;
        }
        // bestRecord above kept the earlier best, but h in phase 0 reloads it from ScoreIds after
        // this raise.
        if (ScoreIds.bestScore < targetScore)
            ScoreIds.bestScore = targetScore;
    }

    @Override
    public final void g() {
        // Only place that clears inputBlocked, letting update run again.
        inputBlocked = false;
    }

    @Override
    public final void h() {
        // Phase 0 shows and lays out the screen for the current mode; any other phase hides it and
        // acts on selectedIndex.
        if (phase == 0) {
            visible = true;
            inputBlocked = true;
            b_2.f.a(this);
            // This branch passes the fixed menu texture name, while the leaving branch passes
            // backgroundTexture.
            b_2.f.d("scr_menu_pause.tex");
            b_2.f.a(c.FadeInFromBlack, 0.2f);
            elapsed = 0.0f;
            tickTimer = 0.0f;
            // All three buttons start in a row at x 107, 340 and 573 and y 500 with state 0; modes
            // 1 to 3 then move some of them.
            buttons[0].flags = 0;
            buttons[0].setFrames(372, 373, 372, 0);
            buttons[0].setBounds(107, 500, 185, 80, 92, 40);
            buttons[1].flags = 0;
            buttons[1].setFrames(374, 375, 374, 0);
            buttons[1].setBounds(340, 500, 185, 80, 92, 40);
            buttons[2].flags = 0;
            buttons[2].setFrames(371, 373, 371, 0);
            buttons[2].setBounds(573, 500, 185, 80, 92, 40);
            for (int i = 0; i < 3; i++) buttons[i].state = 0;
            effects.clear();
            switch (mode) {
            case 0:
                targetScore = score + level * 1000;
                // With no levels there is nothing to count up, so the reveal starts at once;
                // otherwise step 0 starts with the pulse at full size and opacity and the count
                // from the stored score.
                if (level > 0) {
                    step = 0;
                    pulsing = true;
                    pulseScale = 1.0f;
                    pulseAlpha = 1.0f;
                    displayedScore = score;
                    elapsed = 0.0f;
                    tickTimer = 0.1f;
                } else resetRound();
                revealing = false;
                PanelPair p = panels;
                // The two-button panel is offered once enough stars have been collected
                boolean showRate = false;
                // The panel is offered only while rated is false and the panel has not been
                // finished. Either answer in update sets one of these, so it is not offered again
                // afterwards.
                if (!DigitRenderer.rated && !p.finished) {
                    int total = 0;
                    for (int i = 0; i < 3; i++) total += GameConfig.starCounts[i];
                    // When the three difficulties together hold exactly 25 stars, threshold is set
                    // to 1200000 and the panel shows; above 25 it shows only if threshold is still
                    // at least 1200000.
                    if (total >= 25) {
                        if (total == 25) PanelPair.threshold = 1200000.0f;
                        showRate = PanelPair.threshold >= 1200000.0f;
                    }
                }
                if (showRate) {
                    p.active = true;
                    p.buttons[0].flags = 0;
                    p.buttons[0].setFrames(402, 402, 402, 0);
                    // Panel buttons sit side by side at y 311, at x 213 and 449.
                    p.buttons[0].setBounds(213, 311, 195, 110, 116, 55);
                    p.buttons[0].state = 0;
                    p.buttons[1].flags = 0;
                    p.buttons[1].setFrames(403, 403, 403, 0);
                    p.buttons[1].setBounds(449, 311, 195, 110, 79, 55);
                    p.buttons[1].state = 0;
                }
                break;
            case 1:
                // Buttons 0 and 2 start in a column below their final spots; update waits 0.3 s,
                // then raises them.
                step = 2;
                elapsed = 0.0f;
                buttons[0].setBounds(340, 480, 185, 80, 92, 40);
                buttons[2].setBounds(340, 560, 185, 80, 92, 40);
                break;
            case 2:
                layoutTwoButtons();
                break;
            case 3:
                // No count-up in mode 3: the score is final and the reveal starts at once.
                targetScore = score;
                resetRound();
                // resetRound just loaded bestRecord from GameConfig using whatever difficulty
                // showMenu last stored, so this line must stay after it to show the endless best
                // that showEndlessResults has already raised.
                bestRecord = ScoreIds.bestScore;
                revealing = false;
                // Button 1 is disabled here just as in layoutTwoButtons, and only buttons 0 and
                // 2 are shown.
                buttons[1].touchId = -1;
                buttons[0].setBounds(207, 500, 185, 80, 92, 40);
                buttons[2].setBounds(473, 500, 185, 80, 92, 40);
                break;
            }
        } else {
            // The screen hides before the choice is acted on, and all four modes share the same
            // handling.
            visible = false;
            switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                switch (selectedIndex) {
                case 0:
                    // Choice 0 passes backgroundTexture and c.FadeInFromBlack to b_2.f and then
                    // calls controller.resumeGame.
                    inputBlocked = true;
                    b_2.f.a(this);
                    b_2.f.d(backgroundTexture);
                    b_2.f.a(c.FadeInFromBlack, 0.2f);
                    controller.resumeGame();
                    break;
                case 1:
                    // Choice 1 makes the same background calls only when controller.isGamePaused()
                    // is true and calls nothing else on the controller.
                    if (controller.isGamePaused()) {
                        inputBlocked = true;
                        b_2.f.a(this);
                        b_2.f.d(backgroundTexture);
                        b_2.f.a(c.FadeInFromBlack, 0.2f);
                    }
                    break;
                case 2:
                    // Choice 2 makes no background calls and only calls controller.pauseGame.
                    controller.pauseGame();
                    break;
                }
                break;
            }
        }
    }
}
