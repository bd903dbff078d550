/*
 * Shows the first-run consent page, first making one try at the intro ad when an ad handler exists
 * and ads are not removed. show builds the stage: logo, title, policy and terms links, a cookie
 * notice, a Next button, and a Cookies Settings link that opens a dialog. Next stores consent and
 * turns on both cookie categories unless setCookiesPreset(true) was called before it. It then
 * flushes preferences, switches to a game screen without an intro ad, and disposes this screen's
 * stage and batch. render either draws the stage or makes the single ad attempt guarded by
 * transitionStarted.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.scene.CookieSettingsDialog;

import com.alnolin.trex.runner.GameApp;

import core.Assets;

import core.TransitionCallback;

public class PrivacyScreen implements Screen {

    private Assets assets;
    private GameApp game;
    private Viewport viewport;
    private Stage stage;
    private SpriteBatch batch;
    private boolean skipToStage;
    private boolean transitionStarted;
    private Dialog confirmDialog;
    private boolean cookiesPreset;

    PrivacyScreen(GameApp game, Assets assets) {
        this.game = game;
        this.assets = assets;
        // With no ad handler or with ads removed, the ad branch in render is bypassed and the stage
        // draws from the first frame. This also keeps render from touching game.game while it is null.
        if (game.game == null || game.removeAdsPurchased) skipToStage = true;

        OrthographicCamera camera = new OrthographicCamera();
        // ExtendViewport keeps at least this world size and extends one axis to fill the screen
        // without bars.
        if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight())
            viewport = new ExtendViewport(1280, 720, camera);
        else viewport = new ExtendViewport(720, 1280, camera);

        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (skipToStage) {
            stage.act(delta);
            stage.draw();
        } else {
            // One attempt only: until skipToStage turns true, later frames return after the white
            // clear.
            if (transitionStarted) return;
            transitionStarted = true;

            if (game.game.isIntroAdLoaded()) {
                game.game.showIntroAd(new TransitionCallback() {
                    @Override
                    public void onDismissed() {
                        skipToStage = true;
                    }

                    @Override
                    public void onShown() {
                        // Once the intro ad shows, an interstitial is preloaded for the game
                        // screen.
                        game.game.loadInterstitial();
                    }
                });
            } else {
                // With no intro ad loaded, the stage draws at once and an interstitial starts
                // loading.
                game.game.loadInterstitial();
                skipToStage = true;
            }
        }
    }

    @Override
    public void show() {
        // Only this stage receives input, so the dialog and buttons get every touch.
        Gdx.input.setInputProcessor(stage);

        // The dialog gets this screen as well as the app.
        confirmDialog = new CookieSettingsDialog("", assets.skin, game, this);
        // Assumes the dialog's content table has at least one cell.
        Cell c = confirmDialog.getContentTable().getCells().get(0);
        // The first cell is 0.95 of the world width; when that is 720 the cell is 684.
        c.prefWidth(viewport.getWorldWidth() * 0.95f);

        Image logo = new Image(assets.atlas.findRegion("circle_logo"));
        Label title = new Label(
                "DINO RUNNER",
                new Label.LabelStyle(assets.skin.getFont("upheavtt"), Color.WHITE)
        );
        title.setFontScale(1.5f);
        Label agree = new Label("By taping \"Next\", you agree to the", assets.skin, "open_sans");
        agree.setFontScale(0.85f);
        Label policy = new Label(" Privacy Policy ", assets.skin, "open_sans_link");
        policy.setFontScale(0.85f);
        Label and = new Label("and", assets.skin, "open_sans");
        and.setFontScale(0.85f);
        Label term = new Label(" Terms of Use ", assets.skin, "open_sans_link");
        term.setFontScale(0.85f);
        // Each link opens its page in the platform's external handler through Gdx.net.
        policy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://legal.example/apps/privacy-policy?id=com.alnolin.trex.runner");
            }
        });
        term.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://legal.example/apps/terms-and-conditions?id=com.alnolin.trex.runner");
            }
        });

        Table t1 = new Table();
        t1.add(policy);
        t1.add(and);
        t1.add(term);

        Label cookies = new Label(
                "We also use cookies or other tracking technologies which are required to achieve the purposes illustrated in our Privacy Policy. Unless you change settings in our Cookies Settings, by taping \"Next\" you agree to using of cookies on your device. Want to know more? Check out our Privacy Policy.",
                assets.skin,
                "open_sans"
        );
        cookies.setFontScale(0.6f);
        cookies.setAlignment(Align.center);
        cookies.setWrap(true);

        TextButton next = new TextButton("NEXT", assets.skin);
        next.getLabel().setFontScale(1.1f);
        next.padTop(35).padBottom(30)
                .padLeft(150).padRight(150);
        next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameApp.getPreferences().putBoolean("privacy_accepted", true);
                // When the settings dialog preset the cookies, its choices stay as they are;
                // otherwise both categories are stored as on and passed to the helper.
                if (!cookiesPreset) {
                    GameApp.getPreferences().putBoolean("analytical_cookies_enabled", true);
                    GameApp.getPreferences().putBoolean("marketing_cookies_enabled", true);

                    // game.iapHelper must be non-null here; LoadingScreen routes to this screen
                    // only when it is.
                    game.iapHelper.setAnalyticsEnabled(true);
                    game.iapHelper.setMarketingEnabled(true);
                }
                GameApp.getPreferences().flush();
                // false skips the intro-ad phase, since this screen already made its ad attempt.
                game.setScreen(new GameScreen(game, assets, false));
                // This screen is not shown again: its stage goes, and the batch that the stage
                // does not own.
                stage.dispose();
                batch.dispose();
            }
        });

        Table t2 = new Table();
        Label cookiesSettings = new Label("Cookies Settings", assets.skin, "open_sans_link");
        cookiesSettings.setFontScale(0.6f);
        // The listener sits on table t2, so a click anywhere inside that table's bounds opens the
        // dialog.
        t2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                confirmDialog.show(stage);
            }
        });
        t2.add(cookiesSettings).g().j().k(100);

        Table t = new Table();
        t.setFillParent(true);
        // Aligns the whole layout to the bottom of the screen.
        t.bottom();
        t.add(logo).center().row();
        t.add(title).padTop(20).center().row();
        t.add(agree).center().padTop(150).row();
        t.add(t1).padTop(5).row();
        // A fixed width gives the wrapped label a line length; a 720-unit world makes it 648.
        t.add(cookies).width(viewport.getWorldWidth() * 0.9f).q(30).row();
        t.add(next).padTop(50).row();
        t.add(t2);

        // Added before the layout table so it draws behind it.
        stage.addActor(new Background());
        stage.addActor(t);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    /**
     * Lets another object mark the cookie choices as already set, so Next does not overwrite them.
     */
    public void setCookiesPreset(boolean cookiesPreset) {
        this.cookiesPreset = cookiesPreset;
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    private class Background extends Actor {

        TextureAtlas.AtlasRegion bgRegion;
        TextureRegion overlayRegion;

        private Background() {
            super();
            this.bgRegion = assets.atlas.findRegion("bg_day");
            // The overlay covers the same bounds as the background image.
            this.overlayRegion = assets.skin.getRegion("black_box_transparent");

            float worldWidth = viewport.d();
            // Width is viewport.d() times the region's width over its height. With d() at 1280 and
            // a ratio of 2, that gives 2560. The float cast keeps the ratio from truncating, since
            // both sizes are integers.
            setBounds(0, 0, worldWidth * ((float) bgRegion.getRegionWidth() / bgRegion.getRegionHeight()), viewport.getWorldHeight());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Resets the batch to opaque white, so a tint left by an earlier draw does not carry
            // over onto the background.
            batch.setColor(1, 1, 1, 1);
            batch.draw(bgRegion, getX(), getY(), getWidth(), getHeight());
            batch.draw(overlayRegion, getX(), getY(), getWidth(), getHeight());
        }
    }

}
