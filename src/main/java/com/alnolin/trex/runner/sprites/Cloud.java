/*
 * A background cloud sprite whose size comes from its atlas region and whose tint is chosen on
 * each draw: dark grey in night mode, light grey otherwise.
 */
package com.alnolin.trex.runner.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.alnolin.trex.runner.screens.PlayScreen;

public class Cloud extends Sprite {

    private static final float SIZE_RATIO = 65f;
    private PlayScreen screen;

    public Cloud(PlayScreen screen, TextureAtlas.AtlasRegion region, float y) {
        super(region);
        this.screen = screen;

        // The cloud starts with its left edge at x = PlayScreen.VIEWPORT_WIDTH. Its pixel size is
        // divided by 65, so a 130-pixel-wide region becomes 2 units wide.
        setBounds(PlayScreen.VIEWPORT_WIDTH, y, getRegionWidth() / SIZE_RATIO, getRegionHeight() / SIZE_RATIO);
    }

    @Override
    public void draw(Batch batch) {
        if (screen.isNightModeEnabled()) {
            setColor(new Color(37 / 255f, 37 / 255f, 37 / 255f, 1));
        } else {
            setColor(new Color(218 / 255f, 218 / 255f, 218 / 255f, 1));
        }

        super.draw(batch);
    }
}
