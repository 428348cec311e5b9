/*
 * Forwards to CueBall so physics code can test a fixture's kind for a cue ball by its kind alone.
 */
package com.game.PoolMania.physics;

import com.game.PoolMania.rules.CueBall;

/**
 * Tests on fixture kinds.
 */
public final class BallType
{
	public static boolean isCueBall(int kind)
	{
		return CueBall.isCue(kind);
	}
}
