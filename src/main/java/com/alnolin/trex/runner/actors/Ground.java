/*
 * Draws an endless ground strip from three atlas regions laid end to end, and adds a static
 * physics box for other bodies to rest on. Each act shifts the three pieces left by the screen's
 * current speed. Any piece that has scrolled far enough past the left side moves back behind the
 * piece before it, so the strip repeats in the cycle 1, 2, 3. The physics box stays put; only the
 * drawn pieces move.
 */
package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.alnolin.trex.runner.screens.PlayScreen;

/** Endless ground with dynamic effect */
public class Ground extends Actor {
    /**
     * Lift of the drawn ground above zero; it is package-visible because the other actors place
     * themselves against the same line.
     */
    static final float OFFSET_Y = .25f;

    private float width, height;
    private Vector2 position1, position2, position3;
    private PlayScreen screen;
    private Array<TextureAtlas.AtlasRegion> regions;

    public Ground(PlayScreen screen) {
       this.screen = screen;
       regions = screen.getAtlas().findRegions("bg");

       width = 16f;

       // Framing frames
       float ratio = (float)regions.get(0).getRegionHeight() / regions.get(0).getRegionWidth();
       // Height keeps the first region's aspect ratio, so a 1200×24 region gives 16 × 0.02 = 0.32.
       height = width * ratio;

       setBounds(0, OFFSET_Y, width, height);

       position1 = new Vector2(getX(), getY());
       position2 = new Vector2(width, getY());
       position3 = new Vector2(width * 2, getY());

       // Create world body for ground
       BodyDef bodyDef = new BodyDef();
       // Set its world position
       bodyDef.type = BodyDef.BodyType.StaticBody;
       // The box centre sits 0.20 below the drawn bottom edge, so its top lies at OFFSET_Y - 0.20
       // + height / 2.
       bodyDef.position.set(width / 2, getY() - .20f);

       // Add body to world and create a simple rectangle
       Body body = screen.getWorld().createBody(bodyDef);

       PolygonShape shape = new PolygonShape();
       shape.setAsBox(getWidth() / 2, getHeight() / 2);

       FixtureDef fixture = new FixtureDef();
       fixture.shape = shape;
       body.createFixture(fixture);

       shape.dispose();
    }

    @Override
    public void act(float delta) {
        // Dynamically complete ground
        if(position1.x + PlayScreen.VIEWPORT_WIDTH <= 0)
            position1.x = position3.x + PlayScreen.VIEWPORT_WIDTH;
        // Each piece is placed one VIEWPORT_WIDTH after the piece that comes before it in the
        // cycle, which keeps the order 1, 2, 3.
        if(position2.x + PlayScreen.VIEWPORT_WIDTH <= 0)
            position2.x = position1.x + PlayScreen.VIEWPORT_WIDTH;
        if(position3.x + PlayScreen.VIEWPORT_WIDTH <= 0)
            position3.x = position2.x + PlayScreen.VIEWPORT_WIDTH;

        // The speed is taken off once per call and is not scaled by delta.
        position1.sub(screen.getSpeed(), 0);
        position2.sub(screen.getSpeed(), 0);
        position3.sub(screen.getSpeed(), 0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(regions.get(0), position1.x, position1.y, width, height);
        batch.draw(regions.get(1), position2.x, position2.y, width, height);
        batch.draw(regions.get(2), position3.x, position3.y, width, height);
    }
}
