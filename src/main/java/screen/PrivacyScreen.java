package screen;

import com.badlogic.gdx.graphics.Color;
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

import app.scene.CookieSettingsDialog;

import com.alnolin.trex.runner.GameApp;

import q0.r_2;

import q1.e_2;

import core.Assets;

import core.TransitionCallback;

import y0.i_2;

/**
 * Consent screen shown before play. NEXT stores acceptance and opens a GameScreen built with
 * startWithAd false, so no intro ad follows this screen.
 */
public class PrivacyScreen implements r_2 {

    private Assets assets;
    private GameApp game;
    private e_2 viewport;
    private Stage stage;
    private SpriteBatch batch;
    private boolean skipToStage;
    private boolean transitionStarted;
    private Dialog confirmDialog;
    private boolean cookiesPreset;

    PrivacyScreen(GameApp game, Assets assets) {
        this.game = game;
        this.assets = assets;
        // With no ad handler or with ads removed, the ad branch in p is bypassed and the stage
        // draws from the first frame. This also keeps p from touching game.game while it is null.
        if (game.game == null || game.removeAdsPurchased) skipToStage = true;

        i_2 camera = new i_2();
        if (q0.i_2.b.getWidth() > q0.i_2.b.getHeight())
            viewport = new q1.a_2(1280, 720, camera);
        else viewport = new q1.a_2(720, 1280, camera);

        batch = new SpriteBatch();
        stage = new Stage(viewport, batch);
    }

    @Override
    public void p(float delta) {
        q0.i_2.g.d(1, 1, 1, 1);
        q0.i_2.g.Y(16384); // GL_COLOR_BUFFER_BIT

        if (skipToStage) {
            stage.Y(delta);
            stage.k0();
        } else {
            // The ad step runs once. Until skipToStage turns true, later frames only clear the
            // screen and draw nothing.
            if (transitionStarted) return;
            transitionStarted = true;

            if (game.game.isIntroAdLoaded()) {
                game.game.showIntroAd(new TransitionCallback() {
                    @Override
                    public void onDismissed() {
                        // The stage is drawn only after the intro ad is dismissed, not when it is
                        // shown.
                        skipToStage = true;
                    }

                    @Override
                    public void onShown() {
                        game.game.loadInterstitial();
                    }
                });
            } else {
                // No intro ad is ready, so request an interstitial for later and show the consent
                // stage from the next frame.
                game.game.loadInterstitial();
                skipToStage = true;
            }
        }
    }

    @Override
    public void l() {
        q0.i_2.d.c(stage);

        // The dialog is built here but is only shown when Cookies Settings is tapped.
        confirmDialog = new CookieSettingsDialog("", assets.skin, game, this);
        Cell c = (Cell) confirmDialog.F2().i2().get(0);
        // The first cell is 0.95 of viewport.i(); when that is 720 the cell is 684.
        c.w(viewport.i() * 0.95f);

        Image logo = new Image(assets.atlas.g("circle_logo"));
        Label title = new Label(
                "DINO RUNNER",
                new Label.LabelStyle(assets.skin.p("upheavtt"), Color.e)
        );
        title.D1(1.5f);
        Label agree = new Label("By taping \"Next\", you agree to the", assets.skin, "open_sans");
        agree.D1(0.85f);
        Label policy = new Label(" Privacy Policy ", assets.skin, "open_sans_link");
        policy.D1(0.85f);
        Label and = new Label("and", assets.skin, "open_sans");
        and.D1(0.85f);
        Label term = new Label(" Terms of Use ", assets.skin, "open_sans_link");
        term.D1(0.85f);
        policy.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                q0.i_2.f.a("https://legal.example/apps/privacy-policy?id=com.alnolin.trex.runner");
            }
        });
        term.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                q0.i_2.f.a("https://legal.example/apps/terms-and-conditions?id=com.alnolin.trex.runner");
            }
        });

        Table t1 = new Table();
        t1.U1(policy);
        t1.U1(and);
        t1.U1(term);

        Label cookies = new Label(
                "We also use cookies or other tracking technologies which are required to achieve the purposes illustrated in our Privacy Policy. Unless you change settings in our Cookies Settings, by taping \"Next\" you agree to using of cookies on your device. Want to know more? Check out our Privacy Policy.",
                assets.skin,
                "open_sans"
        );
        cookies.D1(0.6f);
        cookies.A1(1);
        cookies.H1(true);

        TextButton next = new TextButton("NEXT", assets.skin);
        next.K2().D1(1.1f);
        next.t2(35).q2(30)
                .r2(150).s2(150);
        next.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // LoadingScreen reads privacy_accepted and skips this screen once it is true.
                GameApp.getPreferences().e("privacy_accepted", true);
                // Enabled defaults are written only when setCookiesPreset(true) was not called.
                // Otherwise the stored cookie flags and the iapHelper settings are left as they
                // are.
                if (!cookiesPreset) {
                    GameApp.getPreferences().e("analytical_cookies_enabled", true);
                    GameApp.getPreferences().e("marketing_cookies_enabled", true);

                    game.iapHelper.setAnalyticsEnabled(true);
                    game.iapHelper.setMarketingEnabled(true);
                }
                GameApp.getPreferences().flush();
                game.d(new GameScreen(game, assets, false));
                // This screen is not shown again: its stage goes, and the batch that the stage
                // does not own.
                stage.a();
                batch.a();
            }
        });

        Table t2 = new Table();
        Label cookiesSettings = new Label("Cookies Settings", assets.skin, "open_sans_link");
        cookiesSettings.D1(0.6f);
        // The listener is on table t2 rather than on the label, so taps anywhere in t2 open the
        // dialog.
        t2.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                confirmDialog.K2(stage);
            }
        });
        t2.U1(cookiesSettings).g().j().k(100);

        Table t = new Table();
        t.S1(true);
        t.X1();
        t.U1(logo).b().y();
        t.U1(title).v(20).b().y();
        t.U1(agree).b().v(150).y();
        t.U1(t1).v(5).y();
        t.U1(cookies).H(viewport.i() * 0.9f).q(30).y();
        t.U1(next).v(50).y();
        t.U1(t2);

        // Stage children draw in insertion order, so Background must be added before t to sit
        // behind it.
        stage.a0(new Background());
        stage.a0(t);
    }

    @Override
    public void e(int width, int height) {
    }

    @Override
    public void V() {
    }

    /**
     * Passing true stops NEXT from overwriting the cookie flags with enabled defaults.
     */
    public void setCookiesPreset(boolean cookiesPreset) {
        this.cookiesPreset = cookiesPreset;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    /**
     * Draws bg_day and then black_box_transparent over the same bounds, so the overlay always
     * covers the background.
     */
    private class Background extends Actor {

        TextureAtlas.AtlasRegion bgRegion;
        TextureRegion overlayRegion;

        private Background() {
            super();
            this.bgRegion = assets.atlas.g("bg_day");
            this.overlayRegion = assets.skin.x("black_box_transparent");

            float worldWidth = viewport.d();
            // Width is viewport.d() times bgRegion.c()/bgRegion.b(). With d() at 1280 and a ratio
            // of 2, that gives 2560. The float cast keeps the ratio from truncating when c() and
            // b() are integers.
            Z0(0, 0, worldWidth * ((float) bgRegion.c() / bgRegion.b()), viewport.h());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Resets the batch color to opaque white so a tint left by earlier drawing doesn't
            // carry into both regions.
            batch.setColor(1, 1, 1, 1);
            batch.draw(bgRegion, w0(), y0(), v0(), i0());
            batch.draw(overlayRegion, w0(), y0(), v0(), i0());
        }
    }

}
