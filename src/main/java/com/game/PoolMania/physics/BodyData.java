/*
 * Holds only an int kind; CueBall extends it, and contact code casts each fixture's user data to
 * this type.
 */
package com.game.PoolMania.physics;

/**
 * User data of every fixture. Kinds: 0 the white ball, 1..15 numbered balls, 16 cue balls,
 * 17..20 cushions (left, right, bottom, top), 21..26 pocket sensors (the pocket number),
 * 27 gates.
 */
public class BodyData
{
	public int kind;
}
