// Stand-in for libGDX's Box2D binding (see World): a circle round the body's origin.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    private final org.jbox2d.collision.shapes.CircleShape circle = new org.jbox2d.collision.shapes.CircleShape();

    public void setRadius(float radius) {
        circle.m_radius = radius;
    }

    org.jbox2d.collision.shapes.Shape shape() {
        return circle;
    }
}
