/*
 * Player dinosaur actor backed by a dynamic Box2D body. The constructor sizes the sprite from the
 * jump frame, creates the body in the screen's world and places a hitbox scaled to 85% of the
 * sprite. act advances the animation clock, clears jumping once the body rests low with zero
 * vertical speed, and moves the hitbox after the body, using a shorter box while ducking. draw
 * picks one frame by priority (crash, jump, duck, run) and always positions it from the body. jump
 * and startDucking each refuse while the other state is set.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;

import screen.GameScreen;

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
    private final Rectangle hitbox;
    private float hitboxOffsetX;
    private float duckHitboxOffsetX;

    public DinoActor(GameScreen game, float yBase) {
        this.game = game;

        final TextureAtlas atlas = game.getAtlas();
        jumpRegion = atlas.findRegion("dino_jump");
        crashRegion = atlas.findRegion("dino_crash");
        runAnimation = new Animation<TextureRegion>(0.15f, atlas.findRegions("dino_run"));
        duckAnimation = new Animation<TextureRegion>(0.15f, atlas.findRegions("dino_duck"));

        height = 1.25f;
        // Width keeps the jump frame's aspect ratio at a height of 1.25 units; for example, a 44
        // by 47 pixel region gives 1.25 * 44 / 47 ≈ 1.17.
        width = height * ((float) jumpRegion.getRegionWidth() / jumpRegion.getRegionHeight());
        duckHeight = height * 0.55f;
        // The duck pose is 1.25 * 0.55 = 0.6875 units tall and 0.6875 * 1.9667 ≈ 1.35 units wide.
        duckWidth = duckHeight * 1.9667f;

        setBounds(1.25f, yBase - 0.25f, width, height);

        // hitbox is slightly smaller than the sprite
        scale = 0.85f;
        hitbox = new Rectangle(getX(), getY(), getWidth() * scale, getHeight() * scale);
        // These offsets shift the narrowed hitbox right by half the trimmed width; with a width of
        // 1.17 that is 1.17 * 0.15 / 2 ≈ 0.088.
        hitboxOffsetX = (width * (1 - scale)) / 2f;
        duckHitboxOffsetX = (duckWidth * (1 - scale)) / 2f;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(1.25f, getY() + height / 2f);
        // The body starts asleep; the impulse in jump passes true for wake, which sets it moving.
        bodyDef.awake = false;
        body = game.getWorld().createBody(bodyDef);

        PolygonShape dinoShape = new PolygonShape();
        dinoShape.setAsBox(width / 2f, height / 2f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = dinoShape;
        body.createFixture(fixtureDef);

        // Box2D copies the shape into the fixture, so the shape's native memory can be released
        // right away.
        dinoShape.dispose();

        stateTime = 0;
    }

    public void stopDucking() {
        ducking = false;
        stateTime = 0;
    }

    @Override
    public void act(float delta) {
        stateTime += delta;

        // landed on the ground
        if (body.getLinearVelocity().y == 0f && body.getPosition().y < 1.5f) jumping = false;

        // While ducking, the hitbox drops to the duck height with its top at the body's centre.
        // Standing, its bottom sits at the body's bottom. When crashed and not ducking, the hitbox
        // stays where it last was.
        if (ducking) {
            hitbox.setHeight(duckHeight);
            hitbox.setPosition(body.getPosition().x - hitbox.getWidth() / 2f + duckHitboxOffsetX, body.getPosition().y - duckHeight);
        } else if (!crashed) {
            hitbox.setHeight(height * scale);
            hitbox.setPosition(body.getPosition().x - hitbox.getWidth() / 2f + hitboxOffsetX, body.getPosition().y - height / 2f);
        }
    }

    public void setCrashed(boolean crashed) {
        this.crashed = crashed;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);
        // Every frame's bottom is the body centre minus half the standing height, so the shorter
        // duck frame also rests on the ground.
        if (crashed) batch.draw(crashRegion, (body.getPosition().x - width / 2f), body.getPosition().y - height / 2f, width, height);
        else if (jumping) batch.draw(jumpRegion, (body.getPosition().x - width / 2f), body.getPosition().y - height / 2f, width, height);
        else if (ducking) batch.draw((TextureRegion) duckAnimation.getKeyFrame(stateTime, true), (body.getPosition().x - duckWidth / 2f), body.getPosition().y - height / 2f, duckWidth, duckHeight);
        else batch.draw((TextureRegion) runAnimation.getKeyFrame(stateTime, true), (body.getPosition().x - width / 2f), body.getPosition().y - height / 2f, width, height);
    }

    public void startDucking() {
        // Ducking is refused in the air, just as jump is refused while ducking.
        if (jumping) return;

        ducking = true;
        stateTime = 0;
    }

    public Rectangle getHitbox() {
        return hitbox;
    }

    public boolean isDucking() {
        return ducking;
    }

    public void jump() {
        if (ducking || jumping) return;

        // An upward impulse of 20 at the body centre; the final true wakes the sleeping body.
        body.applyLinearImpulse(new Vector2(0, 20), body.getPosition(), true);
        jumping = true;
        if (game.isSoundEnabled()) game.getAssets().jumpSound.play();
    }

    public void reset() {
        crashed = false;
        ducking = false;
        // stopDucking also zeroes stateTime, so the run animation restarts at its first frame. The
        // jumping flag and the body position are not touched.
        stopDucking();
    }
}
