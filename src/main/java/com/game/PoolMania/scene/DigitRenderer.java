package com.game.PoolMania.scene;

import com.rabbit.gbd.b_2;

import java.util.Random;

/**
 * Renders numbers digit by digit and wraps the engine's sprite drawing calls.
 */
public final class DigitRenderer {

    /** Saved flag: the first run, whose game screen opens the help; cleared when it is shown. */
    public static boolean firstRun = true;

    /** Saved flag: the player took the rate panel to the store page. */
    public static boolean rated;

    /** Shared random number generator for visual effects. */
    private static Random random = new Random();

    /** Temporary digit storage for rendering. */
    private static int[] digitBuffer = new int[10];

    /**
     * Returns a random integer in the range [0, max).
     */
    public static final int nextRandom(int max) {
        // max must be positive, or Random.nextInt throws IllegalArgumentException.
        return random.nextInt(max);
    }

    /**
     * Draws the two lowest digits of a number from right to left, 15 units apart, at height 371.
     *
     * @param ids    sprite ids for the digits 0-9
     * @param number the number to draw
     * @param x      X coordinate of the lowest digit
     * @param alpha  alpha
     * @return always 2
     */
    public static int drawTwoDigits(int[] ids, int number, float x, float alpha) {
        int placeValue = 1;
        for (int i = 0; i < 2; i++) {
            // For 47 at place 10, 47 % 100 / 10 = 4. A negative number gives a negative digit, and
            // the ids lookup throws.
            int digit = number % (placeValue * 10) / placeValue;
            // Numbers of 100 or more show only their last two digits, so 123 draws as "23".
            drawSpriteFull(ids[digit], x, 371.0F, 0, alpha, 1.0F, 1.0F, 0.0F, false);
            x -= 15.0F;
            placeValue *= 10;
        }
        return 2;
    }

    /**
     * Draws a number of one or two digits from left to right.
     *
     * @param ids        sprite ids for the digits 0-9
     * @param number     the number to draw
     * @param x          X coordinate of the first digit
     * @param y          Y coordinate
     * @param separation digit separation
     * @param frame      frame index
     * @param sx         scale X
     * @param sy         scale Y
     * @return the number of digits drawn
     */
    public static int drawDigits(int[] ids, int number, float x, float y, float separation, int frame, float sx, float sy) {
        int digitCount = 0;
        int placeValue = 1;
        // A second digit is taken only when the number is 10 or more: 7 draws "7" and 42 draws
        // "42".
        for (int i = 0; i < 2 && (i <= 0 || number >= 10); i++) {
            int digit = number % (placeValue * 10) / placeValue;
            // digitBuffer is a shared static array of 10 entries, so digit counts above 10
            // overflow it, and the renderers must not run concurrently.
            digitBuffer[i] = digit;
            digitCount++;
            placeValue *= 10;
        }
        for (int i = 0; i < digitCount; i++) {
            // The buffer holds the lowest digit first, so it is read backwards to draw the highest
            // digit first.
            drawSpriteFull(ids[digitBuffer[digitCount - 1 - i]], x, y, frame, 1.0F, sx, sy, 0.0F, false);
            x += separation;
        }
        return digitCount;
    }

    /**
     * Draws a fixed number of digits from right to left, 40 units apart.
     *
     * @param ids       sprite ids for the digits 0-9
     * @param number    the number to draw
     * @param x         X coordinate of the lowest digit
     * @param y         Y coordinate
     * @param maxDigits number of digits to draw
     * @param sy        scale Y
     * @return the number of digits drawn
     */
    public static int drawDigitsSpaced(int[] ids, int number, float x, float y, int maxDigits, float sy) {
        int digitCount = 0;
        int placeValue = 1;
        for (int i = 0; i < maxDigits; i++) {
            // Leading zeros are always drawn: 7 with maxDigits 3 draws 7, 0, 0 stepping leftwards,
            // which reads as "007".
            drawSpriteFull(ids[number % (placeValue * 10) / placeValue], x, y, 4, 1.0F, 1.0F, sy, 0.0F, false);
            digitCount++;
            placeValue *= 10;
            x -= 40.0F;
        }
        return digitCount;
    }

    /**
     * Draws a number from right to left.
     *
     * @param ids       sprite ids for the digits 0-9
     * @param number    the number to draw
     * @param x         X coordinate of the lowest digit
     * @param y         Y coordinate
     * @param spacing   digit spacing
     * @param maxDigits maximum digit count
     * @param frame     frame index
     * @param trimZeros if 1, leading zeros are not drawn
     * @return the number of digits drawn
     */
    public static int drawDigitsRow(int[] ids, int number, float x, float y, int spacing, int maxDigits, int frame, int trimZeros) {
        int digitCount = 0;
        int placeValue = 1;
        // When trimZeros is 1, drawing stops once placeValue exceeds the number: 305 draws three
        // digits. Zero still draws one digit.
        for (int i = 0; i < maxDigits && (trimZeros != 1 || i <= 0 || number >= placeValue); i++) {
            drawSprite(ids[number % (placeValue * 10) / placeValue], x, y, frame);
            placeValue *= 10;
            x -= spacing;
            digitCount++;
        }
        return digitCount;
    }

    /**
     * Draws a number of up to three digits at height 211; numbers with more
     * than one digit start at a position derived from 570.
     *
     * @param ids      sprite ids for the digits 0-9
     * @param value    the number to draw
     * @param startX   X coordinate used for a single digit
     * @param spaceX   digit spacing
     * @param alpha    alpha
     * @param scale    scale X and Y
     * @return the number of digits drawn
     */
    public static int drawDigitsCentered(int[] ids, int value, float startX, int spaceX, float alpha, float scale) {
        int digitCount = 0;
        int placeValue = 1;
        for (int i = 0; i < 3 && (i <= 0 || value >= placeValue); i++) {
            int digit = value % (placeValue * 10) / placeValue;
            digitBuffer[i] = digit;
            digitCount++;
            placeValue *= 10;
        }
        float adjustedX;
        if (digitCount > 1) {
            // With spaceX 40, two digits start at 570 - (40 - 20) = 550 and three digits start at
            // 530. startX is ignored in both cases.
            int parityAdj = (digitCount & 1) == 0 ? spaceX >> 1 : 0;
            adjustedX = 570.0F - (spaceX - parityAdj);
        } else {
            adjustedX = startX;
        }

        for (int i = 0; i < digitCount; i++) {
            drawSpriteFull(ids[digitBuffer[digitCount - 1 - i]], adjustedX, 211.0F, 0, alpha, scale, scale, 0.0F, false);
            adjustedX += spaceX;
        }
        return digitCount;
    }

    /**
     * Passes a draw call to the engine with the X coordinate mirrored.
     *
     * @param x     X coordinate
     * @param id    sprite texture ID
     * @param w     second int value of the call
     * @param h     third int value of the call
     * @param frame fourth int value of the call
     * @param a     float value of the call
     */
    public static final void drawAt(float x, int id, int w, int h, int frame, float a) {
        // The engine receives 480 - x, so x = 100 arrives as 380.
        b_2.f.a(480.0F - x, id, w, h, frame, a);
    }

    /**
     * Draws a sprite.
     *
     * @param id    sprite texture ID
     * @param x     X coordinate
     * @param y     Y coordinate
     * @param frame frame index
     */
    public static final void drawSprite(int id, float x, float y, int frame) {
        // The engine receives 480 - y first and x second.
        b_2.f.a(id, 480.0F - y, x, frame);
    }

    /**
     * Draws a sprite with full transformations.
     *
     * @param id       sprite texture ID
     * @param x        X coordinate
     * @param y        Y coordinate
     * @param frame    frame index
     * @param alpha    alpha
     * @param sx       scale X
     * @param sy       scale Y
     * @param rotation rotation
     * @param flip     flip flag
     */
    public static final void drawSpriteFull(int id, float x, float y, int frame, float alpha, float sx, float sy, float rotation, boolean flip) {
        // The engine's axes are turned a quarter, so it receives the scales as sy, sx.
        b_2.f.a(id, 480.0F - y, x, frame, alpha, sy, sx, rotation, flip);
    }

    /**
     * Draws the two lowest digits of a number from left to right, 15 units apart, at height 371.
     *
     * @param ids    sprite ids for the digits 0-9
     * @param number the number to draw
     * @param x      X coordinate of the first digit
     * @param alpha  alpha
     * @return always 2
     */
    public static int drawTwoDigitsReversed(int[] ids, int number, float x, float alpha) {
        int placeValue = 1;
        for (int i = 0; i < 2; i++) {
            int digit = number % (placeValue * 10) / placeValue;
            digitBuffer[i] = digit;
            placeValue *= 10;
        }
        for (int i = 0; i < 2; i++) {
            // Index 1 is read first, so the tens digit leads and 7 draws as "07".
            drawSpriteFull(ids[digitBuffer[1 - i]], x, 371.0F, 0, alpha, 1.0F, 1.0F, 0.0F, false);
            x += 15.0F;
        }
        return 2;
    }

    /**
     * Draws a number from left to right.
     *
     * @param ids       sprite ids for the digits 0-9
     * @param number    the number to draw
     * @param x         X coordinate of the first digit
     * @param y         Y coordinate
     * @param spacing   digit spacing
     * @param maxDigits maximum digit count
     * @param frame     frame index
     * @param trimZeros if 1, leading zeros are not drawn
     * @return the number of digits drawn
     */
    public static int drawDigitsReversed(int[] ids, int number, float x, float y, int spacing, int maxDigits, int frame, int trimZeros) {
        int digitCount = 0;
        int ncols = 0;
        int placeValue = 1;
        for (int i = 0; i < maxDigits && (trimZeros != 1 || i <= 0 || number >= placeValue); i++) {
            int digit = number % (placeValue * 10) / placeValue;
            digitBuffer[i] = digit;
            placeValue *= 10;
            ncols++;
        }
        while (digitCount < ncols) {
            drawSprite(ids[digitBuffer[ncols - 1 - digitCount]], x, y, frame);
            x += spacing;
            digitCount++;
        }
        return ncols;
    }

    /**
     * Draws a number from left to right, centered on the given X coordinate.
     *
     * @param ids       sprite ids for the digits 0-9
     * @param number    the number to draw
     * @param x         X coordinate of the center
     * @param y         Y coordinate
     * @param spacing   digit spacing
     * @param maxDigits maximum digit count
     * @param frame     frame index
     * @param trimZeros if 1, leading zeros are not drawn
     * @return the left offset amount for centering
     */
    public static int drawDigitsCenteredRow(int[] ids, int number, float x, float y, int spacing, int maxDigits, int frame, int trimZeros) {
        int digitCount = 0;
        int ncols = 0;
        int placeValue = 1;
        for (int i = 0; i < maxDigits && (trimZeros != 1 || i <= 0 || number >= placeValue); i++) {
            int digit = number % (placeValue * 10) / placeValue;
            digitBuffer[i] = digit;
            placeValue *= 10;
            ncols++;
        }
        int offsetAdj = 0;
        if (ncols > 1) {
            // With spacing 20 and 3 digits, the offset is 20 and the digits sit at x - 20, x and x
            // + 20. With 4 digits, the offset is 2 * 20 - 10 = 30, giving x - 30 to x + 30.
            int parityAdj = (ncols & 1) == 0 ? spacing >> 1 : 0;
            offsetAdj = (ncols >> 1) * spacing - parityAdj;
            x -= offsetAdj;
        }
        while (digitCount < ncols) {
            drawSprite(ids[digitBuffer[ncols - 1 - digitCount]], x, y, frame);
            x += spacing;
            digitCount++;
        }
        return offsetAdj;
    }
}
