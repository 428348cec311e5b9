// Stand-in for libGDX's Box2D binding (see World): what a new fixture is made of.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float density;
    public float restitution;
    /**
     * Starts at 0 here, where libGDX's FixtureDef starts friction at 0.2.
     */
    public float friction;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
