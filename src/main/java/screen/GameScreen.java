/*
 * Runs one play session of an endless runner. A scene2d stage holds the ground, obstacle, heart
 * and dino actors, which live in a Box2D world, and separate HUD and menu stages draw on top of
 * it. Each frame handles the debug keys first. It then either runs the ad phase, where
 * showInterstitial is called until adFinished turns true, or advances play while started and not
 * crashed: speed rises, actors act, physics steps, heart timers are checked, and any dino–obstacle
 * overlap ends the run. Taps jump and swipes duck, while a tap on the active heart collects it
 * instead. Life counts persist in preferences through setLives.
 */
package screen;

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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.scene.DinoActor;
import app.scene.GroundActor;
import app.scene.HeartActor;
import app.scene.NightSkyActor;
import app.scene.ObstacleSpawner;

import com.alnolin.trex.runner.GameApp;
import com.alnolin.trex.runner.GameMenu;

import hud.PlayerCharacter;

import core.AdCallback;
import core.Assets;
import core.GameInput;
import core.TransitionCallback;

import obstacle.Obstacle;

public class GameScreen extends InputAdapter implements Screen, GameInput.InputListener2 {
    /**
     * Public static and reset to 16 in the constructor; worldHeight is derived from it there, so
     * both hold the values of the most recently built screen.
     */
    public static float worldWidth = 16.0f;
    /**
     * Equals 16 divided by the longer screen side over the shorter; a 1920x1080 screen gives 16 /
     * 1.777, which is 9.
     */
    public static float worldHeight;

    private final GameApp game;
    private final Assets assets;
    private final Viewport viewport;

    private final BitmapFont font;

    private final PlayerCharacter player;
    private final GameMenu menu;

    private final World box2dWorld;

    private final GroundActor ground;
    private final DinoActor dino;
    private final NightSkyActor nightSky;

    private final ObstacleSpawner obstacles;
    private final HeartActor heart;

    /**
     * Wall-clock time of the last crash; resumeGame uses it to push both timers back by the time
     * spent crashed.
     */
    private long hitTime;
    /**
     * Set 60 s ahead on start, reset and resume; once passed, render sets phaseOver, which stays
     * true until resetGame clears it.
     */
    private long phaseEndTime;
    /**
     * Earliest wall-clock time at which render may activate the heart.
     */
    private long nextSpawnTime;

    private boolean crashed;
    private boolean started;
    private boolean paused;
    private boolean phaseOver;
    /**
     * Set by showInterstitial so each ad phase makes one attempt; resetGame and resumeGame clear
     * it when they open a new ad phase.
     */
    private boolean transitioning;
    /**
     * Makes the first ad phase use the intro ad instead of an interstitial; showInterstitial
     * clears it on its first attempt.
     */
    private boolean showIntroAd;
    private final Vector3 touchPos;
    private final Color backgroundColor = Color.valueOf("#ff8f89");
    private boolean tapConsumed;
    /**
     * render skips showInterstitial while this is true; the rewarded ad callback clears it.
     */
    private boolean adShowing;
    private boolean adFinished;
    /**
     * Set while a rewarded ad is shown, so the next resetGame or resumeGame skips the interstitial
     * check and counter; both then clear it.
     */
    private boolean adRequested;

    private float speedFactor = 0.1f;
    /**
     * Never set back to true, so only the first ad phase of this screen clears to white; later ad
     * phases leave the last frame in place.
     */
    private boolean firstFrame = true;
    private float aspectRatio;
    /**
     * Kept apart from the stored life count: starts at 3, resetGame sets it back to 3,
     * grantExtraLife lowers it, and getLives returns it.
     */
    private int lives = 3;
    private boolean soundEnabled;
    private final Stage stage;
    private final OrthographicCamera camera;

    public GameScreen(GameApp game, Assets assets, boolean startWithAd) {
        this.game = game;
        this.assets = assets;
        this.touchPos = new Vector3();

        // adFinished true skips the ad phase in render. That happens with no ad handler, with no
        // requested ad, or with ads removed.
        if (game.game == null || !startWithAd || game.removeAdsPurchased) adFinished = true;
        if (startWithAd) showIntroAd = true;

        // Initialises the purchase helper only when one exists.
        if (game.iapHelper != null) game.iapHelper.init();

        worldWidth = 16;
        // Using the longer side over the shorter keeps the ratio at 1 or more, so worldHeight is
        // always the short world axis in either orientation.
        if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight()) {
            aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        } else {
            aspectRatio = (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
        }
        worldHeight = worldWidth / aspectRatio;

        camera = new OrthographicCamera();
        // A StretchViewport fills the whole screen with no bars and scales each axis on its own.
        viewport = new StretchViewport(worldWidth, worldHeight, camera);
        stage = new Stage(viewport);

        // Sound defaults to on when the preference has never been written.
        this.soundEnabled = GameApp.getPreferences().getBoolean("enable_sound", true);

        this.font = assets.skin.getFont("upheavtt");
        this.player = new PlayerCharacter(this);
        this.menu = new GameMenu(this);
        // Registers this screen's menu with the app.
        game.setMenu(menu);
        // Gravity points down the y axis at 65 units per second squared; true lets resting bodies
        // sleep.
        this.box2dWorld = new World(new Vector2(0, -65), true);
        this.ground = new GroundActor(this);
        // The dino and the spawner need the ground height, so both are built after the ground.
        this.dino = new DinoActor(this, ground.getHeight());
        this.nightSky = new NightSkyActor(this);
        this.obstacles = new ObstacleSpawner(this, ground.getHeight());
        this.heart = new HeartActor(this);

        // Add order is draw order, so dino is drawn above ground, obstacles and heart.
        stage.addActor(ground);
        stage.addActor(obstacles);
        stage.addActor(heart);
        stage.addActor(dino);
    }

    /**
     * Lowers the lives field and adds one to the stored count; for example, a stored 0 becomes 1.
     * It then refreshes the HUD, preloads the next rewarded ad and shows the game-over buttons
     * with TRUE.
     */
    private void grantExtraLife() {
        lives--;
        setLives(player.getLives() + 1);
        resetPlayer();
        if (game.game != null) game.game.loadRewardedAd();

        menu.showGameOverButtons(Boolean.TRUE);
    }

    @Override
    public void render(float delta) {
        // Runs before the ad check, so key shortcuts still work during the ad phase.
        handleKeys();

        // While an ad is pending, only keys are handled. The screen is cleared once, and render returns
        // before any game update or drawing.
        if (!adFinished) {
            if (firstFrame) {
                Gdx.gl.glClearColor(255, 255, 255, 1);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                firstFrame = false;
            }
            if (!adShowing) showInterstitial();
            return;
        }

        // Both the game and the overlays draw over this clear every frame, including frames where
        // play is halted.
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!crashed && started) {
            // Each frame adds delta / 1000, so speed grows by one thousandth per second of play;
            // going from 0.1 to above 0.25 takes about 150 s.
            if (this.speedFactor <= 0.25f) this.speedFactor += delta / 1000;
            stage.act(delta);
            player.update(delta);
            player.stage.act(delta);

            if (System.currentTimeMillis() >= phaseEndTime) phaseOver = true;
            // The heart activates at most every 25 s. If it is still active, the timer isn't
            // pushed back, so it reactivates as soon as it goes inactive.
            if (System.currentTimeMillis() >= nextSpawnTime) {
                if (!heart.isActive()) {
                    heart.activate();
                    nextSpawnTime = System.currentTimeMillis() + 25000;
                }
            }

            // Steps a fixed 1/60 s with 6 velocity and 2 position iterations whatever delta is, so
            // on frames slower than 60 fps physics runs behind real time.
            box2dWorld.step(1 / 60f, 6, 2);

            camera.update();

            for (Obstacle o : obstacles.getObstacles()) {
                // The loop breaks on the first overlap, so one frame costs at most one life
                // however many obstacles touch the dino.
                if (dino.getHitbox().overlaps(o.getHitbox())) {
                    if (soundEnabled) assets.hitSound.play();
                    Gdx.input.vibrate(300);
                    hitTime = System.currentTimeMillis();

                    setLives(player.getLives() - 1);
                    player.updateLives();
                    crashed = true;
                    dino.setCrashed(true);
                    player.onCrash();
                    menu.showGameOverButtons(Boolean.FALSE);
                    break;
                }
            }
        }

        // The menu acts and draws even when crashed or not started, so its buttons keep working;
        // drawing it last puts it above the game and the HUD.
        menu.stage.act();
        stage.draw();
        player.stage.draw();
        menu.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Width over height here, unlike the constructor's longer-over-shorter ratio, so in
        // portrait this value is below 1.
        aspectRatio = (float) width / (float) height;
        player.resize(width, height);
        menu.resize(width, height);
        ground.resize(width, height);
        // In portrait the world axes are swapped, so the 16-unit axis follows the longer screen
        // side.
        if (width > height) {
            viewport.setWorldSize(worldWidth, worldHeight);
        } else {
            viewport.setWorldSize(worldHeight, worldWidth);
        }
        // Passing true recentres the camera, which also undoes any panning done with W/A/S/D.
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
        GameInput gameInput = new GameInput(this);
        GestureDetector gd = new GestureDetector(gameInput);
        // The order matters: this screen sees events first and returns false from touch events so
        // they pass on. The gesture detector turns touches into onTap and swipe calls, then the
        // HUD and menu stages receive them.
        InputMultiplexer controller = new InputMultiplexer(this, gd, player.stage, menu.stage);
        Gdx.input.setInputProcessor(controller);
    }

    @Override
    public void hide() {

    }

    /**
     * Every touch-down clears tapConsumed, so onTap skips the jump only for the tap that collected
     * the heart. Returning false lets later processors see the event.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        tapConsumed = false;
        if (!heart.isActive()) return false;

        // Converts screen pixels into world units so the point can be tested against the heart's
        // hitbox.
        touchPos.set(camera.unproject(new Vector3(screenX, screenY, 0)));
        // The heart can be collected only during active play.
        if (!crashed && started && heart.getHitbox().contains(touchPos.x, touchPos.y)) {
            heart.collect();
            tapConsumed = true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Any finger lift ends a duck started by a swipe.
        if (dino.isDucking()) dino.stopDucking();
        return false;
    }

    public Skin getSkin() {
        return assets.skin;
    }

    public void resetPlayer() {
        player.updateLives();
    }

    @Override
    public boolean keyUp(int keycode) {
        // Returns true for every key-up, so later processors in the multiplexer never receive
        // key-up events.
        if (keycode == Keys.DOWN) {
            dino.stopDucking();
        }
        return true;
    }

    @Override
    public void onSwipeDown() {
        if (!crashed && started) dino.startDucking();
    }

    @Override
    public void onTap() {
        // tapConsumed is set in touchDown for a tap that collected the heart.
        boolean inputBlocked = crashed || !started || tapConsumed;
        if (!inputBlocked) dino.jump();
    }

    @Override
    public void onSwipeUp() {
        if (dino.isDucking()) dino.stopDucking();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * Clamps negatives to zero and flushes at once; setLives(-1) stores 0. It writes only the
     * preference, never the lives field.
     */
    public void setLives(int lives) {
        int max = Math.max(0, lives);
        GameApp.getPreferences().putInteger("lives", max);
        GameApp.getPreferences().flush();
    }

    public World getWorld() {
        return box2dWorld;
    }

    public BitmapFont getFont() {
        return font;
    }

    public TextureAtlas getAtlas() {
        return assets.atlas;
    }

    public void startGame() {
        started = true;
        menu.onGameStart();
        // Resets the batch tint so the actors draw with their own colours.
        stage.getBatch().setColor(Color.WHITE);

        phaseEndTime = System.currentTimeMillis() + 60000;
        nextSpawnTime = System.currentTimeMillis() + 25000;

        // Starting play always stores at least one life; a stored 0 becomes 1.
        setLives(Math.max(GameApp.getPreferences().getInteger("lives"), 1));
        resetPlayer();
    }

    public void resetGame() {
        // The interstitial counter rises whenever an ad handler exists and no rewarded ad was just
        // requested, whether or not an ad is shown.
        if (game.game != null && !adRequested) {
            if (game.shouldShowInterstitial(false)) {
                // This makes render enter the ad phase next frame, and clearing transitioning lets
                // showInterstitial start it.
                adFinished = false;
                transitioning = false;
            }
            GameApp.incrementCounter("interstitial_counter");
        }

        this.lives = 3;
        this.adRequested = false;

        // A full reset always stores one life, whatever was stored before.
        setLives(1);

        resetPlayer();
        obstacles.reset();
        dino.reset();
        menu.hideGameOver();
        nightSky.clearStars();
        player.reset();
        heart.deactivate();

        crashed = false;
        phaseEndTime = System.currentTimeMillis() + 60000;
        nextSpawnTime = System.currentTimeMillis() + 25000;
        phaseOver = false;
        paused = false;
        // Speed starts again from its minimum; resumeGame leaves it unchanged.
        speedFactor = 0.1f;
    }

    public void resumeGame() {
        if (game.game != null && !adRequested) {
            if (game.shouldShowInterstitial(false)) {
                transitioning = false;
                adFinished = false;
            }
            GameApp.incrementCounter("interstitial_counter");
        }

        this.adRequested = false;

        menu.hideGameOver();

        obstacles.reset();
        heart.deactivate();
        dino.reset();
        player.resume(0);
        crashed = false;
        // Crash time does not count toward the timers; for example, resuming 4 s after a crash
        // moves phaseEndTime and nextSpawnTime 4 s later.
        phaseEndTime = phaseEndTime + (System.currentTimeMillis() - hitTime);
        nextSpawnTime = nextSpawnTime + (System.currentTimeMillis() - hitTime);
    }

    public void offerExtraLife() {
        // A removed-ads purchase grants the life at once, with no ad.
        if (game.removeAdsPurchased) {
            grantExtraLife();
        } else {
            if (game.game == null) return;
            // When the ad is loaded it is shown right away; otherwise the request callback calls
            // this method again once it loads.
            if (game.game.isRewardedAdLoaded()) {
                menu.continueRequested = false;
                adRequested = true;
                game.game.showRewardedAd(new AdCallback() {
                    @Override
                    public void onClosed(boolean rewarded) {
                        // Only a rewarded close grants the life, but the ad state is reset and the
                        // add-life button hidden either way.
                        if (rewarded) grantExtraLife();

                        adFinished = true;
                        adShowing = false;
                        game.game.loadRewardedAd();
                        menu.hideAddLifeButton();
                    }
                });
            } else {
                // On a successful load, onLoaded re-enters offerExtraLife, which this time takes
                // the loaded branch and shows the ad.
                game.game.requestRewardedAd(new AdCallback() {
                    @Override
                    public void onFailedToLoad() {
                        menu.hideAddLifeButton();
                        game.game.showAlert("Ad failed to load.", "Please, check your internet connection and try again.");
                    }

                    @Override
                    public void onLoaded() {
                        offerExtraLife();
                    }
                });
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPhaseOver() {
        return phaseOver;
    }

    public GameApp getGame() {
        return game;
    }

    public Assets getAssets() {
        return assets;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }

    public Viewport getViewport() {
        return viewport;
    }

    /**
     * Returns the player's life count; no separate score is read here.
     */
    public int getPlayerScore() {
        return player.getLives();
    }

    public int getLives() {
        return lives;
    }

    private void handleKeys() {
        // Keyboard shortcuts; W/S and A/D move the camera
        if (Gdx.input.isKeyJustPressed(Keys.L)) heart.activate();
        if (Gdx.input.isKeyPressed(Keys.W)) camera.position.y += 1;
        else if (Gdx.input.isKeyPressed(Keys.S)) camera.position.y -= 1;
        if (Gdx.input.isKeyPressed(Keys.A)) camera.position.x -= 1;
        else if (Gdx.input.isKeyPressed(Keys.D)) camera.position.x += 1;
        // K and J change zoom by 0.1 on every frame the key is held.
        if (Gdx.input.isKeyPressed(Keys.K)) camera.zoom += 0.1;
        else if (Gdx.input.isKeyPressed(Keys.J)) camera.zoom -= 0.1;
        // N toggles the paused flag, which isPaused returns, and spawns night-sky stars.
        if (Gdx.input.isKeyJustPressed(Keys.N)) {
            paused = !paused;
            nightSky.spawn();
        }
    }

    private void showInterstitial() {
        // render calls this every frame during the ad phase. transitioning limits it to one attempt per
        // phase.
        if (transitioning) return;
        transitioning = true;

        if (showIntroAd) {
            showIntroAd = false;
            // game.game is non-null here, because the constructor already sets adFinished when it
            // is null and render then never calls this method.
            if (game.game.isIntroAdLoaded()) {
                game.game.showIntroAd(new TransitionCallback() {
                    @Override
                    public void onDismissed() {
                        adFinished = true;
                    }

                    @Override
                    public void onShown() {
                        // Once the intro ad shows, an interstitial is preloaded for later ad
                        // phases.
                        game.game.loadInterstitial();
                        game.game.setAdShowing(true);
                    }
                });
            } else {
                // With no ad ready, the phase ends at once so play is not blocked, and an
                // interstitial starts loading for next time.
                game.game.loadInterstitial();
                adFinished = true;
            }
        } else {
            // The same path without the intro ad: show the interstitial if loaded, otherwise
            // preload it and end the phase.
            if (game.game.isInterstitialLoaded()) {
                game.game.showInterstitial(new TransitionCallback() {
                    @Override
                    public void onDismissed() {
                        adFinished = true;
                    }

                    @Override
                    public void onShown() {
                        game.game.setAdShowing(true);
                    }
                });
            } else {
                game.game.loadInterstitial();
                adFinished = true;
            }
        }
    }

}
