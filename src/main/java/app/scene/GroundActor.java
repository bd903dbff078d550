package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;

import math.Vector2Value;

import physics.FixtureDef;

import screen.GameScreen;

/**
 * Scrolls two copies each of the ground and the background. A copy that has scrolled fully off is
 * placed behind the other, which keeps the strip seamless.
 */
public class GroundActor extends Actor {
    private TextureAtlas.AtlasRegion groundRegion;
    private TextureAtlas.AtlasRegion backgroundRegion;
    private Vector2Value groundA;
    private Vector2Value groundB;
    private float groundWidth;
    private float groundHeight;
    private float backgroundHeight;
    private float backgroundWidth;
    private Vector2Value backgroundA;
    private Vector2Value backgroundB;
    private final GameScreen game;

    public GroundActor(GameScreen game) {
        this.game = game;

        groundRegion = game.getAtlas().g("ground");
        backgroundRegion = game.getAtlas().g("bg_day");

        groundWidth = 16f;
        // The ground height keeps the region's proportions at a fixed width of 16.
        groundHeight = groundWidth * ((float) groundRegion.b() / (float) groundRegion.c());

        Z0(0f, 0f, groundWidth, groundHeight);

        groundA = new Vector2Value(w0(), y0());
        groundB = new Vector2Value(groundWidth, y0());

        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.StaticBody;
        // The body centre sits 0.25 below the sprite's centre, so the collision box sits lower
        // than the drawn ground.
        bodyDef.b.f(groundWidth / 2f, y0() + groundHeight / 2f - 0.25f);
        Body groundBody = game.getWorld().e(bodyDef);

        PolygonShape groundShape = new PolygonShape();
        groundShape.e(v0() / 2f, i0() / 2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.a = groundShape;
        groundBody.b(fixtureDef);
        groundShape.a();
    }


    @Override
    public void B(float delta) {
        //GROUND
        if (groundA.n + groundWidth <= 0) {
            groundA.n = groundB.n + groundWidth;
        }
        if (groundB.n + groundWidth <= 0) {
            groundB.n = groundA.n + groundWidth;
        }

        groundA.h(game.getSpeedFactor(), 0);
        groundB.h(game.getSpeedFactor(), 0);

        //BACKGROUND
        if (backgroundA.n + backgroundWidth <= 0) {
            backgroundA.n = backgroundB.n + backgroundWidth;
        }
        if (backgroundB.n + backgroundWidth <= 0) {
            backgroundB.n = backgroundA.n + backgroundWidth;
        }

        // The background moves at 6% of the ground rate for parallax.
        backgroundA.h(game.getSpeedFactor() * 0.06f, 0);
        backgroundB.h(game.getSpeedFactor() * 0.06f, 0);
    }

    @Override
    public void c0(Batch batch, float parentAlpha) {
        batch.M(1f, 1f, 1f, 1f);

        final TextureAtlas.AtlasRegion bgRegion = (TextureAtlas.AtlasRegion) backgroundRegion;
        // The background is drawn first, so the ground covers the 0.2 overlap set in resize.
        batch.O(bgRegion, backgroundA.n, backgroundA.o, backgroundWidth, backgroundHeight);
        batch.O(bgRegion, backgroundB.n, backgroundB.o, backgroundWidth, backgroundHeight);

        final TextureAtlas.AtlasRegion gndRegion = (TextureAtlas.AtlasRegion) groundRegion;
        batch.O(gndRegion, groundA.n, groundA.o, groundWidth, groundHeight);
        batch.O(gndRegion, groundB.n, groundB.o, groundWidth, groundHeight);
    }

    /**
     * In landscape the background fills the height above the ground. In portrait it is 65% of
     * worldWidth minus groundHeight: for worldWidth 9 and groundHeight 1 that gives 5.2. Every
     * resize resets both background copies to their start positions.
     */
    public void resize(int width, int height) {
        if (width > height) {
            backgroundHeight = GameScreen.worldHeight - groundHeight;
        } else {
            backgroundHeight = (GameScreen.worldWidth - groundHeight) * 0.65f;
        }

        backgroundWidth = backgroundHeight * ((float) backgroundRegion.c() / (float) backgroundRegion.b());

        backgroundA = new Vector2Value(0, groundHeight - 0.2f);
        backgroundB = new Vector2Value(backgroundWidth, backgroundA.o);
    }
}
