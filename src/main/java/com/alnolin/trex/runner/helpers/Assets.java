package com.alnolin.trex.runner.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;

// Helper class for assets
public class Assets implements Disposable
{
    private AssetManager manager;

    // Assets
    public TextureAtlas atlas;
    public Skin skin;

    public Sound jumpSound;
    public Sound crashSound;
    public Sound checkpointSound;
    public Sound bonusSound;

    public Assets()
    {
        manager = new AssetManager();

        manager.load("images/game.atlas", TextureAtlas.class);
        manager.load("skins/skin.atlas", TextureAtlas.class);

        manager.load("sounds/jump.mp3", Sound.class);
        manager.load("sounds/crash.mp3", Sound.class);
        manager.load("sounds/checkpoint.mp3", Sound.class);
        manager.load("sounds/bonus.mp3", Sound.class);

        // finishLoading blocks until every queued asset is in memory; the get calls below fail for
        // assets that are not loaded yet, so this must come first.
        manager.finishLoading();

        atlas = manager.get("images/game.atlas");

        TextureAtlas skinAtlas = manager.get("skins/skin.atlas");
        // The skin JSON is read straight from the file, not through the manager, and draws its
        // regions from the manager's skin atlas.
        skin = new Skin(Gdx.files.internal("skins/skin.json"), skinAtlas);

        jumpSound = manager.get("sounds/jump.mp3");
        crashSound = manager.get("sounds/crash.mp3");
        checkpointSound = manager.get("sounds/checkpoint.mp3");
        bonusSound = manager.get("sounds/bonus.mp3");
    }

    @Override
    public void dispose()
    {
        // The skin was built outside the manager, so it is freed here; then the manager unloads
        // everything it loaded, so the atlas and sound fields must not be used afterwards.
        skin.dispose();
        manager.dispose();
    }
}
