package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.graphics.Color;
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
import com.alnolin.trex.runner.screens.PlayScreen;

/** Main actor of game */
public class Dino extends Actor {
    public static final float DINO_X = 1.25f; // ordinate x of left-down corner

    private boolean isCrashed; // true only if it intersect any obstacle
    private boolean isDucking; // true only if it is ducking
    private boolean isJumping; // true only if it is jumping

    // facts which determines dimension, position on dimension and dinosaur's body
    private float ratio; // ratio between dimension and rectangle (bounds)
    private float runOffsetX; // off-wall space for rectangle (bounds) in the left/right
    private float duckOffsetX; // off-wall space for rectangle (bounds) in the left/right
    private float runHeight; // height (fixed)
    private float runWidth; // width (fixed)
    private float duckHeight; // height (fixed)
    private float duckWidth; // width (fixed)
    private Rectangle bounds; // frame for effective intersections
    private Body body; // body (physic)

    private float stateTime; // timer time

    private Animation<TextureRegion> duckAnim; // duck animation
    private Animation<TextureRegion> runAnim; // run animation
    private TextureRegion jumpTexture; // jump texture
    private TextureRegion crashTexture; // crash texture

    private PlayScreen screen;

    public Dino(PlayScreen screen, float groundY){
        this.screen = screen;
        TextureAtlas map = screen.getAtlas();

        jumpTexture = map.findRegion("dino_jump");
        crashTexture = map.findRegion("dino_crash");

        // Create run and duck frames
        runAnim = new Animation<TextureRegion>(0.15f, map.findRegions("dino_run"));
        duckAnim = new Animation<TextureRegion>(0.15f, map.findRegions("dino_duck"));

        runHeight = 1.25f;
        // Compute run and duck wide sizes (duck framing with respect to 1.9667)
        runWidth = runHeight * ((float)jumpTexture.getRegionWidth() / jumpTexture.getRegionHeight());
        duckHeight = runHeight * .55f;
        duckWidth = duckHeight * 1.9667f;


        setBounds(DINO_X, groundY - .45f + Ground.OFFSET_Y, runWidth, runHeight);

        // Creating rectangle to compute real intersection with obstacles
        ratio = .85f;
        bounds = new Rectangle(getX(), getY(), getWidth() * ratio, getHeight() * ratio);
        runOffsetX = runWidth * (1 - ratio) / 2;
        duckOffsetX = duckWidth * (1 - ratio) / 2;

        // Body definition
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(DINO_X, getY() + runHeight / 2); // Set its world position
        bodyDef.awake = false; // disable forces applied

        // Add body to world and create a simple rectangle
        body = screen.getWorld().createBody(bodyDef);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(runWidth / 2, runHeight / 2);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        body.createFixture(fixture);
        shape.dispose(); // Clean up after ourselves

        stateTime = 0;
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        // When the body stop moving on y axis...
        if(body.getLinearVelocity().y == 0 && body.getPosition().y < Ground.OFFSET_Y + 1.25f)
            isJumping = false; // update jumping state (activate run or duck)

        // Set rectangle and body position
        if (isDucking) {
            bounds.setHeight(duckHeight);
            bounds.setPosition(body.getPosition().x - bounds.getWidth() / 2 + duckOffsetX,
                    body.getPosition().y - duckHeight);
        } else if(! isCrashed){ // avoid change bounds position when crashed (mainly while rewinding)
            bounds.setHeight(runHeight * ratio);
            bounds.setPosition(body.getPosition().x - bounds.getWidth() / 2 + runOffsetX,
                    body.getPosition().y - runHeight / 2);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Set color (basing on night mode value)
        if(screen.isNightModeEnabled())
            batch.setColor(new Color(0.6745098f, 0.6745098f, 0.6745098f, 1f));
        else
            batch.setColor(new Color(0.3254902f, 0.3254902f, 0.3254902f, 1f));

        // Draw dinosaur by selecting according run
        if (isCrashed)
            batch.draw(crashTexture, body.getPosition().x - runWidth / 2,
                    body.getPosition().y - runHeight / 2, runWidth, runHeight);
        else if(isJumping){
            batch.draw(jumpTexture, body.getPosition().x - runWidth / 2,
                    body.getPosition().y - runHeight / 2, runWidth, runHeight);
        }else if (isDucking)
            batch.draw(duckAnim.getKeyFrame(stateTime, true),
                    body.getPosition().x - duckWidth / 2,
                    body.getPosition().y - runHeight / 2, duckWidth, duckHeight);
        else
            batch.draw(runAnim.getKeyFrame(stateTime, true), body.getPosition().x - runWidth / 2,
                    body.getPosition().y - runHeight / 2, runWidth, runHeight);
    }

    public void jump(){
        if(! isDucking && ! isJumping){
            body.applyLinearImpulse(new Vector2(0, 20), body.getPosition(), true);
            isJumping = true;

            // Vibrate (if supported) on jump
            if (screen.getGame().vibrationInterface != null)
                screen.getGame().vibrationInterface.vibrate();

            if(screen.isSoundsEnabled())
                screen.getAssets().jumpSound.play();
        }
    }

    public void run(){
        isDucking = false;
        stateTime = 0;
    }

    public void duck(){
        if(! isJumping){ // don't allow duck when it's jumping
            isDucking = true;
            stateTime = 0;
        }
    }

    public void setCrashed(boolean isCrashed) {
        this.isCrashed = isCrashed;
    }

    // Getter
    public Rectangle getBounds() {
        return bounds;
    }

    public void restartGame() {
        isCrashed = false;
        isDucking = false;
        run();
    }

    public boolean isDucking() {
        return isDucking;
    }
}
