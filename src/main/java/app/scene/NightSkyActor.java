package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import objects.MoonSprite;
import objects.Star;

import screen.GameScreen;

/**
 * Stars and a moon exist only at night. spawn either adds them or clears them.
 */
public class NightSkyActor extends Actor {
    private final GameScreen game;
    private final Array<Star> stars;
    private float maxSpawnY;
    private float minSpawnY;
    private final Array starRegions;
    private final Array moonRegions;
    private final Random random;
    private float spawnWidth;
    private MoonSprite moonSprite;

    public NightSkyActor(GameScreen game) {
        this.game = game;
        spawnWidth = GameScreen.worldWidth - 2;
        minSpawnY = 2;
        maxSpawnY = GameScreen.worldHeight - 2;

        starRegions = game.getAtlas().k("star");
        // The moon regions are copied into this actor's own array.
        Array moonRegions = game.getAtlas().k("moon");

        this.moonRegions = new Array();
        for (int i = 0; i < moonRegions.o; i++) {
            this.moonRegions.e(moonRegions.get(i));
        }
        this.random = new Random();

        stars = new Array<Star>();
    }

    @Override
    public void B(float delta) {
        // Stars and the moon are created together in spawn, so an empty star list also means no
        // moon is ready to use.
        if (stars.o == 0) return;

        for (Star star : stars) {
            star.update(delta);

            // Stars drift left at 0.25 per second and the moon at 0.3 per second.
            star.setPosition(star.getPosition().n - 0.25f * delta, star.getPosition().o);
        }
        moonSprite.E(moonSprite.v() - delta * 0.3f, moonSprite.w());
    }

    @Override
    public void c0(Batch batch, float parentAlpha) {
        if (stars.o == 0) return;

        batch.M(1f, 1f, 1f, 1f);
        for (Star star : stars)
            batch.O((TextureRegion) star.frameAt(star.getTime()), star.getPosition().n, star.getPosition().o, star.getWidth(), star.getHeight());

        moonSprite.o(batch);
    }

    public void clearStars() {
        stars.clear();
    }

    public void spawn() {
        if (game.isNight()) {
            // The first star falls in the left half and the second in the right half, which
            // spreads them across the sky. All four have Y in [2, worldHeight - 2].
            stars.e(new Star(starRegions, random.nextFloat() * spawnWidth / 2f, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));
            stars.e(new Star(starRegions, spawnWidth / 2f + random.nextFloat() * spawnWidth / 2f, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));

            // Each night spawn adds four stars to any already present and replaces the moon.
            for (int i = 0; i < 2; i++)
                stars.e(new Star(starRegions, random.nextFloat() * spawnWidth, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));

            // moon position is drawn before the moon region is picked
            float moonX = spawnWidth / 4f + random.nextFloat() * (spawnWidth - spawnWidth / 4f);
            // Moon X runs from a quarter of spawnWidth up to spawnWidth. For spawnWidth 14 that is
            // 3.5 to 14.
            float moonY = minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY);
            moonSprite = new MoonSprite((TextureAtlas.AtlasRegion) moonRegions.get(random.nextInt(moonRegions.o)), moonX, moonY);
        } else clearStars();
    }
}
