package com.game.PoolMania.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.game.PoolMania.physics.Ball;
import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.physics.BallType;
import com.game.PoolMania.physics.BodyData;
import com.rabbit.gbd.b_2;

/**
 * Sound effect manager for the Pool Mania game.
 *
 * <p>Queues sounds per slot and plays them once per frame. Collision
 * sounds are queued with the loudest volume seen during the frame.</p>
 */
public final class SoundEffects {

    /** Array of currently queued sound flags (indexed by sound slot). */
    private static boolean[] queued = new boolean[8];

    /** Volume level for each sound slot (0.0-1.0). */
    private static float[] volume = new float[8];

    /** Cleared when a slot-1 (collision) sound plays, set again once its cooldown ends. */
    private static boolean collisionReady = true;

    /** Cooldown timer for the slot-1 sound. */
    private static float collisionTimer;

    /** Cooldown timer for the slot-3 sound. */
    private static float cueHitTimer;

    /** Cleared when a slot-3 (cue-ball hit) sound plays, set again once its cooldown ends. */
    private static boolean cueHitReady = true;

    /** Volume of the last slot-3 sound. */
    private static float cueHitVolume;

    /** Sound id for the pending slot-6 sound, or -1 when none. */
    private static int alertKind;

    /**
     * Resets all sound effect state to defaults.
     */
    public static final void reset() {
        // All eight slots, 0 to 7, are passed to the engine before the local state is cleared.
        for (int i = 0; i <= 7; i++) {
            b_2.e.a(i);
        }
        collisionReady = true;
        cueHitTimer = 0.0F;
        cueHitReady = true;
        collisionTimer = 0.0F;
        cueHitVolume = 0.0F;
        for (int i = 0; i < 8; i++) {
            queued[i] = false;
            volume[i] = 0.0F;
        }
        // -1 means no slot-6 sound is pending.
        alertKind = -1;
    }

    /**
     * Updates sound effects each frame.
     *
     * @param delta elapsed time in seconds
     */
    public static final void update(float delta) {
        if (!collisionReady && (collisionTimer += delta) > 0.05F) {
            collisionTimer = 0F;
            collisionReady = true;
        }
        if (!cueHitReady) {
            cueHitTimer += delta;
            if (cueHitTimer > 0.05F) {
                cueHitTimer = 0.0F;
                cueHitReady = true;
            }
        }
        // The queue is drained once per frame. Slots without a case here are still cleared without
        // playing anything.
        for (int i = 0; i < 8; i++) {
            if (queued[i]) {
                switch (i) {
                    case 1:
                        // The volume is raised by 0.1, so the loudest contact, at 1.0, reaches the
                        // engine as 1.1.
                        b_2.e.a(1, 2, volume[i] + 0.1F);
                        collisionReady = false;
                        collisionTimer = 0F;
                        break;

                    case 3:
                        float vol2 = volume[i];
                        // The sound plays at half the loudest queued volume, for example 0.8
                        // becomes 0.4.
                        b_2.e.a(3, 1, vol2 * 0.5F);
                        cueHitReady = false;
                        cueHitTimer = 0.0F;
                        cueHitVolume = vol2;
                        break;

                    case 4:
                        b_2.e.a(4, 3, 1.0F);
                        break;

                    case 6:
                        // A negative kind plays nothing, but the slot is still cleared below.
                        if (alertKind >= 0) {
                            b_2.e.a(6, alertKind);
                        }
                        alertKind = -1;
                        break;
                }
                queued[i] = false;
                volume[i] = 0.0F;
            }
        }
    }

    /**
     * Called when two physics bodies collide. Queues the matching sound
     * effect when at least one of the bodies is a ball.
     *
     * @param contact the Box2D contact
     */
    public static void onContact(Contact contact) {
        // Both fixtures must carry BodyData user data, or reading kind throws a
        // NullPointerException.
        BodyData dataA = (BodyData) contact.getFixtureA().getUserData();
        BodyData dataB = (BodyData) contact.getFixtureB().getUserData();
        // The pair is swapped so that dataA is always the ball. Contacts where neither body is a
        // ball are ignored.
        if (!Ball.isValidBall(dataA.kind)) {
            if (Ball.isValidBall(dataB.kind)) {
                BodyData tmp = dataA;
                dataA = dataB;
                dataB = tmp;
            } else return;
        }
        Ball ball = (Ball) dataA;
        float speed = ball.body.getLinearVelocity().b();

        if (BallType.isCueBall(dataB.kind)) {
            // For example, 30 * 0.02 = 0.6. Values under 2.5 fall below 0.05 and stay silent, and
            // values over 50 are clamped to 1.
            float vol = speed * 0.02F;
            if (vol < 0.05F) return;
            if (vol > 1.0F) vol = 1.0F;
            queued[3] = true;
            // Only the loudest contact of the frame is kept.
            if (vol > volume[3]) volume[3] = vol;

        } else if (BallGeometry.isPocket(dataB.kind)) {
            queued[4] = true;
            if (0.5F > volume[4]) volume[4] = 0.5F;

        } else {
            // A body that is not a ball adds 0. Reaching 0.05 needs a combined value of 25, and
            // full volume needs 500.
            float otherSpeed = Ball.isValidBall(dataB.kind) ? ((Ball) dataB).body.getLinearVelocity().b() : 0.0F;
            float vol = (speed + otherSpeed) * 0.002F;
            if (vol < 0.05F) return;
            if (vol > 1.0F) vol = 1.0F;
            queued[1] = true;
            if (vol > volume[1]) volume[1] = vol;
        }
    }

    /** Plays a UI button tap sound effect. */
    public static final void playTap() {
        b_2.e.a(0, 0);
    }

    /** Queues a cushion bounce sound. */
    public static final void playCushion() {
        // This overwrites any pending slot-6 sound, while queueAlert and queueAlarm never replace
        // one that is already queued.
        queued[6] = true;
        alertKind = 5;
    }

    /** Queues an alert sound for playback. */
    public static final void queueAlert() {
        if (!queued[6]) {
            queued[6] = true;
            alertKind = 9;
        }
    }

    /** Queues an alarm sound for playback. */
    public static final void queueAlarm() {
        if (!queued[6]) {
            queued[6] = true;
            alertKind = 9;
        }
    }

    /** Queues a bonus sound for playback. */
    public static final void queueBonus() {
        queued[6] = true;
        alertKind = 8;
    }

    /** Queues a fanfare sound for playback. */
    public static final void queueFanfare() {
        queued[6] = true;
        alertKind = 10;
    }

    /** Plays a chime sound effect. */
    public static final void playChime() {
        b_2.e.a(7, 11);
    }
}
