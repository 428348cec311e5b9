package com.game.PoolMania.rules;

import com.badlogic.gdx.physics.box2d.Contact;
import com.game.PoolMania.physics.Ball;
import com.game.PoolMania.physics.BallGeometry;
import com.game.PoolMania.physics.BodyData;
import com.game.PoolMania.physics.IntroScene;
import com.game.PoolMania.scene.DigitRenderer;
import com.game.PoolMania.scene.GameScreen;

/**
 * Round logic hub: manages up to three cue balls, six slots, six targets
 * and the pocket, and tracks foul and bonus-pocketed flags.
 */
public final class GameLogic
{
	private GameScreen game;
	private CueBall[] cueBalls;
	private int cueCount;
	final Slot[] slots;
	final Target[] targets;
	public final Pocket pocket;
	public boolean foul;
	public boolean bonusPocketed;

	public GameLogic(GameScreen game)
	{
		this.game = game;
		this.cueBalls = new CueBall[3];
		for (int i = 0; i < 3; i++)
			this.cueBalls[i] = new CueBall(this.game);
		this.cueCount = 0;
		this.slots = new Slot[6];
		for (int i = 0; i < 6; i++)
			this.slots[i] = new Slot(this.game);
		this.targets = new Target[6];
		for (int i = 0; i < 6; i++)
			this.targets[i] = new Target(this.game);
		this.pocket = new Pocket(this.game);
	}

	// Activates the slot for state index 2..7 in state 3.

	private void spawnSlot(int stateIndex, boolean recycle)
	{
		// States 2..7 map to slots 0..5.
		int idx = stateIndex - 2;
		this.slots[idx].activate(true);
		this.slots[idx].setState(3);
		this.slots[idx].instant = recycle;
	}

	// Puts the target for state index 8..13 into state 0.

	private void spawnTarget(int stateIndex, boolean recycle)
	{
		// States 8..13 map to targets 0..5.
		int idx = stateIndex - 8;
		this.targets[idx].setState(0);
		this.targets[idx].instant = recycle;
	}

	// Starting after the given index, finds the next index whose slot and
	// target are both not ready; -1 if none.

	private int findFreeSlot(int seed)
	{
		int step = 0;
		// A negative seed counts as 0, and larger seeds wrap.
		int col = seed < 0 ? 0 : seed;
		if (col >= 6)
			col = col % 6;
		while (step < 6)
		{
			// Incrementing before the test checks the seed index last. For example, seed 4 tries
			// 5, 0, 1, 2, 3, 4.
			col++;
			if (col >= 6)
				col -= 6;
			if (!this.slots[col].ready && !this.targets[col].ready)
				return col;
			step++;
		}
		return -1;
	}

	// Resets all slots and gives each target its ball number.

	public final void initSlots()
	{
		for (int i = 0; i < 6; i++)
		{
			this.slots[i].reset();
			this.targets[i].setNumber(BallGeometry.numberAt(i));
		}
	}

	// Per-frame update of moving cue balls, slots, targets and the pocket.

	public final void update(float delta)
	{
		for (int i = 0; i < this.cueCount; i++)
			if (this.cueBalls[i].isMoving())
				this.cueBalls[i].update(delta);
		for (int i = 0; i < 6; i++)
			this.slots[i].update(delta);
		for (int i = 0; i < 6; i++)
			this.targets[i].update(delta);
		this.pocket.update(delta);
	}

	// Attaches the cue balls to the physics world and applies the slot layout.

	public final void applyLayout(IntroScene physics)
	{
		for (int i = 0; i < 3; i++)
			this.cueBalls[i].attach(physics.world);
		for (int i = 0; i < 6; i++)
			this.slots[i].setLayout(this.game.intro.table.slotLayout[i]);
	}

	// Called when a ball is pocketed: a ready target not in state 1 marks a foul;
	// the armed pocket's number fires the pocket.

	public final void onPocket(int number)
	{
		int idx = BallGeometry.targetIndex(number);
		if (this.targets[idx].ready && this.targets[idx].state != 1)
		{
			this.foul = true;
			this.game.table.pocketFx.play(number, 0.0F);
		}
		// The same number can both mark a foul and fire the pocket.
		if (number == this.pocket.number && this.pocket.active)
		{
			this.pocket.fire();
			this.bonusPocketed = true;
			this.game.table.pocketFx.play(number);
		}
	}

	// State 1 places a new cue ball at the position (up to three);
	// 2..7 activate a slot, 8..13 a target.

	public final void spawn(int stateIndex, float cx, float cy, boolean instant)
	{
		switch (stateIndex)
		{
		case 1:
			// This keeps cueCount in 0..3, so at most three cue balls are placed and extra state-1
			// spawns are ignored.
			if (this.cueCount < 0)
				this.cueCount = 0;
			if (this.cueCount < 3)
			{
				this.cueBalls[this.cueCount].prepare();
				CueBall ball = this.cueBalls[this.cueCount];
				ball.x = cx;
				ball.y = cy;
				com.rabbit.gbd.math.b screen = ball.game.table.toScreen(ball.x, ball.y);
				ball.screenX = screen.a;
				ball.screenY = screen.b;
				// The body goes to the same x and y that the screen point was taken from.
				ball.body.setTransform(ball.x, ball.y, 0.0F);
				this.cueCount++;
				if (this.cueCount >= 3)
					this.cueCount = 3;
			}
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			this.spawnSlot(stateIndex, instant);
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			this.spawnTarget(stateIndex, instant);
		}
	}

	// Contact between a cue ball and a numbered ball marks that cue ball as hit.

	public final void onContact(Contact contact)
	{
		// Until a cue ball is placed, contacts are ignored.
		if (this.cueCount <= 0)
			return;
		// Every fixture must carry BodyData user data. Any other object fails the cast, and null
		// fails when kind is read.
		BodyData dataA = (BodyData) contact.getFixtureA().getUserData();
		BodyData dataB = (BodyData) contact.getFixtureB().getUserData();
		BodyData cue = null;
		boolean found = false;
		if (CueBall.isCue(dataA.kind))
		{
			if (Ball.isValidBall(dataB.kind))
			{
				cue = dataA;
				found = true;
			}
		}
		else if (CueBall.isCue(dataB.kind))
			if (Ball.isValidBall(dataA.kind))
			{
				cue = dataB;
				found = true;
			}
		if (found)
		{
			// The match is by identity against placed cue balls only, so cue balls beyond cueCount
			// are never marked hit.
			for (int i = 0; i < this.cueCount; i++)
				if (cue == this.cueBalls[i])
					this.cueBalls[i].hit();
		}
	}

	// Clears flags and resets all cue balls, slots, targets and the pocket.

	public final void clearRound()
	{
		this.foul = false;
		this.bonusPocketed = false;
		for (int i = 0; i < 3; i++)
			this.cueBalls[i].reset();
		// All three cue balls are reset, not just the placed ones.
		this.cueCount = 0;
		for (int i = 0; i < 6; i++)
			this.slots[i].clear();
		for (int i = 0; i < 6; i++)
			this.targets[i].reset();
		this.pocket.reset();
		this.pocket.close();
	}

	// Arms the pocket with the given number.

	public final void armPocket(int number)
	{
		this.pocket.arm(number);
	}

	// Draws the cue balls in play, the slots, the targets and the armed pocket.

	public final void draw()
	{
		int i;

		for (i = 0; i < this.cueCount; i++)
			if (this.cueBalls[i].isMoving())
				this.cueBalls[i].draw();
		for (i = 0; i < 6; i++)
			this.slots[i].draw();
		for (i = 0; i < 6; i++)
			this.targets[i].draw();
		this.pocket.draw();
	}

	/**
	 * This clears the turn flags and closes the pocket. Unlike clearRound, it leaves cue balls,
	 * slots and targets as they are.
	 */
	public final void endTurn()
	{
		this.foul = false;
		this.bonusPocketed = false;
		this.pocket.close();
	}

	// Starting at a random index, moves each instant target in state 0 and each
	// instant slot in state 3 to a free index, then scrambles the pocket.

	public final void shuffleSlots()
	{
		int c;
		int alt;
		int i;

		// A random start plus wrap-around visits each index exactly once, in a rotating order.
		c = DigitRenderer.nextRandom(6);
		for (i = 0; i < 6; i++)
		{
			if (this.targets[c].instant && this.targets[c].state == 0)
			{
				// With no free index, the target stays in state 0 where it is.
				alt = this.findFreeSlot(DigitRenderer.nextRandom(6));
				if (alt >= 0)
				{
					this.targets[c].setState(1);
					this.spawnTarget(alt + 8, this.targets[c].instant);
					// This must follow spawnTarget, which sets state 0. The new target ends in
					// state 2 with the old instant flag.
					this.targets[alt].setState(2);
				}
			}
			if (this.slots[c].instant && this.slots[c].state == 3)
			{
				alt = this.findFreeSlot(DigitRenderer.nextRandom(6));
				if (alt >= 0)
				{
					this.slots[c].setState(2);
					this.spawnSlot(alt + 2, this.slots[c].instant);
					// Likewise, this follows spawnSlot's state 3, so the new slot ends active in
					// state 1.
					this.slots[alt].setState(1);
				}
			}
			if (++c >= 6)
				c -= 6;
		}
		this.pocket.scramble();
		// The turn flags end cleared, as in endTurn, but the pocket is scrambled rather than
		// closed.
		this.foul = false;
		this.bonusPocketed = false;
	}
}
