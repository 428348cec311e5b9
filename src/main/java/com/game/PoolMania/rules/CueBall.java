/*
 * Each cue ball owns a static circle body that attach makes and keeps out of play until prepare
 * activates it; reset deactivates it again, so the body is reused rather than rebuilt. update
 * copies the body's position into table coordinates and, through the table's toScreen, into screen
 * coordinates, which draw uses. hit adds to the hit count on the game's table.
 */
package com.game.PoolMania.rules;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.PoolMania.physics.BodyData;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;

/**
 * A fixed cue ball on the table. Numbered balls bounce off it, and each strike counts a hit.
 * Its category 4 keeps the white ball from meeting it.
 */
public final class CueBall extends BodyData
{
	public final GameScreen game;
	public Body body;
	public float x, y, screenX, screenY;
	private boolean inPlay;

	public CueBall(GameScreen game)
	{
		this.game = game;
		// Kind 16 is what isCue and BallType test for in contacts.
		this.kind = 16;
	}

	public static boolean isCue(int kind)
	{
		return kind == 16;
	}

	/** Makes the body, out of play. */
	public final void attach(World world)
	{
		this.body = world.createBody(new BodyDef());
		CircleShape shape = new CircleShape();
		shape.setRadius(0.30725F);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		// Restitution 0.9 gives back most of a numbered ball's speed on a bounce.
		fd.restitution = 0.9F;
		fd.filter.categoryBits = 4;
		this.body.createFixture(fd).setUserData(this);
		shape.dispose();
		// An inactive body takes no part in contacts until prepare runs.
		this.body.setActive(false);
	}

	/** Puts the ball in play. */
	public final void prepare()
	{
		this.inPlay = true;
		this.body.setActive(true);
	}

	/**
	 * Reports inPlay, true from prepare until reset; the static body itself never moves on its
	 * own.
	 */
	public final boolean isMoving()
	{
		return this.inPlay;
	}

	/** Follows the body, on the table and on the screen. */
	public final void update(float delta)
	{
		// Reads body, so attach must have run first; draw uses the screen position worked out
		// here.
		this.x = this.body.getPosition().a;
		this.y = this.body.getPosition().b;
		com.rabbit.gbd.math.b screen = this.game.table.toScreen(this.x, this.y);
		this.screenX = screen.a;
		this.screenY = screen.b;
	}

	/** Draws the ball. */
	public final void draw()
	{
		DigitRenderer.drawSprite(415, this.screenX, this.screenY, 0);
	}

	/** A numbered ball struck it. */
	public final void hit()
	{
		this.game.table.hits++;
	}

	/** Takes the ball out of play. */
	public final void reset()
	{
		this.inPlay = false;
		this.body.setActive(false);
	}
}
