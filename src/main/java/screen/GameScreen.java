package screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.scene.DinoActor;
import app.scene.GroundActor;
import app.scene.HeartActor;
import app.scene.NightSkyActor;
import app.scene.ObstacleSpawner;

import com.alnolin.trex.runner.GameApp;
import com.alnolin.trex.runner.GameMenu;

import i1.m_2;

import q0.l_2;
import q0.r_2;

import q1.d_2;
import q1.e_2;

import hud.PlayerCharacter;

import core.AdCallback;
import core.Assets;
import core.GameInput;
import core.TransitionCallback;

import obstacle.Obstacle;

import y0.i_2;

/**
 * Main run screen. The play phase starts only after startGame, and an ad phase may run before play
 * resumes.
 */
public class GameScreen extends l_2 implements r_2, GameInput.InputListener2 {
    /**
     * These are static and rewritten by every constructor. worldHeight is derived from worldWidth.
     */
    public static float worldWidth = 16.0f;
    public static float worldHeight;

    private final GameApp game;
    private final Assets assets;
    private final e_2 viewport;

    private final BitmapFont font;

    private final PlayerCharacter player;
    private final GameMenu environment;

    private final World box2dWorld;

    private final GroundActor ground;
    private final DinoActor dino;
    private final NightSkyActor debugOverlay;

    private final ObstacleSpawner obstacles;
    private final HeartActor controls;

    private long hitTime;
    private long phaseEndTime;
    private long nextSpawnTime;

    private boolean crashed;
    private boolean started;
    private boolean paused;
    private boolean phaseOver;
    private boolean transitioning;
    private boolean showIntroAd;
    private final m_2 touchPos;
    private final Color backgroundColor = Color.valueOf("#ff8f89");
    private boolean tapConsumed;
    private boolean adShowing;
    private boolean adFinished;
    private boolean adRequested;

    private float speedFactor = 0.1f;
    private boolean firstFrame = true;
    private float aspectRatio;
    private int lives = 3;
    private boolean soundEnabled;
    private final Stage stage;
    private final i_2 camera;

    public GameScreen(GameApp game, Assets assets, boolean startWithAd) {
        this.game = game;
        this.assets = assets;
        this.touchPos = new m_2();

        // adFinished true skips the ad phase in p. That happens with no ad handler, with no
        // requested ad, or with ads removed.
        if (game.game == null || !startWithAd || game.removeAdsPurchased) adFinished = true;
        // Makes the first ad phase try the intro ad instead of an interstitial.
        if (startWithAd) showIntroAd = true;

        if (game.iapHelper != null) game.iapHelper.init();

        worldWidth = 16;
        if (q0.i_2.b.getWidth() > q0.i_2.b.getHeight()) {
            // The ratio is always long side over short side, so it is at least 1 in either
            // orientation.
            aspectRatio = (float) q0.i_2.b.getWidth() / q0.i_2.b.getHeight();
        } else {
            aspectRatio = (float) q0.i_2.b.getHeight() / q0.i_2.b.getWidth();
        }
        // A 1920x1080 screen gives a ratio of 1.777…, so worldHeight is 16 / 1.777… = 9.
        worldHeight = worldWidth / aspectRatio;

        camera = new i_2();
        viewport = new d_2(worldWidth, worldHeight, camera);
        stage = new Stage(viewport);

        this.soundEnabled = GameApp.getPreferences().a("enable_sound", true);

        this.font = assets.skin.p("upheavtt");
        this.player = new PlayerCharacter(this);
        this.environment = new GameMenu(this);
        game.setMenu(environment);
        // The second argument lets resting Box2D bodies sleep.
        this.box2dWorld = new World(new i1.l_2(0, -65), true);
        this.ground = new GroundActor(this);
        this.dino = new DinoActor(this, ground.i0());
        this.debugOverlay = new NightSkyActor(this);
        this.obstacles = new ObstacleSpawner(this, ground.i0());
        this.controls = new HeartActor(this);

        // Add order is draw order, so dino is drawn above ground, obstacles and controls.
        stage.a0(ground);
        stage.a0(obstacles);
        stage.a0(controls);
        stage.a0(dino);
    }

    private void grantExtraLife() {
        lives--;
        setLives(player.getLives() + 1);
        resetPlayer();
        if (game.game != null) game.game.loadRewardedAd();

        environment.showGameOverButtons(Boolean.TRUE);
    }

    @Override
    public void p(float delta) {
        handleKeys();

        // While an ad is pending, only keys are handled. The screen is cleared once, and p returns
        // before any game update or drawing.
        if (!adFinished) {
            if (firstFrame) {
                q0.i_2.g.d(255, 255, 255, 1);
                q0.i_2.g.Y(16384); // GL_COLOR_BUFFER_BIT
                firstFrame = false;
            }
            if (!adShowing) showInterstitial();
            return;
        }

        q0.i_2.g.d(backgroundColor.a, backgroundColor.b, backgroundColor.c, backgroundColor.d);
        q0.i_2.g.Y(16384); // GL_COLOR_BUFFER_BIT

        if (!crashed && started) {
            // The check comes before the add, so speedFactor can end slightly above 0.25. From 0.1
            // at 60 fps, reaching 0.25 takes about 9000 frames, roughly 150 s.
            if (this.speedFactor <= 0.25f) this.speedFactor += delta / 1000;
            stage.Y(delta);
            player.update(delta);
            player.stage.Y(delta);

            // phaseOver stays true until resetGame clears it.
            if (System.currentTimeMillis() >= phaseEndTime) phaseOver = true;
            // Controls activate at most every 25 s. If they are still active, the timer isn't
            // pushed back, so they reactivate as soon as they go inactive.
            if (System.currentTimeMillis() >= nextSpawnTime) {
                if (!controls.isActive()) {
                    controls.activate();
                    nextSpawnTime = System.currentTimeMillis() + 25000;
                }
            }

            // Fixed 1/60 s step with 6 velocity and 2 position iterations, independent of delta.
            box2dWorld.step(1 / 60f, 6, 2);

            camera.d();

            // The break means only the first overlapping obstacle costs a life.
            for (Obstacle o : obstacles.getObstacles()) {
                if (dino.getHitbox().c(o.getHitbox())) {
                    if (soundEnabled) assets.hitSound.D();
                    q0.i_2.d.d(300);
                    // resumeGame uses hitTime to shift both timers by the time spent crashed.
                    hitTime = System.currentTimeMillis();

                    setLives(player.getLives() - 1);
                    player.updateLives();
                    crashed = true;
                    dino.setCrashed(true);
                    player.onCrash();
                    environment.showGameOverButtons(Boolean.FALSE);
                    break;
                }
            }
        }

        environment.stage.X();
        stage.k0();
        player.stage.k0();
        environment.stage.k0();
    }

    @Override
    public void e(int width, int height) {
        // Unlike the constructor, this ratio is width over height, so it drops below 1 in
        // portrait.
        aspectRatio = (float) width / (float) height;
        player.resize(width, height);
        environment.resize(width, height);
        ground.resize(width, height);
        // Portrait swaps the world dimensions instead of recomputing them.
        if (width > height) {
            viewport.l(worldWidth, worldHeight);
        } else {
            viewport.l(worldHeight, worldWidth);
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
        GameInput gameInput = new GameInput(this);
        h1.a_2 gd = new h1.a_2(gameInput);
        q0.m_2 controller = new q0.m_2(this, gd, player.stage, environment.stage);
        q0.i_2.d.c(controller);
    }

    @Override
    public void c() {

    }

    /**
     * Every touch-down clears tapConsumed, so onTap skips the jump only for the tap that collected
     * controls. Returning false lets later processors see the event.
     */
    @Override
    public boolean g(int screenX, int screenY, int pointer, int button) {
        tapConsumed = false;
        if (!controls.isActive()) return false;

        // Converts the touch from screen to world coordinates through the camera before the hitbox
        // test.
        touchPos.m(camera.b(new m_2(screenX, screenY, 0)));
        if (!crashed && started && controls.getHitbox().a(touchPos.n, touchPos.o)) {
            controls.collect();
            tapConsumed = true;
        }
        return false;
    }

    @Override
    public boolean o(int screenX, int screenY, int pointer, int button) {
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
    public boolean Q(int keycode) {
        // 20 is the down arrow key
        if (keycode == 20) {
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
        // tapConsumed is set in g for a tap that collected controls.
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
     * Negative values are stored as 0. This writes and flushes the lives preference on every call,
     * and never changes the lives field.
     */
    public void setLives(int lives) {
        int max = Math.max(0, lives);
        GameApp.getPreferences().b("lives", max);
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
        environment.onGameStart();
        stage.q0().v(Color.e);

        phaseEndTime = System.currentTimeMillis() + 60000;
        nextSpawnTime = System.currentTimeMillis() + 25000;

        // A stored value of 0 still starts the run with 1 life.
        setLives(Math.max(GameApp.getPreferences().f("lives"), 1));
        resetPlayer();
    }

    public void resetGame() {
        // The interstitial counter advances only with an ad handler and not right after a
        // rewarded-ad request. adRequested is cleared below, so the next reset counts.
        if (game.game != null && !adRequested) {
            if (game.shouldShowInterstitial(false)) {
                // This makes p enter the ad phase next frame, and clearing transitioning lets
                // showInterstitial start it.
                adFinished = false;
                transitioning = false;
            }
            GameApp.incrementCounter("interstitial_counter");
        }

        this.lives = 3;
        this.adRequested = false;

        setLives(1);

        resetPlayer();
        obstacles.reset();
        dino.reset();
        environment.hideGameOver();
        debugOverlay.clearStars();
        player.reset();
        controls.deactivate();

        crashed = false;
        phaseEndTime = System.currentTimeMillis() + 60000;
        nextSpawnTime = System.currentTimeMillis() + 25000;
        phaseOver = false;
        paused = false;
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

        environment.hideGameOver();

        obstacles.reset();
        controls.deactivate();
        dino.reset();
        player.resume(0);
        crashed = false;
        // Both deadlines move forward by the crash duration. With 40 s of phase left and a 5 s
        // crash, 40 s still remain after resuming.
        phaseEndTime = phaseEndTime + (System.currentTimeMillis() - hitTime);
        nextSpawnTime = nextSpawnTime + (System.currentTimeMillis() - hitTime);
    }

    public void offerExtraLife() {
        // With ads removed, the life is granted directly without any ad.
        if (game.removeAdsPurchased) {
            grantExtraLife();
        } else {
            if (game.game == null) return;
            if (game.game.isRewardedAdLoaded()) {
                environment.continueRequested = false;
                // Marks the next resetGame or resumeGame so it doesn't count toward an
                // interstitial.
                adRequested = true;
                game.game.showRewardedAd(new AdCallback() {
                    @Override
                    public void onClosed(boolean rewarded) {
                        if (rewarded) grantExtraLife();

                        adFinished = true;
                        adShowing = false;
                        game.game.loadRewardedAd();
                        environment.hideAddLifeButton();
                    }
                });
            } else {
                game.game.requestRewardedAd(new AdCallback() {
                    @Override
                    public void onFailedToLoad() {
                        environment.hideAddLifeButton();
                        game.game.showAlert("Ad failed to load.", "Please, check your internet connection and try again.");
                    }

                    @Override
                    public void onLoaded() {
                        // Retries once the ad has loaded, which now takes the show branch.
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

    public e_2 getViewport() {
        return viewport;
    }

    public int getPlayerScore() {
        return player.getLives();
    }

    public int getLives() {
        return lives;
    }

    private void handleKeys() {
        // Keyboard shortcuts; W/S and A/D move the camera
        if (q0.i_2.d.r(40)) controls.activate();
        if (q0.i_2.d.a(51)) camera.a.o += 1;
        else if (q0.i_2.d.a(47)) camera.a.o -= 1;
        if (q0.i_2.d.a(29)) camera.a.n -= 1;
        else if (q0.i_2.d.a(32)) camera.a.n += 1;
        if (q0.i_2.d.a(39)) camera.o += 0.1;
        else if (q0.i_2.d.a(38)) camera.o -= 0.1;
        if (q0.i_2.d.r(42)) {
            paused = !paused;
            debugOverlay.spawn();
        }
    }

    private void showInterstitial() {
        // p calls this every frame during the ad phase. transitioning limits it to one attempt per
        // phase.
        if (transitioning) return;
        transitioning = true;

        if (showIntroAd) {
            // The intro ad is tried at most once per GameScreen. Later ad phases use
            // interstitials.
            showIntroAd = false;
            if (game.game.isIntroAdLoaded()) {
                game.game.showIntroAd(new TransitionCallback() {
                    @Override
                    public void onDismissed() {
                        adFinished = true;
                    }

                    @Override
                    public void onShown() {
                        game.game.loadInterstitial();
                        game.game.setAdShowing(true);
                    }
                });
            } else {
                // No intro ad is ready, so request an interstitial for later and end the ad phase
                // immediately.
                game.game.loadInterstitial();
                adFinished = true;
            }
        } else {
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
                // Nothing is loaded, so request one for the next phase and let play continue this
                // frame.
                game.game.loadInterstitial();
                adFinished = true;
            }
        }
    }

}
