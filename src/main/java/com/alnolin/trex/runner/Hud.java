package com.alnolin.trex.runner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.alnolin.trex.runner.helpers.Constants;
import com.alnolin.trex.runner.screens.PlayScreen;

/**
 * Shows the lives at the top left and the points of the run beside the high score. Lives and the
 * high score live in preferences; the points only in this class.
 */
public class Hud {

    public Stage stage;
    private final PlayScreen screen;
    private final Label livesLabel;
    private final Label highScoreLabel;
    private final Label scoreLabel;
    private float totalPoints;

    public Hud(PlayScreen screen) {
        this.screen = screen;

        // Sized as GameMenu's stage: 1280 or 720 wide, and as high as the screen ratio gives.
        int metaDimension = Gdx.graphics.getWidth() > Gdx.graphics.getHeight() ? 1280 : 720;
        stage = new Stage(new FitViewport(metaDimension, metaDimension / screen.getScreenRatio(), new OrthographicCamera()));

        Label.LabelStyle labelStyle = new Label.LabelStyle(screen.getFont(), Color.GRAY);
        livesLabel = new Label("", labelStyle);
        livesLabel.setFontScale(2f);
        highScoreLabel = new Label("", labelStyle);
        highScoreLabel.setFontScale(2f);
        scoreLabel = new Label("", labelStyle);
        scoreLabel.setFontScale(2f);

        // The heart sits where Bonus flies a collected heart: 0.38 world units from the left and
        // 1.7 from the top, at 80 pixels a unit.
        Image heart = new Image(screen.getAtlas().findRegion("heart"));
        Table table = new Table();
        table.setFillParent(true);
        table.top().padTop(136).padLeft(30).padRight(30);
        table.add(heart).size(52, 52);
        table.add(livesLabel).padLeft(15);
        table.add(highScoreLabel).expandX().right();
        table.add(scoreLabel).padLeft(40);
        stage.addActor(table);

        updateLivesInHud();
        updateHighScoreLabel();
        updateScoreLabel();
    }

    /**
     * Points grow with the distance run, which is getSpeed() a frame. Each time they pass a
     * multiple of SCORE_NOTIFY_THRESHOLD the checkpoint sound plays.
     */
    public void updateScore(float delta) {
        int before = (int) totalPoints;
        totalPoints += screen.getSpeed();
        if ((int) totalPoints / PlayScreen.SCORE_NOTIFY_THRESHOLD > before / PlayScreen.SCORE_NOTIFY_THRESHOLD
                && screen.isSoundsEnabled())
            screen.getAssets().checkpointSound.play();
        updateScoreLabel();
    }

    public void setTotalPoints(int points) {
        totalPoints = points;
        updateScoreLabel();
    }

    public void restartGame() {
        setTotalPoints(0);
    }

    public int getLives() {
        return TrexRunner.getPreferences().getInteger(Constants.LIVES);
    }

    public void updateLivesInHud() {
        livesLabel.setText("x" + getLives());
    }

    /**
     * Keeps a new best, and hands the run's points to play services where the game has them.
     */
    public void updateHighScore() {
        int points = (int) totalPoints;
        if (points > TrexRunner.getPreferences().getInteger(Constants.HIGH_SCORE)) {
            TrexRunner.getPreferences().putInteger(Constants.HIGH_SCORE, points);
            TrexRunner.getPreferences().flush();
            updateHighScoreLabel();
        }
        if (screen.getGame().playServices != null) {
            screen.getGame().playServices.submitHighScore(points);
            screen.getGame().playServices.incrementTotalPoints(points);
        }
    }

    private void updateHighScoreLabel() {
        highScoreLabel.setText(String.format("HI %05d", TrexRunner.getPreferences().getInteger(Constants.HIGH_SCORE)));
    }

    private void updateScoreLabel() {
        scoreLabel.setText(String.format("%05d", (int) totalPoints));
    }

    public void resize(int width, int height) {
        if (width > height)
            stage.getViewport().setWorldSize(1280, 1280 / screen.getScreenRatio());
        else
            stage.getViewport().setWorldSize(720, 720 / screen.getScreenRatio());
        stage.getViewport().update(width, height, true);
    }

    public void dispose() {
        stage.dispose();
    }
}
