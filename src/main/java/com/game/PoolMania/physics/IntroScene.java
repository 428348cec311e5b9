/*
 * Owns the zero-gravity Box2D world and builds, in order, the rules, the table's bodies, the rack
 * and the white ball on its head spot. update steps the world in substeps, then lets the white
 * ball and the rack react; isFinished tells when all motion has stopped. As the contact listener
 * it passes each new contact to the sound effects and the rules first, then checks both fixture
 * orders for a numbered ball meeting a pocket sensor or a cushion.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.game.PoolMania.rules.GameLogic;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SoundEffects;
import com.rabbit.gbd.b_2;
import com.rabbit.gbd.math.b;

/**
 * The table's physics: the world, its rules, the rack and the white ball. It listens to every
 * contact: numbered balls reaching a pocket sensor are pocketed, and a ball on a cushion is
 * marked for the cushion's nudge.
 */
public final class IntroScene implements ContactListener
{
	/** The white ball's head spot. */
	public static final float HEAD_X = 4.0F, HEAD_Y = 4.524955F;

	public final GameScreen game;
	public final World world;
	public final GameLogic rules;
	public final BallGeometry table;
	public final BallRack rack;
	public final Ball white;
	public final Sound sound = new Sound();

	/** The rack's sound. */
	public static final class Sound
	{
		public void play()
		{
			b_2.e.a(2, 6);
		}
	}

	public IntroScene(GameScreen game)
	{
		this.game = game;
		// Zero gravity, so balls move only when struck; true lets resting bodies sleep, and
		// isFinished treats an asleep body as stopped.
		this.world = new World(new b(0.0F, 0.0F), true);
		this.world.setContactListener(this);
		this.rules = new GameLogic(game);
		this.table = new BallGeometry(this.world);
		this.rack = new BallRack(this);
		this.white = new Ball(this);
		this.white.create(this.world, 0, HEAD_X, HEAD_Y);
	}

	/** Racks the 15 balls anew and puts the white ball back on its spot. */
	public void begin()
	{
		this.rack.reset();
		// rack() makes new bodies, so the last rack's go.
		for (Ball ball : this.rack.balls)
			if (ball.body != null)
				this.world.destroyBody(ball.body);
		this.rack.rack();
		this.white.place(HEAD_X, HEAD_Y);
	}

	/** Steps the world and the balls; nothing moves while the game is paused. */
	public void update(float dt)
	{
		if (this.game.isGamePaused())
			return;
		// Steps of about 1/120 s keep fast balls from passing through each other.
		int steps = Math.max(1, Math.round(dt * 120.0F));
		// E.g. dt 1/60 gives 2 substeps of 1/120 s and dt 0.1 gives 12; a tiny dt rounds to 0 and
		// max makes it 1. 8 and 3 are the velocity and position iterations per substep.
		for (int i = 0; i < steps; i++)
			this.world.step(dt / steps, 8, 3);
		// The balls react after all substeps, so they see this frame's final positions and
		// contacts.
		this.white.stopIfSlow();
		this.rack.updateBalls();
	}

	/** True once no ball in play is awake. */
	public boolean isFinished()
	{
		if (this.white.body.isAwake())
			return false;
		// Only the first activeCount rack balls are checked, and inactive bodies are skipped
		// whatever their sleep state.
		for (int i = 0; i < this.rack.activeCount; i++)
			if (this.rack.balls[i].body.isActive() && this.rack.balls[i].body.isAwake())
				return false;
		return true;
	}

	@Override
	public void beginContact(Contact contact)
	{
		// Sound and rules see every contact, sensor ones included, before the ball handling below.
		SoundEffects.onContact(contact);
		this.rules.onContact(contact);
		BodyData a = (BodyData) contact.getFixtureA().getUserData();
		BodyData b = (BodyData) contact.getFixtureB().getUserData();
		// Both orders are tried because Box2D gives no fixed order for fixtures A and B.
		touch(a, b);
		touch(b, a);
	}

	private static void touch(BodyData data, BodyData other)
	{
		// Only kinds 1..15 are cast to Ball, so those fixtures' user data must be Ball objects; a
		// cushion hit stores the cushion's kind, 17..20, in the ball's state.
		if (data.kind < 1 || data.kind > 15)
			return;
		Ball ball = (Ball) data;
		if (BallGeometry.isPocket(other.kind))
		{
			// These checks keep a ball that meets a sensor again, or two sensors at once, from
			// being pocketed twice.
			if (!ball.pendingPocket && !ball.pocketed)
				ball.pocket(other.kind);
		}
		else if (other.kind >= 17 && other.kind <= 20)
			ball.state = other.kind;
	}
}
