package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.alnolin.trex.runner.GameApp;

import core.Platform;

import screen.PrivacyScreen;

/**
 * Toggles analytical and marketing consent. Each change is written to preferences, flushed, and
 * forwarded to iapHelper.
 */
public class CookieSettingsDialog extends Dialog {
    private GameApp game;
    private PrivacyScreen saveListener;
    private Skin skin;

    /**
     * Passing a saveListener shows a SAVE button instead of the terms and privacy links.
     */
    public CookieSettingsDialog(String title, Skin skin, GameApp game, PrivacyScreen saveListener) {
        super(title, skin);
        this.skin = skin;
        this.game = game;
        this.saveListener = saveListener;

        buildUi();
    }

    /**
     * Without a saveListener, buildUi shows the terms and privacy links.
     */
    public CookieSettingsDialog(String title, Skin skin, GameApp game) {
        super(title, skin);
        this.skin = skin;
        this.game = game;

        buildUi();
    }

    private void buildUi() {
        Label heading = new Label("Cookies Settings", skin, "open_sans");
        heading.v(Color.l("#9d5f35"));
        heading.D1(1.3f);

        Table analyticsTable = new Table();

        Label analyticsLabel = new Label("Analytical cookies", skin, "open_sans");
        analyticsLabel.v(Color.l("#393939"));
        analyticsLabel.D1(1.1f);
        analyticsTable.U1(analyticsLabel).f().i().m();

        CheckBox analyticsCheck = new CheckBox("", skin);
        analyticsCheck.G2(GameApp.getPreferences().d("analytical_cookies_enabled"));
        analyticsTable.U1(analyticsCheck);

        CheckBox marketingCheck = new CheckBox("", skin);
        marketingCheck.G2(GameApp.getPreferences().d("marketing_cookies_enabled"));

        Table marketingTable = new Table();

        // The whole row is clickable, and this listener flips the check box itself before storing
        // its state.
        analyticsTable.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                analyticsCheck.G2(!analyticsCheck.C2());
                GameApp.getPreferences().e("analytical_cookies_enabled", analyticsCheck.C2());
                // marketing cookies need analytical cookies
                if (!analyticsCheck.C2()) {
                    // Switching analytics off also switches marketing off, by simulating a click
                    // on the marketing row so its listener updates the box and the consent. This
                    // cannot bounce back, because that listener then takes its unchecked branch.
                    if (marketingCheck.C2()) {
                        GameApp.fireClick(marketingTable);
                    }

                    // Forced false even when the marketing box was already unchecked.
                    GameApp.getPreferences().e("marketing_cookies_enabled", false);
                }
                // Flushed once, after every key change from this click.
                GameApp.getPreferences().flush();
                game.iapHelper.setAnalyticsConsent(analyticsCheck.C2());
            }
        });

        Label marketingLabel = new Label("Marketing cookies", skin, "open_sans");
        marketingLabel.D1(1.1f);
        marketingLabel.v(Color.l("#393939"));
        marketingTable.U1(marketingLabel).f().i().m();
        marketingTable.U1(marketingCheck);

        marketingTable.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                marketingCheck.G2(!marketingCheck.C2());
                GameApp.getPreferences().e("marketing_cookies_enabled", marketingCheck.C2());

                // Enabling marketing forces analytics on. The analytics row is clicked only while
                // its box is unchecked, and that click turns it on without clicking marketing
                // again.
                if (marketingCheck.C2()) {
                    GameApp.getPreferences().e("analytical_cookies_enabled", true);
                    game.iapHelper.setAnalyticsConsent(true);
                    game.iapHelper.setMarketingConsent(true);

                    if (!analyticsCheck.C2()) {
                        GameApp.fireClick(analyticsTable);
                    }
                } else {
                    game.iapHelper.setMarketingConsent(false);
                }
                GameApp.getPreferences().flush();

            }
        });

        TextButton saveButton = new TextButton("SAVE", skin, "small");
        saveButton.t2(20);
        saveButton.q2(15);
        saveButton.r2(50);
        saveButton.s2(50);
        saveButton.S(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // Reports the preset before the dialog closes.
                if (saveListener != null) saveListener.setCookiesPreset(true);
                G2();
            }
        });

        Table table = new Table();
        table.o2(50);

        table.U1(heading).f().i().m().y();
        table.U1(analyticsTable).f().i().v(75).y();
        table.U1(marketingTable).f().i().v(50).y();

        // The links appear only when no saveListener was given.
        if (saveListener == null) {
            Label termsLabel3 = new Label("Terms & Privacy", skin, "open_sans");
            termsLabel3.v(Color.l("#9d5f35"));
            termsLabel3.D1(1.3f);

            Label termsLabel2 = new Label("Privacy policy", skin, "open_sans");
            termsLabel2.D1(1.1f);
            termsLabel2.v(Color.l("#393939"));
            termsLabel2.S(new ClickListener() {
                @Override
                public void l(InputEvent event, float x, float y) {
                    Platform.browser.openUrl("https://publisher.example/apps/privacy-policy?id=com.alnolin.trex.runner");
                }
            });

            Label termsLabel1 = new Label("Terms of use", skin, "open_sans");
            termsLabel1.D1(1.1f);
            termsLabel1.v(Color.l("#393939"));
            termsLabel1.S(new ClickListener() {
                @Override
                public void l(InputEvent event, float x, float y) {
                    Platform.browser.openUrl("https://publisher.example/apps/terms-and-conditions?id=com.alnolin.trex.runner");
                }
            });

            table.U1(termsLabel3).m().v(75).y();
            table.U1(termsLabel1).m().v(50).y();
            table.U1(termsLabel2).m().v(50).y();
        } else {
            table.U1(saveButton).x().v(75);
        }

        F2().U1(table);
    }
}
