/*
 * Runs one screen of an endless runner. The constructor builds a Box2D world, a stage of actors, a
 * HUD and a menu. Each frame while playing, render raises the speed, checks wall-clock deadlines
 * for fly obstacles, bonus spawns and day/night switches, steps physics, and ends the run on the
 * first dino–obstacle overlap. Input flows through a multiplexer: this class handles bonus taps
 * and key releases, then a gesture detector handles flings, then the HUD and menu stages. Ads
 * pause gameplay by clearing renderScreen until an ad callback or a failed load sets it again, and
 * lives are stored in preferences and mirrored in the HUD.
 */
package com.alnolin.trex.runner.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.alnolin.trex.runner.GameMenu;
import com.alnolin.trex.runner.Hud;
import com.alnolin.trex.runner.TrexRunner;
import com.alnolin.trex.runner.actors.Bonus;
import com.alnolin.trex.runner.actors.Clouds;
import com.alnolin.trex.runner.actors.Dino;
import com.alnolin.trex.runner.actors.Ground;
import com.alnolin.trex.runner.actors.NightMode;
import com.alnolin.trex.runner.actors.Obstacles;
import com.alnolin.trex.runner.helpers.Assets;
import com.alnolin.trex.runner.helpers.Constants;
import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;
import com.alnolin.trex.runner.helpers.MyGestureAdapter;
import com.alnolin.trex.runner.sprites.Obstacle;

public class PlayScreen extends InputAdapter implements Screen, MyGestureAdapter.GestureAdapterInterface {

    /**
     * These lengths are in milliseconds and are compared against System.currentTimeMillis, so a
     * day lasts 90 s and a night 25 s.
     */
    private static final int DAY_LENGTH = 90000;
    private static final int NIGHT_LENGTH = 25000;
    /**
     * Box2D gravity along y in world units per second squared, where negative pulls actors down.
     */
    private static final float GRAVITY = -65f;
    /**
     * Speed grows by delta/1000 per playing frame, so it rises by one thousandth of the elapsed
     * seconds; going from 0.1 to 0.25 takes about 150 s of play, and because the check is <= it
     * can overshoot the cap by one frame's step.
     */
    private static final float START_SPEED = 0.1F;
    private static final float MAX_SPEED = 0.25F;
    private static final int BONUS_DELAY = 25000;

    private float speed = START_SPEED;
    private boolean gameOver, isPlaying, nightModeEnabled, flyObstaclesActive, soundsEnabled;
    /**
     * When renderScreen is false, render only clears the screen and tries to show an interstitial,
     * and no gameplay is updated or drawn.
     */
    private boolean watchRewardedVideoFailed, showingAd, showRewardedVideo, renderScreen, bonusAdded;
    private float screenRatio;
    /**
     * The first three values are absolute deadlines in epoch millis, and pauseTime records the
     * moment of the last crash so resumeGame can push the deadlines back.
     */
    private long nextNightModeTime, nextBonusTime, flyObstaclesActiveTime, pauseTime;
    private TrexRunner game;
    private Assets assets;
    private BitmapFont font;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private World world;
    private Vector3 touchPos;
    private Dino dino;
    private Obstacles obstacles;
    private Hud hud;
    private GameMenu gameMenu;
    private Bonus bonus;
    private NightMode nightMode;
    /**
     * These are static and mutable, so every PlayScreen and any other reader share one value, and
     * the constructor resets the width before deriving the height.
     */
    public static float VIEWPORT_WIDTH = 16;
    public static float VIEWPORT_HEIGHT;

    private Color color;
    private ColorAction colorAction;

    public static final int SCORE_NOTIFY_THRESHOLD = 100;

    public PlayScreen(final TrexRunner game, final Assets assets) {

        this.game = game;
        this.assets = assets;
        touchPos = new Vector3();
        if (game.adInterface == null) renderScreen = true; //don't show ads if the platform is not supported

        VIEWPORT_WIDTH = 16;

        // The ratio is long side over short side whatever the orientation, so it is at least 1;
        // for 1920x1080 it is 1.777…, giving a viewport height of 16 / 1.777… = 9.
        if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight())
            screenRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        else screenRatio = (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();

        VIEWPORT_HEIGHT = VIEWPORT_WIDTH / screenRatio;

        camera = new OrthographicCamera();
        viewport = new StretchViewport(VIEWPORT_WIDTH, VIEWPORT_HEIGHT, camera);
        stage = new Stage(viewport);

        // Sound defaults to on when no preference has been stored yet.
        soundsEnabled = TrexRunner.getPreferences().getBoolean(Constants.ENABLE_SOUND, true);
        font = assets.skin.getFont("upheavtt");
        hud = new Hud(this);
        gameMenu = new GameMenu(this);
        game.setGameMenu(gameMenu);

        // The clear colour starts as transparent white, and the action fades this same object to
        // opaque white over 0.5 s, so the colour must stay the instance the action was given.
        color = new Color(1f, 1f, 1f, 0f);
        colorAction = new ColorAction();
        colorAction.setColor(color);
        colorAction.setDuration(0.5f);
        colorAction.setEndColor(Color.WHITE);

        //setup box2d world
        world = new World(new Vector2(0, GRAVITY), true);
        // The ground is built first because its height is passed to Dino and Obstacles.
        Ground ground = new Ground(this);
        dino = new Dino(this, ground.getHeight());
        nightMode = new NightMode(this);
        Clouds clouds = new Clouds(this, getAtlas());
        obstacles = new Obstacles(this, ground.getHeight());
        bonus = new Bonus(this);

        //adding actors to the stage
        stage.addActor(ground);
        // The stage draws actors in the order they are added, so the ground is at the back and the
        // dino, added last, is drawn on top.
        stage.addActor(clouds);
        stage.addActor(nightMode);
        stage.addActor(obstacles);
        stage.addActor(bonus);
        stage.addActor(dino);
    }

    @Override
    public void show() {
        // The multiplexer asks processors in order until one returns true, and because touchDown
        // here returns false, touches still reach the gesture detector.
        MyGestureAdapter gestureAdapter = new MyGestureAdapter(this);
        GestureDetector gestureDetector = new GestureDetector(gestureAdapter);
        InputMultiplexer inputMultiplexer = new InputMultiplexer(
                this, //allows touching the screen to use the bonus
                gestureDetector,
                hud.stage,
                gameMenu.stage
        );
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    public void play() {
        isPlaying = true;
        gameMenu.hideTitle();
        stage.getBatch().setColor(Color.WHITE);
        nextNightModeTime = System.currentTimeMillis() + DAY_LENGTH;
        flyObstaclesActiveTime = System.currentTimeMillis() + 60000; //fly obstacles appear after 1 min
        nextBonusTime = System.currentTimeMillis() + BONUS_DELAY;
        // Stored lives are raised to at least 1 when a run starts, so a player with zero lives can
        // still play.
        saveLivesToPrefs(Math.max(TrexRunner.getPreferences().getInteger(Constants.LIVES), 1));
        updateLivesInHud();
    }

    /**
     * Continues after a crash: score and actors are reset, but speed, night mode and fly-obstacle
     * state are kept.
     */
    public void resumeGame() {
        if (game.adInterface != null) { //if the platform supports ads
            if (TrexRunner.canShowInterstitialAd(false)) {
                //Pause the game rendering when showing an interstitial ad
                showingAd = false;
                renderScreen = false;
            }
            // The counter advances on every resume on an ad platform, whether or not an ad is
            // shown this time.
            TrexRunner.incrementInterstitialAdCounter(Constants.INTERSTITIAL_COUNTER);
        }
        gameMenu.hideGameOver();
        obstacles.restartGame();
        bonus.restartGame();
        dino.restartGame();
        hud.setTotalPoints(0);
        gameOver = false;
        // Each deadline is shifted by the time spent on the game-over menu; with 10 s left until
        // night and 30 s on the menu, night still comes 10 s after resuming.
        nextNightModeTime += System.currentTimeMillis() - pauseTime;
        flyObstaclesActiveTime += System.currentTimeMillis() - pauseTime;
        nextBonusTime += System.currentTimeMillis() - pauseTime;
    }

    /**
     * Performs a full reset: one life, starting speed, day mode, no fly obstacles and all timers
     * counted from now.
     */
    public void restartGame() {
        if (game.adInterface != null) { //if the platform supports ads
            if (TrexRunner.canShowInterstitialAd(false)) {
                showingAd = false;
                renderScreen = false;
            }
            TrexRunner.incrementInterstitialAdCounter(Constants.INTERSTITIAL_COUNTER);
        }

        saveLivesToPrefs(1);
        updateLivesInHud();

        obstacles.restartGame();
        dino.restartGame();
        gameMenu.hideGameOver();
        nightMode.disableNight();
        hud.restartGame();
        bonus.restartGame();
        color = Color.WHITE;
        gameOver = false;
        nextNightModeTime = System.currentTimeMillis() + DAY_LENGTH;
        flyObstaclesActiveTime = System.currentTimeMillis() + 60000;
        nextBonusTime = System.currentTimeMillis() + BONUS_DELAY;
        flyObstaclesActive = false;
        nightModeEnabled = false;
        speed = START_SPEED;
    }

    //rewarded video setup
    public void getRewardedLife() {
        // Does nothing on platforms without ad support.
        if (game.adInterface == null) return;
        gameMenu.setRewardedLoadingFinished(false);
        watchRewardedVideoFailed = false;

        // The listener is replaced on every call, so only the latest request's callbacks apply.
        game.adInterface.setRewardedVideoListener(new CustomRewardedVideoAdapter() {
            @Override
            public void onRewardedVideoAdLoaded() {
                //watch the video as soon as it loads
                if (watchRewardedVideoFailed) {
                    // The flag is cleared before showing so that later loads, such as the reload
                    // after closing, do not open the video on their own.
                    watchRewardedVideoFailed = false;
                    game.adInterface.showRewardedVideo();
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                //if the video was fully watched, reward the player with a life
                if (game.adInterface.rewardedVideoFullyWatched()) bonusRewarded();
                //resume rendering the screen
                renderScreen = true;
                // Clearing this flag lets render try interstitials again once rendering stops.
                showRewardedVideo = false;
                game.adInterface.loadRewardedVideo(); //load a new video
            }

            @Override
            public void onRewardedVideoAdOpened() {
                //after the video started, stop showing the loading indicator
                gameMenu.setRewardedLoadingFinished(true);
            }
        });

        // A video that is already loaded is shown at once; otherwise the load result is handled by
        // onRewardedVideoAdLoaded above.
        if (game.adInterface.rewardedVideoLoaded()) {
            game.adInterface.showRewardedVideo();
        } else {
            //if the player hits the button before the ad loaded, start loading the video and
            //show a loading indicator
            watchRewardedVideoFailed = true;
            game.adInterface.loadRewardedVideo();
        }
    }

    private void bonusRewarded() {
        //add a life to the player and update information in the hud
        saveLivesToPrefs(hud.getLives() + 1);
        updateLivesInHud();
        game.adInterface.loadRewardedVideo(); //load a new video in the background
        // adInterface was just used on the line above, so the argument passed here is false.
        gameMenu.showGameOverButtons(game.adInterface == null); //recreate the game over menu
    }

    @Override
    public boolean keyUp(int keycode) {
        // Releasing the down arrow ends a duck, and returning true stops key-up events from
        // reaching later processors.
        if (keycode == Keys.DOWN) dino.run();
        return true;
    }

    @Override
    public void render(float delta) {
        // Debug keys are read every frame, even while rendering is suspended for an ad.
        handleDebugInput();

        // Clearing with the animated colour produces the day/night background fade.
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!renderScreen) {
            if (!showRewardedVideo) showInterstitialAd();
            return;
        }

        // The fade keeps running whenever the screen renders, including on the game-over menu.
        colorAction.act(delta);

        if (!gameOver && isPlaying) {
            //increase the game speed until it reaches maximum speed
            if (speed <= MAX_SPEED) {
                speed += delta / 1000;
            }

            //updating actors on the stage
            stage.act(delta);
            hud.updateScore(delta);
            hud.stage.act(delta);

            //checking if it's time to spawn the fly obstacles
            if (System.currentTimeMillis() >= flyObstaclesActiveTime) {
                flyObstaclesActive = true;
            }

            //spawn the bonus after a delay
            if (System.currentTimeMillis() >= nextBonusTime && !bonus.isSpawn()) {
                bonus.spawn();
                nextBonusTime = System.currentTimeMillis() + BONUS_DELAY;
            }

            //switch day / night with delay
            if (System.currentTimeMillis() >= nextNightModeTime) {
                // A fresh Color is made on each switch because ColorAction changes its target in
                // place and must not modify the Color.WHITE or Color.BLACK constants.
                nightModeEnabled = !nightModeEnabled;
                colorAction.reset();
                if (nightModeEnabled) {
                    color = new Color(Color.WHITE);
                    colorAction.setColor(color);
                    colorAction.setEndColor(Color.BLACK);
                } else {
                    color = new Color(Color.BLACK);
                    colorAction.setColor(color);
                    colorAction.setEndColor(Color.WHITE);
                }
                // Adding to the old deadline keeps the schedule fixed: turning night on sets the
                // next switch 25 s later, and turning it off sets it 90 s later.
                nextNightModeTime += nightModeEnabled ? NIGHT_LENGTH : DAY_LENGTH;
                nightMode.switchNight();
            }

            //step the physics world
            world.step(1 / 60f, 6, 2);

            camera.update();

            //check collisions with obstacles
            for (Obstacle obstacle : obstacles.getObstacles()) {
                // The break stops at the first overlap, so a crash removes at most one life per
                // frame.
                if (dino.getBounds().overlaps(obstacle.getBounds())) {
                    if (soundsEnabled) assets.crashSound.play();
                    // The vibrate pattern is wait 0 ms, buzz 200, pause 200, buzz 200, and the
                    // repeat index of -1 plays it once.
                    Gdx.input.vibrate(new long[]{0, 200, 200, 200}, -1);
                    pauseTime = System.currentTimeMillis();
                    // If lives are already 0, this computes -1, which saveLivesToPrefs clamps back
                    // to 0.
                    saveLivesToPrefs(hud.getLives() - 1);
                    hud.updateLivesInHud();
                    gameOver = true;
                    dino.setCrashed(true);
                    hud.updateHighScore();
                    gameMenu.showGameOverButtons(game.adInterface == null);
                    break;
                }
            }
        }

        // The menu stage acts and draws even after a crash, so its game-over buttons stay
        // interactive.
        gameMenu.stage.act();

        stage.draw();
        hud.stage.draw();
        gameMenu.stage.draw();
    }

    //This method handles showing  interstitial ads
    private void showInterstitialAd() {
        // The showingAd guard limits this to one attempt per suspension, because render calls it
        // every frame while rendering is off.
        if (showingAd) return;

        showingAd = true;

        if (game.adInterface.interstitialAdLoaded()) {
            game.adInterface.setAdListener(new CustomAdAdapter() {
                @Override
                public void onAdOpened() {
                    // Rendering resumes once the ad opens, not when it closes.
                    renderScreen = true;
                }

                @Override
                public void onAdClosed() {
                    game.adInterface.loadInterstitialAd();
                    game.adInterface.showBannerAd(true);
                }
            });
            game.adInterface.showInterstitialAd();
        } else {
            // If no interstitial is ready, a load starts and gameplay resumes at once without an
            // ad.
            game.adInterface.loadInterstitialAd();
            renderScreen = true;
        }
    }


    //this method handles debug input
    private void handleDebugInput() {
        //Bonus
        if (Gdx.input.isKeyJustPressed(Keys.L))
            bonus.spawn();

        //Camera Control
        if (Gdx.input.isKeyPressed(Keys.W))
            camera.position.y += 1;
        else if (Gdx.input.isKeyPressed(Keys.S))
            camera.position.y -= 1;

        // Held keys move the camera one world unit, or change zoom by 0.1, per frame.
        if (Gdx.input.isKeyPressed(Keys.A))
            camera.position.x -= 1;
        else if (Gdx.input.isKeyPressed(Keys.D))
            camera.position.x += 1;

        if (Gdx.input.isKeyPressed(Keys.K))
            camera.zoom += 0.1;
        else if (Gdx.input.isKeyPressed(Keys.J))
            camera.zoom -= 0.1;

        //Night Mode
        if (Gdx.input.isKeyJustPressed(Keys.N)) {
            // The night toggle here switches the flag and the actor without fading the clear
            // colour or moving nextNightModeTime.
            nightModeEnabled = !nightModeEnabled;
            nightMode.switchNight();
        }
    }

    //Touch input
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // The flag is reset on every touch, so onFlingUp skips a jump only for the same touch that
        // collected a bonus.
        bonusAdded = false;
        if (bonus.isSpawn()) {
            // unproject turns screen pixels into world units so they can be compared with the
            // bonus bounds.
            touchPos.set(camera.unproject(new Vector3(x, y, 0)));
            if (!gameOver && isPlaying) {
                if (bonus.getBounds().contains(touchPos.x, touchPos.y)) {
                    bonus.collect();
                    bonusAdded = true;
                }
            }
        }
        // Returning false passes the touch on to the gesture detector and the UI stages.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Lifting a finger ends a duck that was started by a downward fling.
        if (dino.isDucking()) dino.run();
        return false;
    }

    @Override
    public void onFlingUp() {
        if (!gameOver && isPlaying && !bonusAdded) dino.jump();
    }

    @Override
    public void onFlingDown() {
        if (!gameOver && isPlaying)
            dino.duck();
    }

    @Override
    public void onPanStop() {
        if (dino.isDucking()) dino.run();
    }

    @Override
    public void resize(int width, int height) {
        // Unlike the constructor, this ratio is width over height, so in portrait it is below 1.
        screenRatio = (float) width / height;

        hud.resize(width, height);
        gameMenu.resize(width, height);

        // In portrait the world size is swapped, keeping 16 units along the longer side.
        if (width > height) viewport.setWorldSize(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        else viewport.setWorldSize(VIEWPORT_HEIGHT, VIEWPORT_WIDTH);

        // Passing true centres the camera on the new world size.
        viewport.update(width, height, true);

    }

    public Assets getAssets() {
        return assets;
    }

    public TextureAtlas getAtlas() {
        return assets.atlas;
    }

    public Skin getSkin() {
        return assets.skin;
    }

    public BitmapFont getFont() {
        return font;
    }

    public World getWorld() {
        return world;
    }

    public float getSpeed() {
        return speed;
    }

    public TrexRunner getGame() {
        return game;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }

    public boolean isFlyObstaclesActive() {
        return flyObstaclesActive;
    }

    public void setSoundsEnabled(boolean enableSounds) {
        soundsEnabled = enableSounds;
    }

    public boolean isSoundsEnabled() {
        return soundsEnabled;
    }

    public float getScreenRatio() {
        return screenRatio;
    }

    public void setShowingAd(boolean show) {
        showingAd = show;
    }

    public void setRenderScreen(boolean render) {
        renderScreen = render;
    }

    public int getLives() {
        return hud.getLives();
    }

    public void updateLivesInHud() {
        hud.updateLivesInHud();
    }

    //save the lives to prefs
    public void saveLivesToPrefs(int lives) {
        // Negative counts are stored as 0, and flush writes the value right away so a crash or
        // reward survives the app closing.
        lives = Math.max(0, lives);
        TrexRunner.getPreferences().putInteger(Constants.LIVES, lives);
        TrexRunner.getPreferences().flush();
    }

    @Override
    public void dispose() {
        // The stages and the Box2D world hold native or GPU resources and must be disposed here.
        stage.dispose();
        gameMenu.dispose();
        hud.dispose();
        world.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
