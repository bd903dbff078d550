package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import core.Platform;

import math.Easing;
import math.HitBox;

import screen.GameScreen;

/**
 * Heart pickup that drifts in from the right edge. Only an active heart moves and draws, and a
 * collected heart stops drifting while its collect actions run.
 */
public class HeartActor extends Actor {
    private final GameScreen game;
    private final TextureRegion heartRegion;
    private boolean active;
    private boolean collected;
    private float bobOffset = 0;
    private float bobTime = 0;
    private final HitBox hitbox;

    public HeartActor(GameScreen game) {
        this.game = game;
        this.heartRegion = game.getAtlas().g("heart");

        this.v(Color.e);
        this.j1(0.65f, 0.65f);
        hitbox = new HitBox(w0(), y0(), v0(), i0());
    }

    public void deactivate() {
        active = false;
        g0().clear();
    }

    @Override
    public void B(float delta) {
        super.B(delta);
        // Once collected, skip the drift so it does not move the heart while the queued
        // blink-and-move sequence runs.
        if (collected) return;
        if (active) {
            // drift to the left with a slight vertical bob
            bobTime += delta;
            // sin stays within -1..1, so the per-frame bob added below stays within ±0.02.
            bobOffset = (float) Math.sin(bobTime) / 50f;

            // Drifts left by 3 units per second of delta.
            o1(w0() - delta * 3);
            p1(y0() + bobOffset);

            // 0.325 is half of the 0.65 set in the constructor.
            c1(w0() + 0.325f, y0() + 0.325f);

            hitbox.f(w0(), y0());

            // Going past -0.65 ends the heart without collecting it or granting a life.
            if (w0() <= -0.65f) {
                active = false;
            }
        }
    }

    /**
     * Clears collected so act resumes drifting. The heart spawns 0.325 past the right world edge,
     * 0.75 below the vertical centre.
     */
    public void activate() {
        collected = false;
        active = true;

        e1(GameScreen.worldWidth + 0.325f, (GameScreen.worldHeight / 2f) - 0.75f);
        h1(1);

        this.v(Color.e);
    }

    @Override
    public void c0(Batch batch, float parentAlpha) {
        if (active) {
            batch.v(R());
            batch.H(heartRegion, w0(), y0(),
                    l0(), m0(), v0(), i0(), q0(), r0(), p0());
        }
    }

    public void collect() {
        collected = true;

        // The life is granted at once, before the animation plays.
        game.setLives(game.getLives() + 1);

        // blink, then move towards the top left corner
        E(Actions.p(
                Actions.m(3,
                        Actions.o(
                                Actions.f(0.1f),
                                Actions.d(0.1f)
                        )
                ),
                Actions.i(
                        Actions.h(0.38f, game.getViewport().h() - 2.35f, 0.5f, Easing.E)
                ),

                new Action() {
                    @Override
                    public boolean b(float v) {
                        // Runs after the blink and move finish. Returning true completes the
                        // action after a single call.
                        game.resetPlayer();
                        active = false;
                        return true;
                    }
                }
        ));
        Platform.haptics.vibrate(200);
        if (game.isSoundEnabled()) game.getAssets().collectSound.D();
    }

    public HitBox getHitbox() {
        return hitbox;
    }

    public boolean isActive() {
        return active;
    }
}
