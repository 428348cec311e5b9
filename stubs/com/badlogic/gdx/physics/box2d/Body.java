// Stand-in for libGDX's Box2D binding (see World): a JBox2D body, vectors as the engine's math.b.
package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.b;
import org.jbox2d.common.Vec2;

public class Body {
    final org.jbox2d.dynamics.Body body;

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = def.shape.shape();
        d.density = def.density;
        d.restitution = def.restitution;
        d.friction = def.friction;
        d.isSensor = def.isSensor;
        d.filter.categoryBits = def.filter.categoryBits & 0xFFFF;
        d.filter.maskBits = def.filter.maskBits & 0xFFFF;
        d.filter.groupIndex = def.filter.groupIndex;
        Fixture fixture = new Fixture();
        d.userData = fixture;
        body.createFixture(d);
        return fixture;
    }

    public void setUserData(Object data) {
        body.setUserData(data);
    }

    public void setTransform(float x, float y, float angle) {
        body.setTransform(new Vec2(x, y), angle);
    }

    /**
     * Gives a new vector on every call, unlike libGDX, which hands back one reused Vector2 that
     * later calls overwrite.
     */
    public b getPosition() {
        return new b(body.getPosition().x, body.getPosition().y);
    }

    public float getAngle() {
        return body.getAngle();
    }

    /**
     * Also a new vector on each call, where libGDX reuses one Vector2 for the velocity.
     */
    public b getLinearVelocity() {
        return new b(body.getLinearVelocity().x, body.getLinearVelocity().y);
    }

    public void setLinearVelocity(float vx, float vy) {
        body.setLinearVelocity(new Vec2(vx, vy));
    }

    public float getAngularVelocity() {
        return body.getAngularVelocity();
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public boolean isAwake() {
        return body.isAwake();
    }

    public void setAwake(boolean awake) {
        body.setAwake(awake);
    }

    public boolean isActive() {
        return body.isActive();
    }

    public void setActive(boolean active) {
        body.setActive(active);
    }

    public void setLinearDamping(float damping) {
        body.setLinearDamping(damping);
    }

    public void setAngularDamping(float damping) {
        body.setAngularDamping(damping);
    }

    public void setFixedRotation(boolean fixed) {
        body.setFixedRotation(fixed);
    }
}
