/*
 * Builds a dialog with two consent toggles and two link labels, and keeps the stored preferences
 * so that marketing consent is only on while analytical consent is on. The constructor stores the
 * skin and then calls buildUi. Each toggle sits in its own row table, and that row's ClickListener
 * flips the box, writes the box's preference key and flushes. When one change forces the other
 * toggle, the handler calls fireClick on the other row, so that row's own listener does the flip
 * and the write. The two link labels open external pages through Gdx.net.
 */
package app.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import com.alnolin.trex.runner.TrexRunner;

/**
 * Toggles analytical and marketing consent. Each change is written to preferences and flushed.
 */
public class CookieSettingsDialog extends Dialog {
    private TrexRunner game;
    private Skin skin;

    /**
     * buildUi shows the toggles and the terms and privacy links.
     */
    public CookieSettingsDialog(String title, Skin skin, TrexRunner game) {
        super(title, skin);
        this.skin = skin;
        this.game = game;

        // buildUi reads this.skin, so it must run after the field assignment above.
        buildUi();
    }

    /**
     * Calls clicked on every ClickListener attached to the actor, outside normal input handling,
     * with a null event and zero coordinates. The row listeners here ignore those arguments, so
     * the effect is the same as a tap on that row.
     */
    private static void fireClick(Actor actor) {
        Array<EventListener> listeners = actor.getListeners();
        for (int i = 0; i < listeners.size; i++) {
            if (listeners.get(i) instanceof ClickListener) {
                ((ClickListener) listeners.get(i)).clicked(null, 0, 0);
            }
        }
    }

    private void buildUi() {
        Label heading = new Label("Cookies Settings", skin, "open_sans");
        heading.setColor(Color.valueOf("#9d5f35"));
        heading.setFontScale(1.3f);

        Table analyticsTable = new Table();

        Label analyticsLabel = new Label("Analytical cookies", skin, "open_sans");
        analyticsLabel.setColor(Color.valueOf("#393939"));
        analyticsLabel.setFontScale(1.1f);
        analyticsTable.add(analyticsLabel).expandX().fillX().left();

        CheckBox analyticsCheck = new CheckBox("", skin);
        // The box starts from the stored value. getBoolean gives false for a key that was never
        // written, so on a first run both toggles show off.
        analyticsCheck.setChecked(TrexRunner.getPreferences().getBoolean("analytical_cookies_enabled"));
        analyticsTable.add(analyticsCheck);

        CheckBox marketingCheck = new CheckBox("", skin);
        marketingCheck.setChecked(TrexRunner.getPreferences().getBoolean("marketing_cookies_enabled"));

        // Declared before the analytics listener because that listener captures it to switch
        // marketing off. The row is filled further down.
        Table marketingTable = new Table();

        // Disabled boxes leave the flip to their row's listener, so a tap on a box flips it once.
        analyticsCheck.setDisabled(true);
        marketingCheck.setDisabled(true);

        analyticsTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Worked case: both are on and the user taps analytics. The box goes off and false
                // is stored. Marketing is still checked, so fireClick makes the marketing listener
                // flip it off and store false. This code then stores false again and flushes.
                analyticsCheck.setChecked(!analyticsCheck.isChecked());
                TrexRunner.getPreferences().putBoolean("analytical_cookies_enabled", analyticsCheck.isChecked());
                // marketing cookies need analytical cookies
                if (!analyticsCheck.isChecked()) {
                    if (marketingCheck.isChecked()) {
                        fireClick(marketingTable);
                    }

                    // Written even when marketing was already off, so the stored marketing key is
                    // false whenever analytics is off.
                    TrexRunner.getPreferences().putBoolean("marketing_cookies_enabled", false);
                }
                // Preferences are only persisted on flush, so the puts above could be lost without
                // it.
                TrexRunner.getPreferences().flush();
            }
        });

        Label marketingLabel = new Label("Marketing cookies", skin, "open_sans");
        marketingLabel.setFontScale(1.1f);
        marketingLabel.setColor(Color.valueOf("#393939"));
        marketingTable.add(marketingLabel).expandX().fillX().left();
        marketingTable.add(marketingCheck);

        marketingTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Worked case: both are off and the user taps marketing. The box goes on and true
                // is stored, and analytical is stored true. The analytics box is still unchecked,
                // so fireClick runs the analytics listener, which flips it on, stores true and
                // skips its cascade because it is now checked.
                marketingCheck.setChecked(!marketingCheck.isChecked());
                TrexRunner.getPreferences().putBoolean("marketing_cookies_enabled", marketingCheck.isChecked());

                if (marketingCheck.isChecked()) {
                    TrexRunner.getPreferences().putBoolean("analytical_cookies_enabled", true);

                    // This check stops the cascade when analytics is already on. Firing anyway
                    // would flip analytics off, and its listener would then switch marketing back
                    // off.
                    if (!analyticsCheck.isChecked()) {
                        fireClick(analyticsTable);
                    }
                }
                TrexRunner.getPreferences().flush();

            }
        });

        // Outer layout: the heading and both toggle rows stretch across the width, while the legal
        // heading and links below stay left-aligned, one per row.
        Table table = new Table();
        table.pad(50);

        table.add(heading).expandX().fillX().left().row();
        table.add(analyticsTable).expandX().fillX().padTop(75).row();
        table.add(marketingTable).expandX().fillX().padTop(50).row();

        Label termsHeading = new Label("Terms & Privacy", skin, "open_sans");
        termsHeading.setColor(Color.valueOf("#9d5f35"));
        termsHeading.setFontScale(1.3f);

        Label privacyPolicyLabel = new Label("Privacy policy", skin, "open_sans");
        privacyPolicyLabel.setFontScale(1.1f);
        privacyPolicyLabel.setColor(Color.valueOf("#393939"));
        privacyPolicyLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only opens the external page; no preference or dialog state changes.
                Gdx.net.openURI("https://publisher.example/apps/privacy-policy?id=com.alnolin.trex.runner");
            }
        });

        Label termsOfUseLabel = new Label("Terms of use", skin, "open_sans");
        termsOfUseLabel.setFontScale(1.1f);
        termsOfUseLabel.setColor(Color.valueOf("#393939"));
        termsOfUseLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://publisher.example/apps/terms-and-conditions?id=com.alnolin.trex.runner");
            }
        });

        table.add(termsHeading).left().padTop(75).row();
        table.add(termsOfUseLabel).left().padTop(50).row();
        table.add(privacyPolicyLabel).left().padTop(50).row();

        getContentTable().add(table);
    }
}
