/*
 * Shows a running dino and a pulsing "Loading" label until continueToPlay becomes true, then hands
 * its Assets to a new PlayScreen. The constructor loads every asset synchronously and, when ads
 * exist, may start an interstitial load whose listener sets the flag on success or failure; with
 * no ad interface, or when canShowInterstitialAd(true) refuses, the flag is set at once. render
 * checks the flag every frame.
 */
package com.alnolin.trex.runner.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.alnolin.trex.runner.TrexRunner;
import com.alnolin.trex.runner.helpers.Assets;
import com.alnolin.trex.runner.helpers.Constants;
import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

public class LoadingScreen implements Screen
{
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private TrexRunner game;
    private Assets assets;
    /**
     * Written by the ad listener callbacks and read in render; nothing ever resets it to false.
     */
    private boolean continueToPlay = false;

    public LoadingScreen(TrexRunner game)
    {
        this.game = game;

        assets = new Assets();
        if (game.playServices != null && this.game.playServices.signInAccountAvailable())
            game.playServices.signInSilently();

        Batch batch = new SpriteBatch();
        camera = new OrthographicCamera();

        // A landscape window gets a 1280x720 world and a portrait one 720x1280; resize repeats
        // this choice whenever the size changes.
        if(Gdx.graphics.getWidth() > Gdx.graphics.getHeight())
            viewport = new FitViewport(1280, 720, camera);
        else
            viewport = new FitViewport(720, 1280, camera);

        stage = new Stage(viewport, batch);

        Label loading = new Label("Loading", assets.skin);
        loading.setFontScale(1.5f);
        // One pulse is a 0.65 s fade-out followed by a 0.5 s fade-in, 1.15 s in all, repeated
        // forever.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeOut(0.65f), Actions.fadeIn(0.5f))));

        Dino dino = new Dino();
        Table table = new Table();
        table.setFillParent(true);
        // The cell is given the dino's 1.5x-scaled frame size, so the table keeps that size.
        table.add(dino).center().size(dino.getWidth(), dino.getHeight());
        table.row();
        table.add(loading).center().padTop(30);
        stage.addActor(table);

        if (game.adInterface == null)
            continueToPlay = true;
        else
        {
            // Wait for the interstitial to load (or fail) before moving on
            if(TrexRunner.canShowInterstitialAd(true))
            {
                game.adInterface.loadInterstitialAd();
                // Success and failure both set the flag, so a failed ad load never holds the
                // player on this screen.
                game.adInterface.setAdListener(new CustomAdAdapter()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        continueToPlay = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int i)
                    {
                        continueToPlay = true;
                    }
                });
            }
            else
            {
                continueToPlay = true;
            }
            
            // The rewarded video is requested and the boot counter incremented whether or not an
            // interstitial was requested.
            game.adInterface.loadRewardedVideo();
            game.adInterface.setRewardedVideoListener(new CustomRewardedVideoAdapter());
            TrexRunner.incrementInterstitialAdCounter(Constants.INTERSTITIAL_BOOT_COUNTER);
        }
    }

    @Override
    public void show() {}

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // PlayScreen keeps using this Assets object, and dispose below frees it, so this screen's
        // dispose must not run while PlayScreen is active.
        if(continueToPlay)
            game.setScreen(new PlayScreen(game, assets));
        else
        {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height)
    {
        // For example, a 1080x1920 window gets the 720x1280 world, which FitViewport scales with
        // letterboxing; true recenters the camera.
        if(width > height)
            viewport.setWorldSize(1280, 720);
        else
            viewport.setWorldSize(720, 1280);
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose()
    {
        // This frees the atlas, skin and sounds that PlayScreen was given.
        assets.dispose();
        stage.dispose();
        // The stage was handed this batch, so it does not dispose it itself.
        stage.getBatch().dispose();
    }

    /**
     * An actor that loops the dino_run frames at 1.5x size, with act advancing the time and draw
     * choosing the frame.
     */
    private class Dino extends Actor
    {
        private float stateTime;
        private Animation<TextureAtlas.AtlasRegion> animation;

        private Dino()
        {
            stateTime = 0;
            // Each region shows for 0.15 s, so with n regions a full loop takes 0.15·n seconds.
            animation = new Animation<TextureAtlas.AtlasRegion>(0.15f, assets.atlas.findRegions("dino_run"));

            float width = animation.getKeyFrame(0).getRegionWidth() * 1.5f;
            float height = animation.getKeyFrame(0).getRegionHeight() * 1.5f;
            setBounds(camera.viewportWidth / 2 - width / 2, camera.viewportHeight / 2 - height / 2, width, height);
        }

        @Override
        public void act(float delta)
        {
            stateTime += delta;
        }

        @Override
        public void draw(Batch batch, float parentAlpha)
        {
            // Tints the frame dark gray (83/255 ≈ 0.33 per channel); this color stays set on the
            // batch for later draws.
            batch.setColor(83f/255, 83f/255, 83f/255, 1);
            batch.draw(animation.getKeyFrame(stateTime, true),  getX(), getY(), getWidth(), getHeight());
        }
    }
}
