/*
 * Builds the menu layer of a PlayScreen as a scene2d stage. It holds a title overlay, a game-over
 * overlay, a bottom-right row of icon buttons, and help and settings dialogs. Buttons call back
 * into the PlayScreen, which in turn shows and hides overlays through hideTitle,
 * showGameOverButtons and hideGameOver. helpVisible and settingsVisible record open dialogs so
 * that resize can show them again after refitting the viewport. continueRequested is shared
 * between the add-life listener and setRewardedLoadingFinished to limit extra-life requests.
 */
package com.alnolin.trex.runner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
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
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.scene.CookieSettingsDialog;

import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.helpers.Constants;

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
    private final float soundButtonWidth;
    private final float soundButtonHeight;
    private final ImageButton soundButton;
    private final Table menuButtons;
    private final PlayScreen game;
    private boolean soundEnabled;
    private Image signInImage;
    private ImageButton leaderboardButton;
    /**
     * Public so the screen can read it. It is set on add-life release and cleared only when
     * setRewardedLoadingFinished(true) runs.
     */
    public boolean continueRequested;
    /**
     * Kept so that resize can reopen whichever dialog was showing before the viewport changed.
     */
    private boolean helpVisible, settingsVisible;

    /**
     * The sound, help and settings buttons and the sound button size are all created before the
     * menu-row block, because buildMenuButtons adds them and sizes every icon from the sound
     * drawable.
     */
    public GameMenu(final PlayScreen screen) {
        game = screen;

        //create stage
        int metaDimension = Gdx.graphics.getWidth() > Gdx.graphics.getHeight() ? 1280 : 720;
        // The world is 1280 wide in landscape and 720 in portrait, with height width divided by
        // the screen ratio. For example, a ratio of 2 in landscape gives 1280 by 640.
        stage = new Stage(new FitViewport(metaDimension, metaDimension / screen.getScreenRatio(), new OrthographicCamera()));

        //create label style
        Label.LabelStyle labelStyle = new Label.LabelStyle(screen.getFont(), Color.WHITE);

        //create title label
        Label title = new Label("DINO RUNNER", labelStyle);
        title.setFontScale(2.5f);

        //create play button
        TextureRegionDrawable playDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("play"));
        // Play, continue, replay and add-life all share this size, 1.25 times the play image's
        // minimum size.
        final float PLAY_BUTTON_SCALE = 1.25f;
        buttonWidth = PLAY_BUTTON_SCALE * playDrawable.getMinWidth();
        buttonHeight = PLAY_BUTTON_SCALE * playDrawable.getMinHeight();
        Button playButton = new Button(playDrawable);
        // The action fires on press in touchDown rather than on release through clicked. Returning
        // true claims the touch.
        playButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.play();
                return true;
            }
        });

        //create utility drawables
        background = new TextureRegionDrawable(screen.getSkin().getRegion("black_box_transparent"));

        //create title elements
        titleTable = new Table();
        titleTable.setFillParent(true);
        titleTable.setBackground(background);
        titleTable.add(title);
        titleTable.row();
        titleTable.add(playButton).padTop(30.0f).size(buttonWidth, buttonHeight);

        //create game over elements
        //create continue button
        TextureRegionDrawable continueDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("continue"));
        continueButton = new Button(continueDrawable);
        continueButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.resumeGame();
                return true;
            }
        });
        //create add life button
        TextureRegionDrawable addLifeDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("add_life"));
        TextureRegionDrawable loadingDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("loading"));
        // The third drawable is the checked image. A checked add-life button therefore shows the
        // loading image instead of the add-life one.
        addLifeButton = new Button(addLifeDrawable, null, loadingDrawable);
        // touchDown must return true for this listener to receive touchUp, where the request is
        // made on release. Neither override calls super, so ClickListener's own press tracking
        // does not run.
        addLifeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This guard makes repeated taps ask for only one extra life, until the video
                // has opened.
                if (!continueRequested) {
                    continueRequested = true;
                    screen.getRewardedLife();
                }
            }
        });

        //create game over label
        Label gameOver = new Label("GAME OVER", labelStyle);
        gameOver.setFontScale(2.5f);

        //create replay button
        TextureRegionDrawable replayDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("replay"));
        replayButton = new Button(replayDrawable);
        // A plain InputListener restarts on press, with no click detection.
        replayButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                screen.restartGame();
                return true;
            }
        });

        //create game over elements
        gameOverTable = new Table();
        gameOverTable.setFillParent(true);
        gameOverTable.setBackground(background);
        gameOverTable.add(gameOver).expandX();
        gameOverTable.row();

        buttonTable = new Table();
        gameOverTable.add(buttonTable);

        gameOverTable.setVisible(false);

        helpDialog = new Dialog("", screen.getSkin());
        // close the dialog when touching outside of it
        helpDialog.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (x < 0 || x > helpDialog.getWidth() || y < 0 || y > helpDialog.getHeight()) {
                    if (screen.getGame().adInterface != null)
                        screen.getGame().adInterface.showBannerAd(false);
                    helpVisible = false;
                    helpDialog.hide();
                }
                return true;
            }
        });
        Table helpTable = new Table(screen.getSkin());
        // The jump and orientation images get 30 above and below them. Each label gets 30 on the
        // left and wraps within 375, and the whole table gets 30 on each side.
        final int PAD = 30;
        helpTable.padLeft(PAD);
        helpTable.padRight(PAD);
        Image helpJump = new Image(screen.getAtlas().findRegion("help_jump"));
        helpJump.setScaling(Scaling.fit);
        helpTable.add(helpJump).padTop(PAD * 1.0f).padBottom(PAD * 1.0f);
        Label jumpLabel = new Label("Swipe up to jump", screen.getSkin());
        jumpLabel.setFontScale(1.25f);
        jumpLabel.setWrap(true);
        helpTable.add(jumpLabel).width(375.0f).left().padLeft(PAD * 1.0f);

        helpTable.row();
        Image helpDuck = new Image(screen.getAtlas().findRegion("help_duck"));
        helpDuck.setScaling(Scaling.fit);
        helpTable.add(helpDuck);
        Label duckLabel = new Label("Swipe down to duck", screen.getSkin());
        duckLabel.setWrap(true);
        duckLabel.setFontScale(1.25f);
        helpTable.add(duckLabel).width(375.0f).left().padLeft(PAD * 1.0f);

        helpTable.row();
        Image helpOrientation = new Image(screen.getAtlas().findRegion("help_orientation"));
        helpOrientation.setScaling(Scaling.fit);
        helpTable.add(helpOrientation).padTop(PAD * 1.0f).padBottom(PAD * 1.0f);
        Label orientationLabel = new Label("Portrait or landscape mode", screen.getSkin());
        orientationLabel.setWrap(true);
        orientationLabel.setFontScale(1.25f);
        helpTable.add(orientationLabel).width(375.0f).left().padLeft(PAD * 1.0f);


        // resize later caps this cell at 95 percent of the world width. That gives 684 in
        // portrait, below the 750 preferred width.
        helpDialog.getContentTable().add(helpTable).prefWidth(750.0f).left();

        //create help button
        TextureRegionDrawable helpDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("help"));
        helpButton = new ImageButton(helpDrawable);
        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (screen.getGame().adInterface != null)
                    screen.getGame().adInterface.hideBannerAd();
                helpVisible = true;
                helpDialog.show(stage);
            }
        });

        settingsDialog = new CookieSettingsDialog("", screen.getSkin(), screen.getGame());
        // close the dialog when touching outside of it
        settingsDialog.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (x < 0 || x > settingsDialog.getWidth() || y < 0 || y > settingsDialog.getHeight()) {
                    settingsVisible = false;
                    settingsDialog.hide();
                }
                return true;
            }
        });

        //create settings button
        TextureRegionDrawable settingsDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("settings"));
        settingsButton = new ImageButton(settingsDrawable);
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (screen.getGame().adInterface != null)
                    screen.getGame().adInterface.hideBannerAd();
                settingsVisible = true;
                settingsDialog.show(stage);
            }
        });

        //create sound button
        TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("volume_on"));
        TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("volume_off"));
        soundButtonWidth = soundOffDrawable.getMinWidth();
        soundButtonHeight = soundOffDrawable.getMinHeight();
        // The button's checked image is the opposite of its starting image. Each click toggles the
        // checked state, so the icon follows soundEnabled from the preference value read here,
        // which defaults to true.
        soundEnabled = TrexRunner.getPreferences().getBoolean(Constants.ENABLE_SOUND, true);
        if (soundEnabled)
            soundButton = new ImageButton(soundOnDrawable, soundOnDrawable, soundOffDrawable);
        else
            soundButton = new ImageButton(soundOffDrawable, soundOffDrawable, soundOnDrawable);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                /*
                 * Toggle sound
                 */
                soundEnabled = !soundEnabled;
                // The new value is saved and flushed before the screen is told, so it survives a
                // restart.
                TrexRunner.getPreferences().putBoolean(Constants.ENABLE_SOUND, soundEnabled);
                TrexRunner.getPreferences().flush();
                screen.setSoundsEnabled(soundEnabled);
            }
        });

        //create menu buttons
        menuButtons = new Table();
        menuButtons.setFillParent(true);
        menuButtons.right().bottom();
        menuButtons.padBottom(30);

        // Without playServices there is no sign-in or leaderboard icon. buildMenuButtons copes with
        // both fields being null.
        if (screen.getGame().playServices == null)
            buildMenuButtons(false);
        else {
            // The sign-in image exists only if the player was signed out when the menu was built.
            // The leaderboard button is built whenever playServices exists.
            if (!screen.getGame().playServices.isSignedIn()) {
                //create sign in drawable
                TextureRegionDrawable signInDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("play_games_off"));
                signInImage = new Image();
                signInImage.setDrawable(signInDrawable);
                signInImage.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        screen.getGame().playServices.signIn();
                    }
                });
            }
            TextureRegionDrawable leaderboardDrawable = new TextureRegionDrawable(screen.getAtlas().findRegion("leaderboard"));
            leaderboardButton = new ImageButton(leaderboardDrawable);
            leaderboardButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    screen.getGame().playServices.showLeaderboard();
                }
            });

            buildMenuButtons(screen.getGame().playServices.isSignedIn());
        }

        //add actors to stage
        stage.addActor(titleTable);
        stage.addActor(gameOverTable);
        stage.addActor(menuButtons);
    }

    /**
     * Only unchecks the button, which returns it from the loading image to the add-life image. It
     * stays in the table and keeps its disabled state.
     */
    public void hideAddLifeButton() {
        addLifeButton.setChecked(false);
    }

    /**
     * hideAddLife must not be null, because unboxing a null Boolean throws. Lives above zero
     * offer continue, and zero offers replay. Add-life appears whenever hideAddLife is false.
     */
    public void showGameOverButtons(Boolean hideAddLife) {
        // buttonTable is emptied and filled again on each call. With 2 lives, for example, the
        // continue button is added, and with 0 the replay button is added. The menu row becomes
        // visible along with the overlay.
        gameOverTable.setBackground(background);
        buttonTable.clearChildren();
        if (game.getLives() > 0) {
            buttonTable.add(continueButton).center().padLeft(15.0f).padTop(30.0f).size(buttonWidth, buttonHeight);
        } else {
            buttonTable.add(replayButton).center().padLeft(15.0f).padTop(30.0f).size(buttonWidth, buttonHeight);
        }
        if (!hideAddLife) {
            buttonTable.add(addLifeButton).center().padLeft(15.0f).padTop(30.0f).size(buttonWidth, buttonHeight);
        }
        gameOverTable.pack();
        gameOverTable.setVisible(true);
        menuButtons.setVisible(true);
    }

    public void resize(int width, int height) {
        int metaDimension;
        // Uses the same orientation threshold and world widths as the constructor. The third
        // argument of update centres the camera on the new world.
        if (width > height) {
            metaDimension = 1280;
            stage.getViewport().setWorldSize(1280, 1280 / game.getScreenRatio());
        } else {
            metaDimension = 720;
            stage.getViewport().setWorldSize(720, 720 / game.getScreenRatio());
        }
        stage.getViewport().update(width, height, true);


        // Both dialogs are assumed to have at least one content cell. get(0) throws on an empty
        // list.
        Cell helpCell = helpDialog.getContentTable().getCells().get(0);
        helpCell.maxWidth(metaDimension * 0.95f);

        Cell settingsCell = settingsDialog.getContentTable().getCells().get(0);
        settingsCell.prefWidth(metaDimension * 0.95f);

        // Help opens by itself on the first resize only, because the key is cleared here.
        if (TrexRunner.getPreferences().getBoolean(Constants.FIRST_APP_START, true)) {
            helpVisible = true;
            TrexRunner.getPreferences().putBoolean(Constants.FIRST_APP_START, false);
            TrexRunner.getPreferences().flush();
        }

        // Settings is shown before help, so if both were open, help ends up on top. The banner is
        // hidden again for each dialog reopened.
        if (settingsVisible) {
            settingsDialog.show(stage);
            if (game.getGame().adInterface != null)
                game.getGame().adInterface.hideBannerAd();
        }
        if (helpVisible) {
            helpDialog.show(stage);
            if (game.getGame().adInterface != null)
                game.getGame().adInterface.hideBannerAd();
        }
    }

    /**
     * Hides the menu row together with the overlay. hideTitle does the same for the title.
     */
    public void hideGameOver() {
        gameOverTable.setVisible(false);
        menuButtons.setVisible(false);
    }

    public void hideTitle() {
        titleTable.setVisible(false);
        menuButtons.setVisible(false);
    }

    /**
     * The order is: leaderboard or sign-in, then sound, help and settings. The launcher calls this
     * again after sign-in, so every button is added afresh on each call.
     */
    void buildMenuButtons(boolean signedIn) {
        // Every icon gets the sound drawable's size, with 30 padding on the right except 50 after
        // settings. When signed in without a leaderboard button, the sign-in image is used if it
        // exists. With neither, only sound, help and settings appear.
        menuButtons.clearChildren();
        if (signedIn && leaderboardButton != null)
            menuButtons.add(leaderboardButton).padRight(30).size(soundButtonWidth, soundButtonHeight);
        else if (signInImage != null)
            menuButtons.add(signInImage).padRight(30).size(soundButtonWidth, soundButtonHeight);
        menuButtons.add(soundButton).padRight(30).size(soundButtonWidth, soundButtonHeight);
        menuButtons.add(helpButton).padRight(30).size(soundButtonWidth, soundButtonHeight);
        menuButtons.add(settingsButton).padRight(50).size(soundButtonWidth, soundButtonHeight);
        menuButtons.pack();
    }

    /**
     * While the rewarded video loads, the add-life button is checked and shows the loading image;
     * it is disabled too, so that another tap does not uncheck it.
     */
    public void setRewardedLoadingFinished(boolean finished) {
        // finished set to true also clears continueRequested, so the next release of add-life can
        // request another life.
        addLifeButton.setChecked(!finished);
        addLifeButton.setDisabled(!finished);
        if (finished)
            continueRequested = false;
    }

    /**
     * Only the stage is disposed here. The drawables come from the screen's atlas and skin.
     */
    public void dispose() {
        stage.dispose();
    }
}
