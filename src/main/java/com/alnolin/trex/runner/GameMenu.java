package com.alnolin.trex.runner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import q0.i_2;

import app.scene.CookieSettingsDialog;

import screen.GameScreen;

/**
 * Builds the title screen, the game-over panel and the row of icon buttons on one stage. The help
 * and settings dialogs keep their own visible flags so that resize can show them again.
 */
public class GameMenu {

    public Stage stage;
    private final float buttonWidth;
    private final float buttonHeight;
    private final Drawable background;
    private final Table titleTable;
    private final Button continueButton;
    private final Button addLifeButton;
    private final Button replayButton;
    private final Table gameOverTable;
    private final Table buttonTable;
    private final Dialog helpDialog;
    private final ImageButton helpButton;
    private final CookieSettingsDialog settingsDialog;
    private final ImageButton settingsButton;
    private final ImageButton removeAdsButton;
    private final float soundButtonWidth;
    private final float soundButtonHeight;
    private final ImageButton soundButton;
    private final Table menuButtons;
    private final GameScreen game;
    private boolean soundEnabled;
    private Image signInImage;
    private ImageButton leaderboardButton;
    public boolean continueRequested;
    private boolean helpVisible, settingsVisible;

    public GameMenu(final GameScreen screen) {
        game = screen;

        //create stage
        int metaDimension = i_2.b.getWidth() > i_2.b.getHeight() ? 1280 : 720;
        // The virtual width is 1280 when the screen is wider than tall and 720 otherwise, so a
        // square screen counts as portrait. The height is that width divided by the aspect ratio:
        // a ratio of 1.6 gives 1280 by 800.
        stage = new Stage(new q1.b_2(metaDimension, metaDimension / screen.getAspectRatio(), new y0.i_2()));

        //create label style
        Label.LabelStyle labelStyle = new Label.LabelStyle(screen.getFont(), Color.e);

        //create title label
        Label title = new Label("DINO RUNNER", labelStyle);
        title.D1(2.5f);

        //create play button
        TextureRegionDrawable playDrawable = new TextureRegionDrawable(screen.getAtlas().g("play"));
        final float PLAY_BUTTON_SCALE = 1.25f;
        // All game-over buttons use 1.25 times the play image's size so they match. For example, a
        // 200 by 100 image becomes 250 by 125.
        buttonWidth = PLAY_BUTTON_SCALE * playDrawable.g();
        buttonHeight = PLAY_BUTTON_SCALE * playDrawable.e();
        Button playButton = new Button(playDrawable);
        playButton.S(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.startGame();
                return true;
            }
        });

        //create utility drawables
        background = new TextureRegionDrawable(screen.getSkin().x("black_box_transparent"));

        //create title elements
        titleTable = new Table();
        titleTable.S1(true);
        titleTable.w2(background);
        titleTable.U1(title);
        titleTable.v2();
        titleTable.U1(playButton).v(30.0f).C(buttonWidth, buttonHeight);

        //create game over elements
        //create continue button
        TextureRegionDrawable continueDrawable = new TextureRegionDrawable(screen.getAtlas().g("continue"));
        continueButton = new Button(continueDrawable);
        continueButton.S(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.resumeGame();
                return true;
            }
        });
        //create add life button
        TextureRegionDrawable addLifeDrawable = new TextureRegionDrawable(screen.getAtlas().g("add_life"));
        TextureRegionDrawable loadingDrawable = new TextureRegionDrawable(screen.getAtlas().g("loading"));
        // The loading image is passed as the checked drawable. After a tap the button can show it
        // in place of the add-life image.
        addLifeButton = new Button(addLifeDrawable, null, loadingDrawable);
        addLifeButton.S(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This guard makes repeated taps ask for only one extra life. Nothing in this
                // class resets continueRequested.
                if (!continueRequested) {
                    continueRequested = true;
                    screen.offerExtraLife();
                }
            }
        });

        //create game over label
        Label gameOver = new Label("GAME OVER", labelStyle);
        gameOver.D1(2.5f);

        //create replay button
        TextureRegionDrawable replayDrawable = new TextureRegionDrawable(screen.getAtlas().g("replay"));
        replayButton = new Button(replayDrawable);
        replayButton.S(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.resetGame();
                return true;
            }
        });

        //create game over elements
        gameOverTable = new Table();
        gameOverTable.S1(true);
        gameOverTable.w2(background);
        gameOverTable.U1(gameOver).f();
        gameOverTable.v2();

        buttonTable = new Table();
        gameOverTable.U1(buttonTable);

        gameOverTable.m1(false);

        // The dialog has an empty title. Its content is the help table added below.
        helpDialog = new Dialog("", screen.getSkin());
        // close the dialog when touching outside of it
        helpDialog.S(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A touch that fails this bounds check closes the dialog and clears helpVisible,
                // so resize will not reopen it. The listener returns true either way, so touches
                // inside the dialog are also consumed.
                if (x < 0 || x > helpDialog.v0() || y < 0 || y > helpDialog.i0()) {
                    // The ads object can be null, so every use below checks it first.
                    if (screen.getGame().game != null)
                        screen.getGame().game.showAds(false);
                    helpVisible = false;
                    helpDialog.G2();
                }
                return true;
            }
        });
        Table helpTable = new Table(screen.getSkin());
        // PAD is used both for the table's own padding and for the spacing around each help image.
        final int PAD = 30;
        helpTable.r2(PAD);
        helpTable.s2(PAD);
        Image helpJump = new Image(screen.getAtlas().g("help_jump"));
        helpJump.y1(Scaling.b);
        helpTable.U1(helpJump).v(PAD * 1.0f).s(PAD * 1.0f);
        Label jumpLabel = new Label("Swipe up to jump", screen.getSkin());
        jumpLabel.D1(1.25f);
        jumpLabel.H1(true);
        helpTable.U1(jumpLabel).H(375.0f).m().t(PAD * 1.0f);

        helpTable.v2();
        Image helpDuck = new Image(screen.getAtlas().g("help_duck"));
        helpDuck.y1(Scaling.b);
        helpTable.U1(helpDuck);
        Label duckLabel = new Label("Swipe down to duck", screen.getSkin());
        duckLabel.H1(true);
        duckLabel.D1(1.25f);
        helpTable.U1(duckLabel).H(375.0f).m().t(PAD * 1.0f);

        helpTable.v2();
        Image helpOrientation = new Image(screen.getAtlas().g("help_orientation"));
        helpOrientation.y1(Scaling.b);
        helpTable.U1(helpOrientation).v(PAD * 1.0f).s(PAD * 1.0f);
        Label orientationLabel = new Label("Portrait or landscape mode", screen.getSkin());
        orientationLabel.H1(true);
        orientationLabel.D1(1.25f);
        helpTable.U1(orientationLabel).H(375.0f).m().t(PAD * 1.0f);


        helpDialog.F2().U1(helpTable).w(750.0f).m();

        //create help button
        TextureRegionDrawable helpDrawable = new TextureRegionDrawable(screen.getAtlas().g("help"));
        helpButton = new ImageButton(helpDrawable);
        helpButton.S(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (screen.getGame().game != null)
                    screen.getGame().game.hideAds();
                // The flag is set before the dialog is shown so that a resize while it is open
                // shows it again.
                helpVisible = true;
                helpDialog.K2(stage);
            }
        });

        settingsDialog = new CookieSettingsDialog("", screen.getSkin(), screen.getGame());
        // close the dialog when touching outside of it
        settingsDialog.S(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (x < 0 || x > settingsDialog.v0() || y < 0 || y > settingsDialog.i0()) {
                    // Clearing the flag stops resize from reopening a dialog the user dismissed.
                    settingsVisible = false;
                    settingsDialog.G2();
                }
                return true;
            }
        });

        //create settings button
        TextureRegionDrawable settingsDrawable = new TextureRegionDrawable(screen.getAtlas().g("settings"));
        settingsButton = new ImageButton(settingsDrawable);
        settingsButton.S(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (screen.getGame().game != null)
                    screen.getGame().game.hideAds();
                settingsVisible = true;
                settingsDialog.K2(stage);
            }
        });

        TextureRegionDrawable removeAdsDrawable = new TextureRegionDrawable(screen.getAtlas().g("remove_ads"));
        removeAdsButton = new ImageButton(removeAdsDrawable);
        removeAdsButton.S(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // GameApp's billing listener rebuilds these buttons after a verified remove_ads
                // purchase. The rebuilt row no longer includes this button.
                screen.getGame().billing.b("remove_ads");
            }
        });

        //create sound button
        TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(screen.getAtlas().g("volume_on"));
        TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(screen.getAtlas().g("volume_off"));
        soundButtonWidth = soundOffDrawable.g();
        soundButtonHeight = soundOffDrawable.e();
        soundEnabled = GameApp.getPreferences().a("enable_sound", true);
        // The preference defaults to true when absent. The on and off images swap roles, so the
        // icon always shows the opposite of its current look once toggled.
        if (soundEnabled)
            soundButton = new ImageButton(soundOnDrawable, soundOnDrawable, soundOffDrawable);
        else
            soundButton = new ImageButton(soundOffDrawable, soundOffDrawable, soundOnDrawable);
        soundButton.S(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                /*
                 * Toggle sound
                 */
                soundEnabled = !soundEnabled;
                // The choice is saved and flushed right away so it survives a restart.
                GameApp.getPreferences().e("enable_sound", soundEnabled);
                GameApp.getPreferences().flush();
                screen.setSoundEnabled(soundEnabled);
            }
        });

        //create menu buttons
        menuButtons = new Table();
        menuButtons.S1(true);
        menuButtons.u2().X1();
        menuButtons.q2(30);

        // Without playGames there is no sign-in or leaderboard icon. buildMenuButtons copes with
        // both fields being null.
        if (screen.getGame().playGames == null)
            buildMenuButtons(false);
        else {
            // The sign-in image is created only if the user is not signed in at this point.
            // Otherwise it stays null and that slot is left out of the row.
            if (!screen.getGame().playGames.isSignedIn()) {
                //create sign in drawable
                TextureRegionDrawable signInDrawable = new TextureRegionDrawable(screen.getAtlas().g("play_games_off"));
                signInImage = new Image();
                signInImage.setDrawable(signInDrawable);
                signInImage.S(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        screen.getGame().playGames.signIn();
                    }
                });
            }
            TextureRegionDrawable leaderboardDrawable = new TextureRegionDrawable(screen.getAtlas().g("leaderboard"));
            leaderboardButton = new ImageButton(leaderboardDrawable);
            leaderboardButton.S(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    screen.getGame().playGames.showLeaderboard();
                }
            });

            buildMenuButtons(screen.getGame().playGames.isSignedIn());
        }

        //add actors to stage
        stage.a0(titleTable);
        stage.a0(gameOverTable);
        stage.a0(menuButtons);
    }

    public void hideAddLifeButton() {
        addLifeButton.G2(false);
    }

    /**
     * hideAddLife must not be null, because unboxing a null Boolean throws. A score above zero
     * offers continue, and zero offers replay. Add-life appears only when lives remain and
     * hideAddLife is false.
     */
    public void showGameOverButtons(Boolean hideAddLife) {
        gameOverTable.w2(background);
        buttonTable.A1();
        if (game.getPlayerScore() > 0) {
            buttonTable.U1(continueButton).b().t(15.0f).v(30.0f).C(buttonWidth, buttonHeight);
        } else {
            buttonTable.U1(replayButton).b().t(15.0f).v(30.0f).C(buttonWidth, buttonHeight);
        }
        if (game.getLives() > 0 && !hideAddLife) {
            buttonTable.U1(addLifeButton).b().t(15.0f).v(30.0f).C(buttonWidth, buttonHeight);
        }
        gameOverTable.R1();
        gameOverTable.m1(true);
        menuButtons.m1(true);
    }

    /**
     * This repeats the constructor's sizing using the new window size. Width equal to height falls
     * to the 720 portrait case.
     */
    public void resize(int width, int height) {
        int metaDimension;
        if (width > height) {
            metaDimension = 1280;
            stage.x0().l(1280, 1280 / game.getAspectRatio());
        } else {
            metaDimension = 720;
            stage.x0().l(720, 720 / game.getAspectRatio());
        }
        stage.x0().n(width, height, true);


        // Each dialog's first content cell is sized to 95% of the virtual width. That is 1216 in
        // landscape and 684 in portrait.
        Cell dialogCell = helpDialog.F2().i2().get(0);
        dialogCell.n(metaDimension * 0.95f);

        Cell dialogCell2 = settingsDialog.F2().i2().get(0);
        dialogCell2.w(metaDimension * 0.95f);

        // Help opens by itself on the first resize only, because the key is cleared here.
        // GameApp's billing listener also reads this key, so clearing it changes which branch that
        // listener takes afterwards.
        if (GameApp.getPreferences().a("first_app_start", true)) {
            helpVisible = true;
            GameApp.getPreferences().e("first_app_start", false);
            GameApp.getPreferences().flush();
        }

        // Dialogs marked visible are shown again after every resize, and ads are hidden while they
        // are up.
        if (settingsVisible) {
            settingsDialog.K2(stage);
            if (game.getGame().game != null)
                game.getGame().game.hideAds();
        }
        if (helpVisible) {
            helpDialog.K2(stage);
            if (game.getGame().game != null)
                game.getGame().game.hideAds();
        }
    }

    public void hideGameOver() {
        gameOverTable.m1(false);
        menuButtons.m1(false);
    }

    public void hideTitle() {
        titleTable.m1(false);
        menuButtons.m1(false);
    }

    /**
     * The order is: remove-ads unless already bought, then leaderboard or sign-in, then sound,
     * help and settings. GameApp calls this again after a purchase, so every button is added
     * afresh on each call.
     */
    void buildMenuButtons(boolean signedIn) {
        menuButtons.A1();
        if (!game.getGame().removeAdsPurchased)
            menuButtons.U1(removeAdsButton).u(30).C(soundButtonWidth, soundButtonHeight);
        if (signedIn && leaderboardButton != null)
            menuButtons.U1(leaderboardButton).u(30).C(soundButtonWidth, soundButtonHeight);
        else if (signInImage != null)
            menuButtons.U1(signInImage).u(30).C(soundButtonWidth, soundButtonHeight);
        menuButtons.U1(soundButton).u(30).C(soundButtonWidth, soundButtonHeight);
        menuButtons.U1(helpButton).u(30).C(soundButtonWidth, soundButtonHeight);
        menuButtons.U1(settingsButton).u(50).C(soundButtonWidth, soundButtonHeight);
        menuButtons.R1();
    }
}
