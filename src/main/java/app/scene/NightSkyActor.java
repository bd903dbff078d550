/*
 * Night sky layer of stars and a moon that drift slowly left. spawn fills the sky when the screen
 * reports night and clears the stars otherwise. act and draw return early while the star list is
 * empty, which also keeps them from touching the moon before the first night spawn. Each star
 * keeps its own timer for choosing its frame, and the moon is drawn last, over the stars.
 */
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
        // The spawn area keeps a 2-unit margin: x runs from 0 to worldWidth - 2 and y from 2 to
        // worldHeight - 2.
        spawnWidth = GameScreen.worldWidth - 2;
        minSpawnY = 2;
        maxSpawnY = GameScreen.worldHeight - 2;

        starRegions = game.getAtlas().findRegions("star");
        Array moonRegions = game.getAtlas().findRegions("moon");

        // The atlas regions are copied into a list this actor owns.
        this.moonRegions = new Array();
        for (int i = 0; i < moonRegions.size; i++) {
            this.moonRegions.add(moonRegions.get(i));
        }
        this.random = new Random();

        stars = new Array<Star>();
    }

    @Override
    public void act(float delta) {
        if (stars.size == 0) return;

        for (Star star : stars) {
            star.update(delta);

            // Stars move 0.25 units per second, scaled by delta; the moon moves 0.3.
            star.setPosition(star.getPosition().x - 0.25f * delta, star.getPosition().y);
        }
        moonSprite.setPosition(moonSprite.getX() - delta * 0.3f, moonSprite.getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (stars.size == 0) return;

        batch.setColor(1f, 1f, 1f, 1f);
        for (Star star : stars)
            batch.draw((TextureRegion) star.frameAt(star.getTime()), star.getPosition().x, star.getPosition().y, star.getWidth(), star.getHeight());

        moonSprite.draw(batch);
    }

    public void clearStars() {
        stars.clear();
    }

    public void spawn() {
        if (game.isNight()) {
            // The first two stars go one into each half of the width, so each half gets at least
            // one; the next two can land anywhere.
            stars.add(new Star(starRegions, random.nextFloat() * spawnWidth / 2f, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));
            stars.add(new Star(starRegions, spawnWidth / 2f + random.nextFloat() * spawnWidth / 2f, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));

            for (int i = 0; i < 2; i++)
                stars.add(new Star(starRegions, random.nextFloat() * spawnWidth, minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY)));

            // moon position is drawn before the moon region is picked
            float moonX = spawnWidth / 4f + random.nextFloat() * (spawnWidth - spawnWidth / 4f);
            float moonY = minSpawnY + random.nextFloat() * (maxSpawnY - minSpawnY);
            // Each night spawn replaces the moon but adds four more stars to the existing list.
            moonSprite = new MoonSprite((TextureAtlas.AtlasRegion) moonRegions.get(random.nextInt(moonRegions.size)), moonX, moonY);
        } else clearStars();
    }
}
