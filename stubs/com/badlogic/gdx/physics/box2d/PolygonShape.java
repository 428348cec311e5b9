// Stand-in for libGDX's Box2D binding (see World): a box round the body's origin.
package com.badlogic.gdx.physics.box2d;

public class PolygonShape extends Shape {
    private final org.jbox2d.collision.shapes.PolygonShape polygon = new org.jbox2d.collision.shapes.PolygonShape();

    public void setAsBox(float halfWidth, float halfHeight) {
        polygon.setAsBox(halfWidth, halfHeight);
    }

    org.jbox2d.collision.shapes.Shape shape() {
        return polygon;
    }
}
