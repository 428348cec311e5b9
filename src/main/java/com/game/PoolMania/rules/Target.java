/*
 * A marker draws only while ready, and setState(0) is what sets ready. update ends a leave through
 * reset and turns an arrival into present, using Slot's MOVE_TIME. Its state numbers differ from
 * Slot's: here 1 is leaving and 2 arriving. It has no body and finds its screen spot from the
 * pocket number at every draw.
 */
package com.game.PoolMania.rules;

import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;
import com.rabbit.gbd.math.b;

/**
 * A foul marker on one pocket: a ball pocketed there is a foul.
 * States: -1 gone, 0 present, 1 leaving, 2 arriving.
 */
public final class Target
{
	public boolean ready;
	public boolean instant;
	public int state = -1;
	private final GameScreen game;
	private int number;
	private float timer;

	public Target(GameScreen game)
	{
		this.game = game;
	}

	/** The pocket number it marks. */
	public final void setNumber(int number)
	{
		this.number = number;
	}

	public final void setState(int state)
	{
		this.state = state;
		this.timer = 0.0F;
		// An arrival (2) does not set ready, so it is drawn only if ready was already set.
		if (state == 0)
			this.ready = true;
	}

	/** Finishes a leave or an arrival after Slot.MOVE_TIME. */
	public final void update(float delta)
	{
		if (this.state != 1 && this.state != 2)
			return;
		this.timer += delta;
		if (this.timer < Slot.MOVE_TIME)
			return;
		// A finished leave goes through reset, clearing ready and instant too.
		if (this.state == 1)
			reset();
		else
			this.state = 0;
	}

	/** Draws the marker, fading while it arrives or leaves. */
	public final void draw()
	{
		if (!this.ready)
			return;
		// setNumber must have given 21..26, or locate throws.
		b pos = BallGeometry.locate(this.number);
		b screen = this.game.table.toScreen(pos.a, pos.b);
		float alpha = this.state == 2 ? this.timer / Slot.MOVE_TIME : this.state == 1 ? 1.0F - this.timer / Slot.MOVE_TIME : 1.0F;
		DigitRenderer.drawSpriteFull(414, screen.a, screen.b, 0, alpha, 1.0F, 1.0F, 0.0F, false);
	}

	public final void reset()
	{
		this.ready = false;
		this.state = -1;
		this.instant = false;
	}
}
