/*
 * Starts the game when the activity is created: it stores the activity and new engine objects in
 * b_2's fields, sets b_2.f as the content view, restores saved settings when the settings file
 * exists, then builds the ad platform, the stage manager and the game screen. The frame runnable
 * ties the stage manager to the main thread's looper: onResume posts it and onPause removes it, so
 * frames only run while the activity is in the foreground.
 */
package com.game.PoolMania;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.game.PoolMania.core.AudioHub;
import com.game.PoolMania.records.GameOptions;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SettingsSaver;
import com.rabbit.gbd.b_2;

import ads.AdPlatform;

/**
 * The start: sets the engine up, loads the saved settings and runs the game screen, one frame
 * about every 16 ms. The launch Intent's int extra "mode" picks the game mode.
 */
public class Main extends Activity {

    /** The ad banner. */
    public static AdPlatform platform;

    public AudioHub hub;
    private GameScreen screen;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each frame, so the loop runs until onPause removes it; the 16 ms delay
     * starts after the frame's work, so one period is 16 ms plus that work.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            hub.frame(SystemClock.uptimeMillis());
            handler.postDelayed(this, 16);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.a = this;
        b_2.e = new com.rabbit.gbd.audio.e();
        b_2.f = new com.rabbit.gbd.graphics.f(this);
        setContentView(b_2.f);
        // Loading only runs when the file is there, so a first run keeps the defaults.
        if (getFileStreamPath("PoolMania.ini").exists()) SettingsSaver.loadSettings();
        // The extra overrides the saved mode; without it the loaded or default value stays.
        GameOptions.selected = getIntent().getIntExtra("mode", GameOptions.selected);
        platform = new AdPlatform();
        hub = new AudioHub();
        screen = new GameScreen(hub);
        // The screen is built with the hub first, since setScreen calls its show at once.
        hub.setScreen(screen);
    }

    /** The game screen. */
    public GameScreen screen() {
        return screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume also resets the hub's frame clock, so the first frame after a pause counts as
        // 1/60 s instead of the whole time away.
        hub.resume();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before the hub pauses, so no frame runs on a paused screen.
        handler.removeCallbacks(frame);
        hub.pause();
    }

    /** Opens this game's store page. */
    public static void onPromptAccepted() {
        Activity activity = b_2.a;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
