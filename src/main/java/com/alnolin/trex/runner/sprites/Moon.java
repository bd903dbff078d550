/*
 * A moon sprite placed at a given point, sized down from its atlas region and drawn with a fixed
 * dark grey tint.
 */
package com.alnolin.trex.runner.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Moon extends Sprite {

    private static final float SIZE_RATIO = 70f;

    public Moon(TextureAtlas.AtlasRegion region, float x, float y) {
        super(region);

        // Dividing by 70 turns region pixels into world units, so a 70x140 region becomes 1 by 2.
        setBounds(x, y, getRegionWidth() / SIZE_RATIO, getRegionHeight() / SIZE_RATIO);
    }

    @Override
    public void draw(Batch batch) {
        setColor(53 / 255f, 53 / 255f, 53 / 255f, 1);
        super.draw(batch);
    }
}
