/*
 * A gate owns one Box2D body over a pocket, which setLayout makes inactive and activate switches
 * on and off; while active it blocks the pocket. setState starts an arrival or leave, update
 * finishes it after MOVE_TIME, turning arriving into present and leaving into gone with the body
 * off, and draw fades the sprite over the same time.
 */
package com.game.PoolMania.rules;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.PoolMania.physics.BodyData;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;
import com.rabbit.gbd.math.b;

/**
 * A gate that closes one pocket: while present its body keeps the balls out.
 * States: 0 gone, 1 arriving, 2 leaving, 3 present.
 */
public final class Slot
{
	/** Seconds an arrival or a leave takes. */
	static final float MOVE_TIME = 0.5F;

	public boolean ready;
	public boolean instant;
	public int state;
	private final GameScreen game;
	private Body body;
	private b screen;
	private float timer;

	public Slot(GameScreen game)
	{
		this.game = game;
	}

	/** Makes the gate's body over the pocket at pos, out of play. */
	public final void setLayout(b pos)
	{
		// game.intro must already exist, since the body goes into its world.
		this.body = this.game.intro.world.createBody(new BodyDef());
		this.body.setTransform(pos.a, pos.b, 0.0F);
		CircleShape shape = new CircleShape();
		// At radius 0.9 it covers the 0.45 pocket sensor that shares its centre.
		shape.setRadius(0.9F);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.restitution = 0.6F;
		BodyData data = new BodyData();
		data.kind = 27;
		this.body.createFixture(fd).setUserData(data);
		shape.dispose();
		this.body.setActive(false);
		// The screen spot is worked out once here, since the gate never moves.
		this.screen = this.game.table.toScreen(pos.a, pos.b);
	}

	public final void activate(boolean on)
	{
		this.ready = on;
		this.body.setActive(on);
	}

	public final void setState(int state)
	{
		this.state = state;
		// Resetting the timer gives each move its full MOVE_TIME.
		this.timer = 0.0F;
	}

	/** Finishes an arrival or a leave after MOVE_TIME. */
	public final void update(float delta)
	{
		if (this.state != 1 && this.state != 2)
			return;
		this.timer += delta;
		if (this.timer < MOVE_TIME)
			return;
		if (this.state == 2)
		{
			// Only a leave switches the body off; an arrival leaves ready and the body as activate
			// last set them.
			activate(false);
			this.state = 0;
		}
		else
			this.state = 3;
	}

	/** Draws the gate, fading while it arrives or leaves. */
	public final void draw()
	{
		if (!this.ready)
			return;
		// E.g. 0.25 s into an arrival or a leave gives 0.5; states 0 and 3 draw at 1.
		float alpha = this.state == 1 ? this.timer / MOVE_TIME : this.state == 2 ? 1.0F - this.timer / MOVE_TIME : 1.0F;
		DigitRenderer.drawSpriteFull(413, this.screen.a, this.screen.b, 0, alpha, 1.0F, 1.0F, 0.0F, false);
	}

	public final void reset()
	{
		// activate(false) also hides the gate, since draw needs ready.
		activate(false);
		this.state = 0;
		this.instant = false;
	}

	public final void clear()
	{
		reset();
	}
}
