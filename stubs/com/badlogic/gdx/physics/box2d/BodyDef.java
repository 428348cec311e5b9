// Stand-in for libGDX's Box2D binding (see World): the kind of a new body.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
    public enum BodyType { StaticBody, KinematicBody, DynamicBody }

    public BodyType type = BodyType.StaticBody;
}
