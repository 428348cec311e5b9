// Stand-in for libGDX's Box2D binding (see World): told when two fixtures begin to touch.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact contact);
}
