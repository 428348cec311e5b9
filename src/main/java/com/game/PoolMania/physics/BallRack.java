package com.game.PoolMania.physics;

import com.game.PoolMania.scene.SpriteTables;

/**
 * Object bank for all 15 numbered balls on the table.
 *
 * Holds the physics objects and runs the per-frame check that handles
 * balls dropping into a pocket.
 */
public final class BallRack
{
	public Ball[] balls;
	public int activeCount;
	private IntroScene table;

	/**
	 * Creates every ball object up front.
	 * activeCount starts at 0; rack() sets it to 15.
	 */
	BallRack(IntroScene table)
	{
		// The ball objects live as long as the rack. rack() gives them bodies, and the other
		// methods touch only the first activeCount entries.
		this.balls = new Ball[15];
		this.table = table;
		for (int i = 0; i < 15; i++)
			this.balls[i] = new Ball(this.table);
		this.activeCount = 0;
	}

	/** Spacing between successive row centres along X. */
	private static float rowGap = (float)(0.6145F * Math.sin(Math.PI / 3));

	/**
	 * Ball numbers laid into the triangle, front apex first.
	 * The 8 sits in the centre of the third row (index 4).
	 */
	public static final int[] rackOrder = {
		1, 9, 2, 3, 8, 10, 11, 4, 12, 5, 6, 13, 7, 14, 15
	};

	/**
	 * Places all 15 balls into the triangle formation.
	 * The apex sits at (x=11.298421f, y=4.524955f); each successive row is shifted rowGap along X
	 * and spread along Y in steps of 0.6145f.
	 * activeCount is set to 15 so updateBalls() and reset() iterate the full set.
	 */
	final void rack()
	{
		float xCol = 11.298421F;
		int idx = 0;
		// Five rows of 1 to 5 balls use all 15 entries of balls and rackOrder, so idx ends at 15.
		for (int row = 0; row < 5; row++)
		{
			// Each row starts half a spacing lower, which keeps it centred on y=4.524955. For
			// example, row 2 holds y 3.910455, 4.524955 and 5.139455.
			float yRow = 4.524955F - row * 0.30725F;
			for (int colCount = 0; colCount <= row; colCount++)
			{
				this.balls[idx].create(this.table.world, rackOrder[idx], xCol, yRow);
				yRow += 0.6145F;
				idx++;
			}
			// rowGap is 0.6145 * sin 60°, about 0.532, so rows of touching balls nest as an
			// equilateral triangle.
			xCol += rowGap;
		}
		this.activeCount = 15;
	}

	/**
	 * Gives each racked ball the number i + 1, deactivates it and marks the rack as empty.
	 */
	public final void reset()
	{
		// Before rack(), activeCount is 0, so this loop does nothing.
		for (int i = 0; i < this.activeCount; i++)
			this.balls[i].setNumber(i + 1);
		this.activeCount = 0;
	}

	/**
	 * Polled every physics frame: stops slow balls, nudges balls in a pocket zone,
	 * and for a pending pocket shows it, plays the effect and deactivates the body.
	 */
	final void updateBalls()
	{
		for (int i = 0; i < this.activeCount; i++)
		{
			if (this.balls[i].body.isActive())
			{
				this.balls[i].stopIfSlow();
				if (this.balls[i].inPocketZone())
					this.balls[i].nudge(this.balls[i].state);
				if (this.balls[i].pendingPocket)
				{
					this.balls[i].pendingPocket = false;
					this.table.game.overlay.showPocket(this.balls[i]);
					// pocketNumber must be read here, before setNumber zeroes it.
					com.rabbit.gbd.math.b uv = BallGeometry.locate(this.balls[i].pocketNumber);
					com.rabbit.gbd.math.b snap = this.table.game.table.toScreen(uv.a, uv.b);
					this.table.game.table.effects.add(SpriteTables.dropFrames, snap.a, snap.b, 55.0F, 18, 3);
					this.balls[i].setNumber(this.balls[i].kind);
					this.balls[i].body.setActive(false);
					// This must follow setNumber, which clears pocketed. The body is now inactive,
					// so later frames skip this ball.
					this.balls[i].pocketed = true;
				}
			}
		}
	}

	/** Returns true only when every racked ball has been pocketed. */
	public final boolean allPocketed()
	{
		// With activeCount 0 there is nothing to check, so this returns true.
		for (int i = 0; i < this.activeCount; i++)
			if (!this.balls[i].pocketed)
				return false;
		return true;
	}
}
