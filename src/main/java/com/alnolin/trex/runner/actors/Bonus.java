/*
 * Drives a heart pickup that, once spawned, slides in from the right and drifts left with a slight
 * vertical wobble, with a collision rectangle kept in step with it. Collecting it stops that
 * drift, stores one extra life and plays a blink-and-fly animation through scene2d actions. The
 * last step of that animation refreshes the HUD and hides the heart. Nothing is drawn unless
 * isSpawn is set, so spawn must run before the heart appears.
 */
package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.alnolin.trex.runner.screens.PlayScreen;

/** Bonus-position heart */
public class Bonus extends Actor {
    private static final float SIZE = 0.65f; // dimension factor for heart
    private static final float SPEED = 3f;  // left movement translation

    /**
     * Set by collect and cleared by spawn; while true, act skips the manual drift, so only the
     * queued actions move the heart.
     */
    private boolean added;
    private boolean isSpawn;
    private float time;
    private float yOffset;

    private PlayScreen screen;
    private TextureRegion textureRegion;
    private Rectangle bounds;

    public Bonus(PlayScreen screen){
        this.yOffset = 0;
        this.time = 0;

        this.screen = screen;

        textureRegion = screen.getAtlas().findRegion("heart");

        setColor(Color.WHITE);
        setSize(SIZE, SIZE);
        bounds = new Rectangle(getX(), getY(), getWidth(), getHeight());

    }

    public void spawn() {
        added = false;
        isSpawn = true;

        // Starts half its size beyond the right edge, so it slides in from off screen.
        setPosition(PlayScreen.VIEWPORT_WIDTH + SIZE / 2, PlayScreen.VIEWPORT_HEIGHT / 2 - .75f);
        setScale(1 /* restore scale x and y */);
        setColor(Color.WHITE /* restore color */);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // super.act runs first, so queued collect actions keep advancing even when the drift below
        // is skipped.
        if (added) return;

        if(isSpawn) {
            time += delta;
            // The offset is added on every frame rather than scaled by delta, and it peaks at 0.02
            // units when sin(time) is 1.
            yOffset = (float) Math.sin(time) / 50f;
            setX(getX() - delta * SPEED);
            setY(getY() + yOffset);
            setOrigin(getX() + SIZE / 2, getY() + SIZE / 2);
            bounds.setPosition(getX(), getY());

            // With SIZE 0.65 this trips once x reaches -0.65, when the right side of the heart has
            // passed the left edge.
            if (getX() <= -SIZE) isSpawn = false;
        }
    }

    public void collect() {
        added = true;
        screen.saveLivesToPrefs(screen.getLives() + 1);

        // Three blink rounds of 0.1 s out plus 0.1 s in take 0.6 s, then the heart flies for 0.5 s
        // to a point near the top left of the world.
        addAction(Actions.sequence(
                Actions.repeat(3, Actions.sequence(Actions.fadeOut(.1f), Actions.fadeIn(.1f))),
                Actions.parallel(
                        Actions.moveTo(.38f, screen.getViewport().getWorldHeight() - 2.35f,
                                .5f, Interpolation.exp5In)
                ),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends this action after one call, so the HUD refresh and
                        // the hide happen once, after the flight.
                        screen.updateLivesInHud();
                        isSpawn = false;
                        return true;
                    }
                }
        ));

        Gdx.input.vibrate(new long[]{0, 200, 0, 0}, -1);
        if (screen.isSoundsEnabled()) {
            screen.getAssets().bonusSound.play();
        }
    }

    public void restartGame() {
        isSpawn = false;
        // Dropping an unfinished collect sequence keeps its last step from later refreshing the
        // HUD or hiding a newly spawned heart.
        getActions().clear(); // stop all current actions
    }

    // Getter
    public boolean isSpawn() {
        return isSpawn;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (! isSpawn) return;
        batch.setColor(getColor());
        batch.draw(textureRegion,
                getX(),
                getY(),
                getOriginX(),
                getOriginY(),
                getWidth(),
                getHeight(),
                getScaleX(),
                getScaleY(),
                getRotation());
    }
}
