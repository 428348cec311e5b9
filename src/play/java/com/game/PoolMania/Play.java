/*
 * Launches Main under Robolectric with an optional mode extra and plays a scripted list of touches
 * into the game's view. It then lets the main looper run out the requested game time and prints
 * the audio log and a one-line summary of the screen and state. The save file is copied in before
 * the activity's lifecycle runs and copied back after the activity is paused and stopped, so a
 * data folder carries saves from one run to the next. All timing is the looper's idle time, not
 * wall time.
 */
package com.game.PoolMania;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.rabbit.gbd.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the game under Robolectric, the Android host here, as a player would.
 * Options (system properties): mode (the launch extra), seconds (game time, default 5), input (a
 * file of lines "down X Y", "move X Y", "up X Y", "wait MS" in game coordinates), shot (a PNG of
 * the screen at the end), data (a folder that keeps PoolMania.ini across runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w864dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A mode that is not an integer stops the run with a NumberFormatException.
        if (System.getProperty("mode") != null) intent.putExtra("mode", Integer.parseInt(System.getProperty("mode")));
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent);
        String data = System.getProperty("data");
        File saved = data == null ? null : new File(data, "PoolMania.ini");
        File ini = controller.get().getFileStreamPath("PoolMania.ini");
        // The copy goes in before setup runs the activity's lifecycle, so the game starts on the
        // saved file.
        if (saved != null && saved.exists()) {
            ini.getParentFile().mkdirs();
            Files.copy(saved.toPath(), ini.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Main main = controller.setup().get();
        long start = SystemClock.uptimeMillis();
        if (System.getProperty("input") != null) {
            // The time of the last down; moves and the up reuse it so they belong to the same
            // gesture.
            long down = 0;
            List<String> lines = Files.readAllLines(new File(System.getProperty("input")).toPath());
            for (String line : lines) {
                String[] w = line.trim().split("\\s+");
                if (w[0].equals("wait")) {
                    // wait lets the main looper run for that many milliseconds, so frames go on
                    // between touches.
                    ShadowLooper.idleMainLooper(Long.parseLong(w[1]), TimeUnit.MILLISECONDS);
                } else if (w.length == 3) {
                    int action = w[0].equals("down") ? MotionEvent.ACTION_DOWN : w[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    long now = SystemClock.uptimeMillis();
                    if (action == MotionEvent.ACTION_DOWN) down = now;
                    MotionEvent event = MotionEvent.obtain(down, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
                    b_2.f.dispatchTouchEvent(event);
                    event.recycle();
                }
            }
        }
        // The time spent on input counts toward the total. Example: seconds 5 with input that took
        // 3200 ms leaves 1800 ms to run.
        long rest = (long) (Double.parseDouble(System.getProperty("seconds", "5")) * 1000) - (SystemClock.uptimeMillis() - start);
        if (rest > 0) ShadowLooper.idleMainLooper(rest, TimeUnit.MILLISECONDS);
        for (String line : b_2.e.log) System.out.println("audio: " + line);
        System.out.println("screen: texture " + b_2.f.texture + ", " + b_2.f.shown().size() + " sprites; state "
            + main.screen().state + ", score " + main.screen().table.score + ", round " + main.screen().table.level
            + (main.screen().dialog.visible ? ", menu open" : "") + (main.screen().help.visible ? ", help open" : ""));
        if (System.getProperty("shot") != null) {
            // The view is drawn into a bitmap of its own size and written as a PNG at quality 100.
            Bitmap bitmap = Bitmap.createBitmap(b_2.f.getWidth(), b_2.f.getHeight(), Bitmap.Config.ARGB_8888);
            b_2.f.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("shot"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: written to " + System.getProperty("shot"));
        }
        controller.pause().stop();
        // A file is copied back only if it exists after stopping, and the data folder is created
        // if needed.
        if (saved != null && ini.exists()) {
            saved.getParentFile().mkdirs();
            Files.copy(ini.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
