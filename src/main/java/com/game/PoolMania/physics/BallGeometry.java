/*
 * Builds the table's static bodies in a given world: four box cushions just outside the edges and
 * six circular pocket sensors on the corners and long-side middles, each fixture tagged with a
 * BodyData kind. The static helpers map between pocket index and number, so index i is number 21 +
 * i and number n is index n - 21, and locate turns a number back into its position. slotLayout
 * keeps each pocket's spot for the gates.
 */
package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.rabbit.gbd.math.b;

/**
 * The table: a 16 x 9.05 playing area (the rack sits on its middle line) with four cushions and
 * six pockets, corners and middles of the long sides. Pocket i has the number 21 + i.
 */
public final class BallGeometry
{
	public static final float WIDTH = 16.0F;
	public static final float HEIGHT = 9.04991F;
	private static final float[][] POCKETS = {
		{0, 0}, {WIDTH / 2, 0}, {WIDTH, 0}, {0, HEIGHT}, {WIDTH / 2, HEIGHT}, {WIDTH, HEIGHT}
	};

	/** Where each pocket's gate stands. */
	public final b[] slotLayout = new b[6];

	/** Builds the cushions (kinds 17..20) and the pocket sensors in the world. */
	BallGeometry(World world)
	{
		// Rows are centre x, centre y, half width, half height; e.g. the left cushion centred at x
		// -0.5 with half width 0.5 spans -1..0, and half height HEIGHT / 2 + 1 makes it overhang
		// both ends by 1.
		float[][] cushions = {
			{-0.5F, HEIGHT / 2, 0.5F, HEIGHT / 2 + 1}, {WIDTH + 0.5F, HEIGHT / 2, 0.5F, HEIGHT / 2 + 1},
			{WIDTH / 2, -0.5F, WIDTH / 2 + 1, 0.5F}, {WIDTH / 2, HEIGHT + 0.5F, WIDTH / 2 + 1, 0.5F}
		};
		for (int i = 0; i < 4; i++)
		{
			PolygonShape box = new PolygonShape();
			box.setAsBox(cushions[i][2], cushions[i][3]);
			// Row order gives kinds 17 left, 18 right, 19 bottom, 20 top.
			add(world, box, 17 + i, cushions[i][0], cushions[i][1], false);
		}
		for (int i = 0; i < 6; i++)
		{
			CircleShape hole = new CircleShape();
			// Centred on the corner or edge point, so a ball reaches the pocket once it overlaps a
			// circle of radius 0.45 around that point.
			hole.setRadius(0.45F);
			add(world, hole, numberAt(i), POCKETS[i][0], POCKETS[i][1], true);
			slotLayout[i] = new b(POCKETS[i][0], POCKETS[i][1]);
		}
	}

	/** A static body of one fixture; pocket sensors take category 4, so only numbered balls meet them. */
	private static void add(World world, Shape shape, int kind, float x, float y, boolean sensor)
	{
		Body body = world.createBody(new BodyDef());
		body.setTransform(x, y, 0.0F);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.isSensor = sensor;
		if (sensor)
			fd.filter.categoryBits = 4;
		BodyData data = new BodyData();
		data.kind = kind;
		body.createFixture(fd).setUserData(data);
		// Box2D copies the shape into the fixture, so it can be disposed once createFixture has
		// run.
		shape.dispose();
	}

	/** The number of pocket i. */
	public static int numberAt(int i)
	{
		return 21 + i;
	}

	/** The index of the pocket with this number. */
	public static int targetIndex(int number)
	{
		// Only numbers 21..26 give a valid POCKETS index, so locate throws for any other number.
		return number - 21;
	}

	public static boolean isPocket(int kind)
	{
		// Matches exactly the numbers numberAt gives for indexes 0..5.
		return kind >= 21 && kind <= 26;
	}

	/** The pocket's position on the table. */
	public static b locate(int number)
	{
		// A new b on each call, so callers may change it freely.
		float[] p = POCKETS[targetIndex(number)];
		return new b(p[0], p[1]);
	}
}
