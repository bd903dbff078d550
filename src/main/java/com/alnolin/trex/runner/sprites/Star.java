/*
 * A twinkling star that is itself a looping animation with 0.45-second frames. It carries its own
 * clock, position and fixed 0.20 width. The caller advances the clock with setStateTime, reads it
 * back through getStateTime to pick the frame, and places the star with the position and size
 * getters.
 */
package com.alnolin.trex.runner.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Star extends Animation<TextureAtlas.AtlasRegion> {

    private static final float FRAME_DURATION = 0.45f;

    private float stateTime;
    private Vector2 position;
    private float width;
    private float height;

    public Star(Array<TextureAtlas.AtlasRegion> regions, float x, float y) {
        super(FRAME_DURATION, regions, Animation.PlayMode.LOOP);

        // A random start offset in [0, 1) keeps stars from twinkling in unison.
        stateTime = new Random().nextFloat();
        position = new Vector2(x, y);
        width = 0.20f;
        // Height is the fixed 0.20 width times the first frame's height-to-width ratio: a 6x12
        // region gives 0.40.
        height = ((float) regions.get(0).getRegionHeight() / regions.get(0).getRegionWidth()) * width;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setStateTime(float delta) {
        stateTime += delta;
    }

    public float getStateTime() {
        return stateTime;
    }

    public void setPosition(float x, float y) {
        // A new vector is created here rather than the current one being changed, so a vector
        // obtained earlier from getPosition keeps its old values.
        position = new Vector2(x, y);
    }

    public Vector2 getPosition() {
        return position;
    }
}
