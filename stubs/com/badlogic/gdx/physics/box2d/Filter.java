// Stand-in for libGDX's Box2D binding (see World): collision category, mask and group.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 1;
    public short maskBits = -1;
    public short groupIndex = 0;
}
