package screen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.alnolin.trex.runner.GameApp;

import q0.r_2;

import q1.e_2;

import core.Assets;

import core.TransitionCallback;

import y0.i_2;

/**
 * First screen. It animates until purchases and the intro ad settle, then hands the same Assets to
 * PrivacyScreen or GameScreen.
 */
public class LoadingScreen implements r_2 {
    private final GameApp game;
    private final Assets assets;
    private final Stage stage;
    private final i_2 camera;
    private final e_2 viewport;
    private final SpriteBatch spriteBatch;
    private boolean ready = false;

    public LoadingScreen(GameApp game) {
        this.game = game;
        assets = new Assets();
        spriteBatch = new SpriteBatch();

        camera = new i_2();
        if (q0.i_2.b.getWidth() > q0.i_2.b.getHeight()) {
            viewport = new q1.b_2(1280, 720, camera);
        } else {
            viewport = new q1.b_2(720, 1280, camera);
        }
        stage = new Stage(viewport, spriteBatch);

        Label label = new Label("Loading", assets.skin);
        label.D1(1.5f);
        // A repeat count of -1 makes the sequence loop for as long as the label exists.
        label.E(Actions.repeat(-1, Actions.o(Actions.f(0.65f), Actions.d(0.5f))));
        Actor runActor = new LoadingAnimation();

        Table t = new Table();
        t.S1(true);
        // The cell takes the actor's own size, which LoadingAnimation sets from its first frame.
        t.U1(runActor).b().C(runActor.v0(), runActor.i0());
        t.v2();
        t.U1(label).b().v(30);
        stage.a0(t);

        // Without an ad handler there is nothing to wait for, so routing happens on the first
        // frame.
        if (game.game == null) {
            ready = true;
        } else {
            // ready turns true only inside this callback. Until it runs, p keeps drawing the
            // loading stage.
            game.restorePurchases(new Runnable() {
                @Override
                public void run() {
                    if (game.shouldShowInterstitial(true)) {
                        game.game.loadIntroAd(new TransitionCallback() {
                            @Override
                            public void onFailedToLoad() {
                                // A failed load also sets ready, so startup never waits on the ad
                                // network.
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
    public void p(float delta) {
        q0.i_2.g.d(1, 1, 1, 1);
        q0.i_2.g.Y(16384); // GL_COLOR_BUFFER_BIT

        if (ready) {
            // The privacy screen needs both an unaccepted policy and a non-null iapHelper.
            // Otherwise the game starts with startWithAd true.
            boolean showPrivacyScreen = !GameApp.getPreferences().d("privacy_accepted") && game.iapHelper != null;
            if (showPrivacyScreen) {
                game.d(new PrivacyScreen(game, assets));
            } else {
                game.d(new GameScreen(game, assets, true));
            }
        } else {
            stage.Y(delta);
            stage.k0();
        }
    }

    @Override
    public void e(int width, int height) {
        // Keeps the 1280x720 layout oriented to match the window. A portrait window gets 720x1280.
        if (width > height) {
            viewport.l(1280, 720);
        } else {
            viewport.l(720, 1280);
        }
        viewport.n(width, height, true);
    }

    @Override
    public void V() {

    }

    @Override
    public void b() {

    }

    @Override
    public void l() {

    }

    @Override
    public void c() {

    }

    public void dispose() {
        assets.dispose();
        stage.a();
        // The stage was handed this batch, so it does not dispose it itself.
        spriteBatch.a();
    }

    private class LoadingAnimation extends Actor {
        private float elapsed = 0;
        private final Animation runAnimation;

        private LoadingAnimation() {
            super();
            // Each frame lasts 0.15 s. getKeyFrame with looping true wraps elapsed, so it can grow
            // without bound.
            this.runAnimation = new Animation(0.15f, assets.atlas.k("dino_run"));

            // The size is 1.5 times the first frame, so a 40x44 frame becomes 60x66. The position
            // centres the actor on half of camera.j and camera.k.
            float width = ((TextureAtlas.AtlasRegion) runAnimation.a(0)).c() * 1.5f;
            float height = ((TextureAtlas.AtlasRegion) runAnimation.a(0)).b() * 1.5f;
            Z0(camera.j / 2 - width / 2, camera.k / 2 - height / 2, width, height);
        }

        @Override
        public void B(float delta) {
            elapsed += delta;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw((TextureRegion) runAnimation.getKeyFrame(elapsed, true), w0(), y0(), v0(), i0());
        }
    }

}
