package com.game.PoolMania.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

/**
 * A numbered ball backed by a Box2D body.
 *
 * Handles slow-down clamping, pocket-zone nudging and pocket registration.
 */
public final class Ball extends BodyData
{
	public Body body;
	int state;
	boolean pocketed;
	boolean pendingPocket;
	public int pocketNumber;
	private final IntroScene table;

	/**
	 * Binds the ball to the scene so pocketing can reach the rules.
	 */
	public Ball(IntroScene table)
	{
		this.table = table;
	}

	/** True for ball numbers 0 through 15. */
	public static final boolean isValidBall(int kind)
	{
		return kind >= 0 && kind <= 15;
	}

	/**
	 * Zeroes small linear or angular speeds independently, and puts the
	 * body to sleep once both are zero.
	 */
	final void stopIfSlow()
	{
		if (this.body.isAwake())
		{
			float lin = this.body.getLinearVelocity().b();
			float ang = this.body.getAngularVelocity();
			// Squaring compares magnitude, so 0.0625 means |ang| below 0.25.
			ang *= ang;
			if (lin != 0.0F && lin < 0.0225F)
				this.body.setLinearVelocity(0.0F, 0.0F);
			if (ang != 0.0F && ang < 0.0625F)
				this.body.setAngularVelocity(0.0F);
			// lin and ang were read before clamping, so a ball zeroed in this call only goes to
			// sleep on a later call.
			if (lin == 0.0F && ang == 0.0F)
				this.body.setAwake(false);
		}
	}

	/**
	 * Moves the ball to the given position at rest, clears its flags and activates the body.
	 */
	public final void place(float x, float y)
	{
		setPosition(x, y);
		// -1 lies outside 17..20, so no pocket-zone nudge happens until the state is set again.
		this.state = -1;
		this.pocketed = false;
		this.pendingPocket = false;
		setVelocity(0.0F, 0.0F);
		this.body.setAngularVelocity(0.0F);
		this.body.setActive(true);
	}

	/**
	 * Assigns a new number, clears all flags, stops the body and deactivates it.
	 */
	public final void setNumber(int num)
	{
		this.kind = num;
		this.state = -1;
		this.pocketed = false;
		this.pendingPocket = false;
		this.pocketNumber = 0;
		this.body.setAngularVelocity(0.0F);
		this.body.setLinearVelocity(0.0F, 0.0F);
		this.body.setAwake(false);
		this.body.setActive(false);
	}

	/**
	 * Creates the Box2D dynamic body with a circular fixture, collision filter
	 * and damping at the given position.
	 */
	public final void create(World world, int num, float posX, float posY)
	{
		this.kind = num;
		this.state = -1;
		this.pocketed = false;
		this.pendingPocket = false;
		this.pocketNumber = 0;

		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		this.body = world.createBody(bd);
		// The body and the fixture both carry this object, and GameLogic.onContact casts fixture
		// user data to BodyData.
		this.body.setUserData(this);
		this.body.setTransform(posX, posY, 0.0F);

		CircleShape shape = new CircleShape();
		// The radius is half the 0.6145 rack spacing, so racked balls start out touching.
		shape.setRadius(0.30725F);

		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 140.0F;
		fd.restitution = 0.95F;
		fd.friction = 0.3F;
		// In Box2D, fixtures sharing a positive group index always collide, so the masks below
		// only apply against fixtures outside group 1.
		fd.filter.groupIndex = 1;
		// Ball 0 takes category 2 and masks out bit 4 (-5). Numbered balls take category 4 and
		// mask out bit 2 (-3).
		if (num == 0)
		{
			fd.filter.categoryBits = 2;
			fd.filter.maskBits = -5;
		}
		else
		{
			fd.filter.categoryBits = 4;
			fd.filter.maskBits = -3;
		}

		this.body.createFixture(fd).setUserData(this);
		shape.dispose();

		// Damping makes the ball decelerate instead of rolling forever
		this.body.setLinearDamping(0.8F);
		this.body.setAngularDamping(0.9F);
		this.body.setFixedRotation(false);
	}

	/**
	 * Moves the body to the given position with zero angle.
	 */
	public final void setPosition(float px, float py)
	{
		this.body.setTransform(px, py, 0.0F);
	}

	/**
	 * Flags the ball for deferred deactivation, records the pocket number
	 * and reports it to the rules.
	 */
	final void pocket(int num)
	{
		// The body is left unchanged here. BallRack.updateBalls sees the flag on its next pass and
		// deactivates the body.
		this.pendingPocket = true;
		this.pocketNumber = num;
		this.table.rules.onPocket(num);
	}

	/**
	 * True while the state holds one of the wall codes 17 to 20.
	 */
	final boolean inPocketZone()
	{
		// This range matches the four cases handled by nudge.
		return this.state >= 17 && this.state <= 20;
	}

	/** Sets the linear velocity of the body. */
	public final void setVelocity(float vx, float vy)
	{
		this.body.setLinearVelocity(vx, vy);
	}

	/**
	 * Shifts the ball slightly away from the given wall and adds a small
	 * velocity in that direction, then clears the state.
	 */
	final void nudge(int wall)
	{
		com.rabbit.gbd.math.b pos = this.body.getPosition();
		com.rabbit.gbd.math.b vel = this.body.getLinearVelocity();
		switch (wall)
		{
		// Cases 17 and 18 push along +x and -x, and 19 and 20 along +y and -y. Each moves the
		// position by 0.027931819 and the velocity by 0.15, keeping the angle.
		case 17:
			this.body.setTransform(pos.a + 0.027931819F, pos.b, this.body.getAngle());
			this.body.setLinearVelocity(vel.a + 0.15F, vel.b);
			break;
		case 18:
			this.body.setTransform(pos.a - 0.027931819F, pos.b, this.body.getAngle());
			this.body.setLinearVelocity(vel.a - 0.15F, vel.b);
			break;
		case 19:
			this.body.setTransform(pos.a, pos.b + 0.027931819F, this.body.getAngle());
			this.body.setLinearVelocity(vel.a, vel.b + 0.15F);
			break;
		case 20:
			this.body.setTransform(pos.a, pos.b - 0.027931819F, this.body.getAngle());
			this.body.setLinearVelocity(vel.a, vel.b - 0.15F);
			break;
		}
		// Clearing the state means each state value causes a single nudge. Any other value leaves
		// the ball unmoved.
		this.state = -1;
	}
}
