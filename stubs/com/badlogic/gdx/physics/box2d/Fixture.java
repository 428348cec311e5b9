// Stand-in for libGDX's Box2D binding (see World): a fixture with the game's user data.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private Object userData;

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }
}
