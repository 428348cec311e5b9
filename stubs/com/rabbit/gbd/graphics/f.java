// Stand-in for the game engine's graphics: an Android View that paints, each frame, the
// background texture, every sprite drawn in that frame as its placeholder shape (size, shape,
// colour and word per sprite id, from assets/sprites.txt), then the fade. It also tells the fade
// listener when a fade ends and hands touches, in game coordinates, to the touch input.
package com.rabbit.gbd.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.rabbit.gbd.input.TouchInput;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class f extends View {
    /** The game's space; the engine's own is this turned a quarter (x = 480 - game y, y = game x). */
    public static final int WIDTH = 864, HEIGHT = 480;

    public TouchInput input;
    /** The background texture's name. */
    public String texture;
    private Bitmap background;
    private e.a listener;
    private e.c fade;
    private float fadeTime, fadeLength, black;
    private ArrayList<float[]> drawing = new ArrayList<>(), shown = new ArrayList<>();
    /** Per sprite id: width, height, shape (o oval, r box), colour, word, index in its range. */
    private final SparseArray<String[]> sprites = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public f(Context context) {
        super(context);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("sprites.txt")))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+");
                if (w.length < 7 || w[0].startsWith("#")) continue;
                for (int id = Integer.parseInt(w[0]); id <= Integer.parseInt(w[1]); id++)
                    sprites.put(id, new String[] {w[2], w[3], w[4], w[5], w[6], String.valueOf(id - Integer.parseInt(w[0]))});
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Names who is told when a fade ends. */
    public void a(e.a listener) {
        this.listener = listener;
    }

    /** Starts a fade of the given length in seconds. */
    public void a(e.c kind, float seconds) {
        fade = kind;
        fadeTime = 0.0F;
        fadeLength = seconds;
        black = kind == e.c.FadeInFromBlack ? 1.0F : 0.0F;
    }

    /** Loads the background texture from assets/name. */
    public void d(String name) {
        texture = name;
        try (InputStream in = getContext().getAssets().open(name)) {
            background = BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void a(int id, float ex, float ey, int frame) {
        drawing.add(new float[] {id, ey, HEIGHT - ex, frame, 1.0F, 1.0F, 1.0F, 0.0F});
    }

    /** Draws a sprite; sx and sy scale along the engine's axes, the game's y and x. */
    public void a(int id, float ex, float ey, int frame, float alpha, float sx, float sy, float rot, boolean flip) {
        drawing.add(new float[] {id, ey, HEIGHT - ex, frame, sy, alpha, sx, rot});
    }

    /** Draws a sprite at engine point (ex, w); h is not used by the placeholders. */
    public void a(float ex, int id, int w, int h, int frame, float alpha) {
        drawing.add(new float[] {id, w, HEIGHT - ex, frame, 1.0F, alpha, 1.0F, 0.0F});
    }

    /** Ends a frame: advances the fade, telling its listener when it ends, and shows the sprites. */
    public void frame(float dt) {
        if (fade != null) {
            fadeTime += dt;
            float done = Math.min(1.0F, fadeTime / fadeLength);
            black = fade == e.c.FadeOutToBlack ? done : 1.0F - done;
            if (done >= 1.0F) {
                e.c ended = fade;
                fade = null;
                if (listener != null) {
                    if (ended == e.c.FadeOutToBlack) listener.h();
                    else listener.g();
                }
            }
        }
        ArrayList<float[]> last = shown;
        shown = drawing;
        drawing = last;
        drawing.clear();
        invalidate();
    }

    /** The sprites shown now, each {id, game x, game y, frame, sx, alpha, sy, rotation}. */
    public ArrayList<float[]> shown() {
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float k = getWidth() / (float) WIDTH;
        canvas.drawColor(Color.BLACK);
        if (background != null)
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float[] s : shown) {
            String[] p = sprites.get((int) s[0], new String[] {"20", "20", "r", "FF808080", "?", "0"});
            float w = Float.parseFloat(p[0]) * s[4] * k / 2, h = Float.parseFloat(p[1]) * s[6] * k / 2;
            int colour = (int) Long.parseLong(p[3], 16);
            int alpha = (int) (Color.alpha(colour) * Math.max(0.0F, Math.min(1.0F, s[5])));
            canvas.save();
            canvas.translate(s[1] * k, s[2] * k);
            canvas.rotate(s[7]);
            paint.setColor(colour);
            paint.setAlpha(alpha);
            if (p[2].equals("o")) canvas.drawOval(-w, -h, w, h, paint);
            else canvas.drawRect(-w, -h, w, h, paint);
            String word = p[4].equals("#") ? String.valueOf((int) s[3]) : p[4].equals("%") ? p[5] : p[4];
            if (!word.equals("-")) {
                boolean light = Color.red(colour) * 3 + Color.green(colour) * 6 + Color.blue(colour) > 1280;
                paint.setColor(light ? Color.BLACK : Color.WHITE);
                paint.setAlpha(alpha);
                paint.setTextSize(Math.min(h * 1.4F, 3.2F * w / word.length()));
                canvas.drawText(word.replace('_', ' '), 0, paint.getTextSize() * 0.35F, paint);
            }
            canvas.restore();
        }
        if (black > 0.0F) canvas.drawColor(Color.argb((int) (255 * black), 0, 0, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (input != null && action <= MotionEvent.ACTION_MOVE)
            input.touch(action, (int) (event.getX() * WIDTH / getWidth()), (int) (event.getY() * HEIGHT / getHeight()));
        return true;
    }
}
