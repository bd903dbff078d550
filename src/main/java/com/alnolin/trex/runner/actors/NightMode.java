/*
 * Shows four twinkling stars and one moon while night mode is on, drifting them slowly left at
 * separate speeds. switchNight reads the screen's night setting and either creates a fresh set or
 * clears the stars. act and draw use an empty star list as the "off" state.
 */
package com.alnolin.trex.runner.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.sprites.Moon;
import com.alnolin.trex.runner.sprites.Star;

import java.util.Random;

/** Stars handler */
public class NightMode extends Actor {
    private static final float STAR_SPEED = .25f; // left movement speed
    private static final float MOON_SPEED = .3f; // left movement speed

    private Array<TextureAtlas.AtlasRegion> starFrames; // star animation
    private Array<TextureAtlas.AtlasRegion> moons; // moon regions
    private Random random; // random module
    private Array<Star> stars; // list of stars
    private Moon moon; // single moon instance

    /**
     * Keeps the random area 2 units inside the right and top edges and 2 units above the bottom.
     */
    private float maxX, minY, maxY; // bounds of the area for stars and moon

    private PlayScreen screen;

    public NightMode(PlayScreen screen){
        this.screen = screen;
        maxX = PlayScreen.VIEWPORT_WIDTH - 2;
        minY = 2;
        maxY = PlayScreen.VIEWPORT_HEIGHT - 2;

        starFrames = screen.getAtlas().findRegions("star");

        // Collect moon regions
        Array<TextureAtlas.AtlasRegion> moonFrames = screen.getAtlas().findRegions("moon");
        // Filled once here, so switchNight can pick a random moon region by index.
        moons = new Array<TextureAtlas.AtlasRegion>();

        for (int i = 0; i < moonFrames.size; i++) // Copy region
            moons.add(moonFrames.get(i));
        
        random = new Random();

        stars = new Array<Star>();
    }

    public void disableNight(){
        stars.clear();
    }

    /** Instantiate array of star instances */
    public void switchNight(){
        // Instantiate stars
        if(screen.isNightModeEnabled()) {
            // random.nextFloat() is in [0, 1), so this star lands in the left half, x in [0,
            // maxX/2), and the next one in the right half, which spreads the sky.
            stars.add(new Star(starFrames, random.nextFloat() * maxX / 2,
                    minY + random.nextFloat() * (maxY - minY)));
            stars.add(new Star(starFrames, maxX / 2 + random.nextFloat() * maxX / 2,
                    minY + random.nextFloat() * (maxY - minY)));

            // Add other normal stars (2)
            for (int i = 0; i < 2; i++)
                stars.add(new Star(starFrames, random.nextFloat() * maxX,
                        minY + random.nextFloat() * (maxY - minY)));

            // The moon avoids the leftmost quarter: with maxX 12, x falls in [3, 12).
            float moonX = maxX / 4 + random.nextFloat() * (maxX - maxX / 4);
            float moonY = minY + random.nextFloat() * (maxY - minY);
            // nextInt throws when the atlas has no "moon" regions, because its bound must be
            // positive. Calling switchNight again while night stays on adds four more stars and
            // replaces the moon.
            moon = new Moon(moons.get(random.nextInt(moons.size)), moonX, moonY);
        }else
            disableNight();
    }

    @Override
    public void act(float delta) {
        // The moon is only created together with stars, so this check also keeps act and draw from
        // touching a moon that was never set.
        if(stars.size == 0)
            return;

        for (Star star: stars) {
            star.setStateTime(delta);
            star.setPosition(star.getPosition().x - STAR_SPEED * delta, star.getPosition().y);
        }

        moon.setPosition(moon.getX() - MOON_SPEED * delta, moon.getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(stars.size == 0) return;

        // A fixed gray tint, set before the stars are drawn.
        batch.setColor(0.27450982f, 0.27450982f, 0.27450982f, 1f);
        for (Star star : stars) // Draw stars
            batch.draw(star.getKeyFrame(star.getStateTime()), star.getPosition().x, star.getPosition().y,
                    star.getWidth(), star.getHeight());
        moon.draw(batch); // Draw moon
    }
}
