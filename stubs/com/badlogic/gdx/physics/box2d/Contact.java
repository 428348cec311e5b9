// Stand-in for libGDX's Box2D binding (see World): the two fixtures of a JBox2D contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact contact;

    Contact(org.jbox2d.dynamics.contacts.Contact contact) {
        this.contact = contact;
    }

    public Fixture getFixtureA() {
        return (Fixture) contact.getFixtureA().getUserData();
    }

    public Fixture getFixtureB() {
        return (Fixture) contact.getFixtureB().getUserData();
    }
}
