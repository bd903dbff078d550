/*
 * Extra-life pickup that enters at the right edge, drifts left with a small vertical bob, and is
 * collected on contact. activate resets it for a new pass. act moves it and its hitbox while it is
 * active and not collected, and switches it off once it passes x = -0.65. collect adds a life,
 * vibrates, plays a sound and queues a blink and fly-to-corner animation. That animation's last
 * step calls resetPlayer on the screen and deactivates the heart. deactivate stops it at once and
 * drops any queued actions.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import screen.GameScreen;

public class HeartActor extends Actor {
    private final GameScreen game;
    private final TextureRegion heartRegion;
    private boolean active;
    private boolean collected;
    private float bobOffset = 0;
    private float bobTime = 0;
    private final Rectangle hitbox;

    public HeartActor(GameScreen game) {
        this.game = game;
        this.heartRegion = game.getAtlas().findRegion("heart");

        this.setColor(Color.WHITE);
        this.setSize(0.65f, 0.65f);
        hitbox = new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    public void deactivate() {
        active = false;
        // Clearing the actions stops a running collect animation, so its last step, including
        // resetPlayer, never runs.
        getActions().clear();
    }

    @Override
    public void act(float delta) {
        // super.act keeps running queued actions after collection, which is what plays the collect
        // animation.
        super.act(delta);
        if (collected) return;
        if (active) {
            // drift to the left with a slight vertical bob
            bobTime += delta;
            // The sine keeps each frame's step within ±0.02, so y moves by adding small steps
            // rather than being set from a fixed baseline.
            bobOffset = (float) Math.sin(bobTime) / 50f;

            // Moves at 3 units per second; starting from worldWidth + 0.325 it needs about
            // (worldWidth + 0.975) / 3 seconds to reach -0.65.
            setX(getX() - delta * 3);
            setY(getY() + bobOffset);

            setOrigin(getX() + 0.325f, getY() + 0.325f);

            hitbox.setPosition(getX(), getY());

            // 0.65 is the heart's width, so this fires once the heart is fully past the left edge.
            if (getX() <= -0.65f) {
                active = false;
            }
        }
    }

    public void activate() {
        collected = false;
        active = true;

        // Starts 0.325 beyond the world's right edge and 0.75 below mid-height. Scale and colour
        // are reset in case a collect animation was cut short by deactivate.
        setPosition(GameScreen.worldWidth + 0.325f, (GameScreen.worldHeight / 2f) - 0.75f);
        setScale(1);

        this.setColor(Color.WHITE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (active) {
            batch.setColor(getColor());
            batch.draw(heartRegion, getX(), getY(),
                    getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    public void collect() {
        collected = true;

        // The life is added at once, before the animation plays.
        game.setLives(game.getLives() + 1);

        // blink, then move towards the top left corner
        addAction(Actions.sequence(
                Actions.repeat(3,
                        Actions.sequence(
                                Actions.fadeOut(0.1f),
                                Actions.fadeIn(0.1f)
                        )
                ),
                Actions.parallel(
                        Actions.moveTo(0.38f, game.getViewport().getWorldHeight() - 2.35f, 0.5f, Interpolation.exp5In)
                ),

                new Action() {
                    // Runs once after the move and returns true so the sequence ends.
                    @Override
                    public boolean act(float v) {
                        game.resetPlayer();
                        active = false;
                        return true;
                    }
                }
        ));
        Gdx.input.vibrate(200);
        if (game.isSoundEnabled()) game.getAssets().collectSound.play();
    }

    public Rectangle getHitbox() {
        return hitbox;
    }

    public boolean isActive() {
        return active;
    }
}
