package app.scene;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;

import math.HitBox;
import math.Vector2Value;

import physics.FixtureDef;

import screen.GameScreen;

/**
 * Player dinosaur driven by a dynamic Box2D body. Sprite and hitbox positions are read from the
 * body every frame.
 */
public class DinoActor extends Actor {
    private TextureRegion jumpRegion, crashRegion;
    private Animation runAnimation;
    private Animation duckAnimation;
    private float stateTime;
    private boolean crashed;
    private boolean jumping;
    private boolean ducking;
    private float height;
    private float width;
    private float duckHeight;
    private float duckWidth;
    private Body body;
    private float scale;
    private final GameScreen game;
    private final HitBox hitbox;
    private float hitboxOffsetX;
    private float duckHitboxOffsetX;

    public DinoActor(GameScreen game, float yBase) {
        this.game = game;

        final TextureAtlas atlas = game.getAtlas();
        jumpRegion = atlas.g("dino_jump");
        crashRegion = atlas.g("dino_crash");
        runAnimation = new Animation<TextureRegion>(0.15f, atlas.k("dino_run"));
        duckAnimation = new Animation<TextureRegion>(0.15f, atlas.k("dino_duck"));

        height = 1.25f;
        // Width is the height times the jump region's ratio, so the sprite keeps that region's
        // proportions.
        width = height * ((float) jumpRegion.c() / (float) jumpRegion.b());
        duckHeight = height * 0.55f;
        // Duck size is 0.55 of the standing height: 1.25 × 0.55 = 0.6875 tall and about 1.352
        // wide.
        duckWidth = duckHeight * 1.9667f;

        Z0(1.25f, yBase - 0.25f, width, height);

        // hitbox is slightly smaller than the sprite
        scale = 0.85f;
        hitbox = new HitBox(w0(), y0(), v0() * scale, i0() * scale);
        // Centres the 85% hitbox. For example, a width of 1.0 gives an offset of 0.075.
        hitboxOffsetX = (width * (1 - scale)) / 2f;
        duckHitboxOffsetX = (duckWidth * (1 - scale)) / 2f;

        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.DynamicBody;
        bodyDef.b.f(1.25f, y0() + height / 2f);
        bodyDef.i = false;
        body = game.getWorld().e(bodyDef);

        PolygonShape dinoShape = new PolygonShape();
        dinoShape.e(width / 2f, height / 2f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.a = dinoShape;
        body.b(fixtureDef);

        dinoShape.a();

        stateTime = 0;
    }

    public void stopDucking() {
        ducking = false;
        stateTime = 0;
    }

    @Override
    public void B(float delta) {
        stateTime += delta;

        // landed on the ground
        if (body.c().o == 0f && body.d().o < 1.5f) jumping = false;

        if (ducking) {
            // While ducking, the hitbox uses the duck size. A crashed dinosaur that is not ducking
            // keeps its hitbox at its last place.
            hitbox.e(duckHeight);
            hitbox.f(body.d().n - hitbox.b() / 2f + duckHitboxOffsetX, body.d().o - duckHeight);
        } else if (!crashed) {
            hitbox.e(height * scale);
            hitbox.f(body.d().n - hitbox.b() / 2f + hitboxOffsetX, body.d().o - height / 2f);
        }
    }

    public void setCrashed(boolean crashed) {
        this.crashed = crashed;
    }

    @Override
    public void c0(Batch batch, float parentAlpha) {
        batch.M(1f, 1f, 1f, 1f);
        // Draw priority is crashed, jumping, ducking, then running. The duck frame starts at the
        // same bottom as the full sprite, with a smaller height.
        if (crashed) batch.O(crashRegion, (body.d().n - width / 2f), body.d().o - height / 2f, width, height);
        else if (jumping) batch.O(jumpRegion, (body.d().n - width / 2f), body.d().o - height / 2f, width, height);
        else if (ducking) batch.O((TextureRegion) duckAnimation.b(stateTime, true), (body.d().n - duckWidth / 2f), body.d().o - height / 2f, duckWidth, duckHeight);
        else batch.O((TextureRegion) runAnimation.b(stateTime, true), (body.d().n - width / 2f), body.d().o - height / 2f, width, height);
    }

    public void startDucking() {
        // Ducking is refused mid-jump. jump likewise refuses while ducking or already jumping,
        // which prevents double jumps.
        if (jumping) return;

        ducking = true;
        stateTime = 0;
    }

    public HitBox getHitbox() {
        return hitbox;
    }

    public boolean isDucking() {
        return ducking;
    }

    public void jump() {
        if (ducking || jumping) return;

        body.a(new Vector2Value(0, 20), body.d(), true);
        // Set here and cleared in act once the body has landed.
        jumping = true;
        if (game.isSoundEnabled()) game.getAssets().jumpSound.D();
    }

    public void reset() {
        crashed = false;
        ducking = false;
        // stopDucking also restarts the animation time.
        stopDucking();
    }
}
