/*
 * Draws a scrolling ground strip and day background, and adds the static Box2D body the dinosaur
 * stands on. Each layer is drawn as two copies, A and B, side by side. act moves both copies left
 * and, once one is fully past the left edge, places it right after the other, so the pair tiles
 * without end. The ground moves by the screen's speed factor and the background by 6% of it.
 * resize creates the background vectors that act and draw use, so it must run before either of
 * them.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;

import screen.GameScreen;

public class GroundActor extends Actor {
    private TextureAtlas.AtlasRegion groundRegion;
    private TextureAtlas.AtlasRegion backgroundRegion;
    private Vector2 groundA;
    private Vector2 groundB;
    private float groundWidth;
    private float groundHeight;
    private float backgroundHeight;
    private float backgroundWidth;
    private Vector2 backgroundA;
    private Vector2 backgroundB;
    private final GameScreen game;

    public GroundActor(GameScreen game) {
        this.game = game;

        groundRegion = game.getAtlas().findRegion("ground");
        backgroundRegion = game.getAtlas().findRegion("bg_day");

        groundWidth = 16f;
        // Height follows the region's aspect ratio at a width of 16 units; a 1200 by 24 pixel
        // strip would give 0.32.
        groundHeight = groundWidth * ((float) groundRegion.getRegionHeight() / groundRegion.getRegionWidth());

        setBounds(0f, 0f, groundWidth, groundHeight);

        groundA = new Vector2(getX(), getY());
        groundB = new Vector2(groundWidth, getY());

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // The body is centred under the strip and lowered by 0.25, so its top sits 0.25 below the
        // drawn ground top.
        bodyDef.position.set(groundWidth / 2f, getY() + groundHeight / 2f - 0.25f);
        Body groundBody = game.getWorld().createBody(bodyDef);

        PolygonShape groundShape = new PolygonShape();
        groundShape.setAsBox(getWidth() / 2f, getHeight() / 2f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = groundShape;
        groundBody.createFixture(fixtureDef);
        groundShape.dispose();
    }


    @Override
    public void act(float delta) {
        //GROUND
        if (groundA.x + groundWidth <= 0) {
            groundA.x = groundB.x + groundWidth;
        }
        if (groundB.x + groundWidth <= 0) {
            groundB.x = groundA.x + groundWidth;
        }

        // delta is not used here; each call moves the strip by the speed factor in world units.
        groundA.sub(game.getSpeedFactor(), 0);
        groundB.sub(game.getSpeedFactor(), 0);

        //BACKGROUND
        if (backgroundA.x + backgroundWidth <= 0) {
            backgroundA.x = backgroundB.x + backgroundWidth;
        }
        if (backgroundB.x + backgroundWidth <= 0) {
            backgroundB.x = backgroundA.x + backgroundWidth;
        }

        // The background moves at 6% of the ground's speed, so it appears farther away.
        backgroundA.sub(game.getSpeedFactor() * 0.06f, 0);
        backgroundB.sub(game.getSpeedFactor() * 0.06f, 0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);

        // The background is drawn first so the ground covers its lower edge, which starts 0.2
        // below the ground top.
        batch.draw(backgroundRegion, backgroundA.x, backgroundA.y, backgroundWidth, backgroundHeight);
        batch.draw(backgroundRegion, backgroundB.x, backgroundB.y, backgroundWidth, backgroundHeight);

        batch.draw(groundRegion, groundA.x, groundA.y, groundWidth, groundHeight);
        batch.draw(groundRegion, groundB.x, groundB.y, groundWidth, groundHeight);
    }

    public void resize(int width, int height) {
        // In landscape the background fills the space from the ground up to the world top; in
        // portrait its height comes from the world width times 0.65 instead.
        if (width > height) {
            backgroundHeight = GameScreen.worldHeight - groundHeight;
        } else {
            backgroundHeight = (GameScreen.worldWidth - groundHeight) * 0.65f;
        }

        backgroundWidth = backgroundHeight * ((float) backgroundRegion.getRegionWidth() / backgroundRegion.getRegionHeight());

        // New vectors restart the scroll with A at the left edge and B directly after it.
        backgroundA = new Vector2(0, groundHeight - 0.2f);
        backgroundB = new Vector2(backgroundWidth, backgroundA.y);
    }
}
