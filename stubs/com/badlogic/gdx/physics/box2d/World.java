// Stand-in for libGDX's Box2D binding: the members the game calls, handed on to JBox2D.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class World {
    final org.jbox2d.dynamics.World world;

    public World(com.rabbit.gbd.math.b gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.a, gravity.b));
        world.setAllowSleep(doSleep);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
        return new Body(world.createBody(d));
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public void setContactListener(final ContactListener listener) {
        // Makes a new Contact for each begin contact, where libGDX reuses one; end, preSolve and
        // postSolve never reach the game, unlike libGDX.
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
                listener.beginContact(new Contact(c));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact c) {}

            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {}

            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {}
        });
    }
}
