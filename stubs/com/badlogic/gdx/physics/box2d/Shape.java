// Stand-in for libGDX's Box2D binding (see World): a JBox2D shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    abstract org.jbox2d.collision.shapes.Shape shape();

    /** Called once the fixtures are made; JBox2D fixtures keep their own copy, so nothing is freed here. */
    public void dispose() {
    }
}
