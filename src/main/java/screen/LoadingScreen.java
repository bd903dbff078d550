/*
 * Shows a pulsing "Loading" label under a running-dino animation until startup ad work is done,
 * then hands control to the privacy or game screen. With an ad handler, the restorePurchases
 * callback decides whether to preload the intro ad, and ready turns true when that load succeeds
 * or fails, or at once when no intro ad is wanted. render checks ready every frame and keeps
 * drawing the stage until it is set. The layout uses a 1280x720 or 720x1280 world that follows the
 * screen's orientation.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.alnolin.trex.runner.GameApp;

import core.Assets;

import core.TransitionCallback;

public class LoadingScreen implements Screen {
    private final GameApp game;
    private final Assets assets;
    private final Stage stage;
    private final OrthographicCamera camera;
    private final Viewport viewport;
    private final SpriteBatch spriteBatch;
    /**
     * Written by the ad and purchase callbacks and read by render each frame; it only ever changes
     * from false to true.
     */
    private boolean ready = false;

    public LoadingScreen(GameApp game) {
        this.game = game;
        assets = new Assets();
        spriteBatch = new SpriteBatch();

        camera = new OrthographicCamera();
        if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight()) {
            // FitViewport keeps the aspect ratio and adds bars rather than stretching.
            viewport = new FitViewport(1280, 720, camera);
        } else {
            viewport = new FitViewport(720, 1280, camera);
        }
        stage = new Stage(viewport, spriteBatch);

        Label label = new Label("Loading", assets.skin);
        label.setFontScale(1.5f);
        // RepeatAction.FOREVER makes the sequence loop for as long as the label exists.
        label.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeOut(0.65f), Actions.fadeIn(0.5f))));
        Actor runActor = new LoadingAnimation();

        Table t = new Table();
        t.setFillParent(true);
        // The cell takes the actor's own size, which the actor's constructor sets to 1.5 times the
        // first frame.
        t.add(runActor).center().size(runActor.getWidth(), runActor.getHeight());
        t.row();
        t.add(label).center().padTop(30);
        stage.addActor(t);

        if (game.game == null) {
            ready = true;
        } else {
            // ready turns true only inside this callback. Until it runs, render keeps drawing the
            // loading stage.
            game.restorePurchases(new Runnable() {
                @Override
                public void run() {
                    // The intro ad is preloaded only when shouldShowInterstitial(true) allows it.
                    // Either path still starts a rewarded ad load and raises the boot counter.
                    if (game.shouldShowInterstitial(true)) {
                        game.game.loadIntroAd(new TransitionCallback() {
                            @Override
                            public void onFailedToLoad() {
                                ready = true;
                            }

                            @Override
                            public void onLoaded() {
                                ready = true;
                            }
                        });
                    } else {
                        ready = true;
                    }
                    game.game.loadRewardedAd();
                    GameApp.incrementCounter("interstitial_boot_counter");
                }
            });
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (ready) {
            // The privacy screen needs game.iapHelper for its Next button, so it is chosen only
            // when that helper exists and consent was not stored.
            boolean showPrivacyScreen = !GameApp.getPreferences().getBoolean("privacy_accepted") && game.iapHelper != null;
            if (showPrivacyScreen) {
                game.setScreen(new PrivacyScreen(game, assets));
            } else {
                // true gives the game screen its intro-ad phase before play.
                game.setScreen(new GameScreen(game, assets, true));
            }
        } else {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Swaps the world axes to match the new orientation, the same rule the constructor uses.
        if (width > height) {
            viewport.setWorldSize(1280, 720);
        } else {
            viewport.setWorldSize(720, 1280);
        }
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        assets.dispose();
        stage.dispose();
        // The stage was handed this batch, so it does not dispose it itself.
        spriteBatch.dispose();
    }

    /**
     * Draws the looping run animation; its elapsed time advances only when the stage acts, so it
     * freezes once render stops acting the stage.
     */
    private class LoadingAnimation extends Actor {
        private float elapsed = 0;
        private final Animation runAnimation;

        private LoadingAnimation() {
            super();
            // Each frame lasts 0.15 s.
            this.runAnimation = new Animation(0.15f, assets.atlas.findRegions("dino_run"));

            // The size is 1.5 times the first frame, so a 40x44 frame becomes 60x66. The position
            // centres the actor on half of the camera's viewport width and height.
            float width = ((TextureAtlas.AtlasRegion) runAnimation.getKeyFrame(0)).getRegionWidth() * 1.5f;
            float height = ((TextureAtlas.AtlasRegion) runAnimation.getKeyFrame(0)).getRegionHeight() * 1.5f;
            setBounds(camera.viewportWidth / 2 - width / 2, camera.viewportHeight / 2 - height / 2, width, height);
        }

        @Override
        public void act(float delta) {
            elapsed += delta;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // true makes the animation wrap around, so it loops for as long as it is drawn.
            batch.draw((TextureRegion) runAnimation.getKeyFrame(elapsed, true), getX(), getY(), getWidth(), getHeight());
        }
    }

}
