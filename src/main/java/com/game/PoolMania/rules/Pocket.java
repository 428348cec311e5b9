/*
 * Tracks one pocket number and whether its bonus is armed: arm or scramble sets it, fire uses it
 * up with a chime, and close or reset disarms it. update only advances a clock that draw uses to
 * cycle the marker's frames, about ten a second.
 */
package com.game.PoolMania.rules;

import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;
import com.game.PoolMania.scene.SoundEffects;
import com.game.PoolMania.scene.SpriteTables;
import com.rabbit.gbd.math.b;

/**
 * The armed bonus pocket: the first ball pocketed there in a turn gives the bonus.
 */
public final class Pocket
{
	/**
	 * -1 while none is armed; reset returns to it, while fire and close keep the last number.
	 */
	public int number = -1;
	public boolean active;
	private final GameScreen game;
	private float time;

	public Pocket(GameScreen game)
	{
		this.game = game;
	}

	public final void arm(int number)
	{
		this.number = number;
		this.active = true;
	}

	/** Gives the bonus, once a turn. */
	public final void fire()
	{
		this.active = false;
		SoundEffects.playChime();
	}

	public final void close()
	{
		this.active = false;
	}

	/** Arms a random pocket. */
	public final void scramble()
	{
		// When nextRandom(6) gives 0..5, the armed number is 21..26.
		arm(BallGeometry.numberAt(DigitRenderer.nextRandom(6)));
	}

	public final void reset()
	{
		this.number = -1;
		this.active = false;
	}

	public final void update(float delta)
	{
		this.time += delta;
	}

	/** Draws the pulsing marker on the armed pocket. */
	public final void draw()
	{
		if (!this.active)
			return;
		b pos = BallGeometry.locate(this.number);
		b screen = this.game.table.toScreen(pos.a, pos.b);
		int[] frames = SpriteTables.numberFrames;
		// E.g. 0.35 s gives frame index 3 modulo the table's length, so the marker loops through
		// its frames.
		DigitRenderer.drawSprite(frames[(int) (this.time * 10.0F) % frames.length], screen.a, screen.b, 0);
	}
}
