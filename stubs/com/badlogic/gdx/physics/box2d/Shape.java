// Stand-in for libGDX's Box2D binding (see World): a JBox2D shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    abstract org.jbox2d.collision.shapes.Shape shape();

    /** Frees the shape once its fixtures are made; a JBox2D fixture keeps its own copy. */
    public void dispose() {
    }
}
