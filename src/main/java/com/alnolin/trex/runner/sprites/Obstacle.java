/*
 * A ground obstacle that is either a static cactus region or a looping animated drake, depending
 * on the constructor used. Both kinds start at x = 1.5 × PlayScreen.VIEWPORT_WIDTH. Each has a
 * collision rectangle 80% of its drawn size, centred horizontally and sharing the obstacle's
 * bottom edge. The caller moves it each frame through setPosition, which also moves the rectangle,
 * and advances the drake's animation clock through setStateTime.
 */
package com.alnolin.trex.runner.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.alnolin.trex.runner.screens.PlayScreen;

import java.util.Random;

public class Obstacle {

    private static final float CACTUS_SIZE_RATIO = 80f;
    private static final float DRAKE_SIZE_RATIO = 70f;
    private static final float FRAME_DURATION = 0.3f;

    private TextureRegion region;
    private Vector2 position;
    private float width;
    private float height;
    private float xOffset;
    private Rectangle bounds;
    private float stateTime;
    private Animation<TextureAtlas.AtlasRegion> animation;
    private boolean fasterThanGround;

    public Obstacle(Array<TextureAtlas.AtlasRegion> regions, float y) {
        animation = new Animation<>(FRAME_DURATION, regions, Animation.PlayMode.LOOP);
        // A random start time in [0, 1) makes each drake begin at a different point in its flap
        // cycle.
        stateTime = new Random().nextFloat();

        width = regions.get(0).getRegionWidth() / DRAKE_SIZE_RATIO;
        height = regions.get(0).getRegionHeight() / DRAKE_SIZE_RATIO;

        position = new Vector2(PlayScreen.VIEWPORT_WIDTH * 1.5f, y);
        // This centres the narrower hitbox. A width of 2 gives an offset of 0.2 and a box 1.6
        // wide.
        xOffset = width * (1 - 0.8f) / 2;
        bounds = new Rectangle(position.x + xOffset, position.y, width * 0.8f, height * 0.8f);
        fasterThanGround = new Random().nextBoolean();
    }

    public Obstacle(TextureRegion region, float y) {
        this.region = region;
        // -1 marks a static cactus, so setStateTime leaves its clock untouched.
        stateTime = -1;
        width = region.getRegionWidth() / CACTUS_SIZE_RATIO;
        height = region.getRegionHeight() / CACTUS_SIZE_RATIO;

        position = new Vector2(PlayScreen.VIEWPORT_WIDTH * 1.5f, y);
        xOffset = width * (1 - 0.8f) / 2;
        bounds = new Rectangle(position.x + xOffset, position.y, width * 0.8f, height * 0.8f);
    }

    public void draw(Batch batch) {
        if (animation == null) {
            // With no animation, the single cactus region is drawn.
            batch.draw(region, position.x, position.y, width, height);
        } else {
            batch.draw(animation.getKeyFrame(stateTime), position.x, position.y, width, height);
        }
    }

    public void setStateTime(float delta) {
        if (stateTime == -1) {
            return;
        }
        stateTime += delta;
    }

    public void setPosition(float x, float y) {
        if (animation == null) {
            position.x = x;
        } else {
            // A drake is placed 0.015 units left or right of the given x, using the random flag
            // fixed at construction. It therefore drifts slightly faster or slower than the
            // ground.
            if (fasterThanGround) {
                position.x = x - (0.015f);
            } else {
                position.x = x + (0.015f);
            }
        }

        position.y = y;
        // The hitbox is kept in step with the drawn position, offset by the same centring margin.
        bounds.setPosition(position.x + xOffset, position.y);
    }

    /**
     * This returns the internal vector itself. Changing it moves the drawn position but not the
     * bounds.
     */
    public Vector2 getPosition() {
        return position;
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
