/*
 * Starts one headless libGDX application per JVM, swaps its GL, graphics and input for Mockito
 * mocks, and gives subclasses helpers that drive TrexRunner frame by frame. A test calls start,
 * which builds the game and renders until PlayScreen is current. It then feeds input with tap,
 * drag, press and render and reads private state through field. Actors are found by the atlas
 * region they draw. Preferences are cleared before each test, so each one begins with nothing
 * stored but first_app_start set to false.
 */
package com.alnolin.trex.runner;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.interfaces.CustomAdInterface;
import com.alnolin.trex.runner.interfaces.PlayServices;
import com.alnolin.trex.runner.interfaces.VibrationInterface;
import com.alnolin.trex.runner.actors.Dino;
import com.alnolin.trex.runner.actors.Obstacles;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.sprites.Obstacle;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Vector2;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

/**
 * Runs the game headless: a mocked GL that compiles every shader, a 1280x720 screen at 60 frames
 * a second, and an input whose processor and pressed keys the tests hold.
 */
public abstract class GameTestBase {
    /**
     * The processor the game last passed to setInputProcessor; it is static because the mocked
     * Input is made only once, and every tap and drag is sent straight to it.
     */
    protected static InputProcessor input;
    /**
     * Keys reported as just pressed; press fills it for a single frame.
     */
    protected static final Set<Integer> keysJustPressed = new HashSet<>();
    protected TrexRunner game;
    protected PlayScreen screen;

    @BeforeClass
    public static void setUpGdx() throws Exception {
        // Gdx globals outlive a test class, so later classes reuse the first setup and its mocks.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Preferences are written to a fresh temporary directory, kept apart from the default
        // preferences location.
        File prefs = Files.createTempDirectory("prefs").toFile();
        prefs.deleteOnExit();
        config.preferencesDirectory = prefs.getAbsolutePath() + "/";
        // The empty ApplicationAdapter only brings up the headless backend; each test builds and
        // renders its own TrexRunner by hand.
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        // The mocked GL hands out id 1 for shaders and programs and answers 1 to every shader
        // query; for program queries only GL_LINK_STATUS answers 1 and the rest 0, so shader
        // programs build without a GPU.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Both Gdx.gl and Gdx.gl20 point at the one mock.
        Gdx.gl = Gdx.gl20 = gl;

        // A 1280x720 landscape screen makes Hud and the menu pick the 1280-wide world, and a fixed
        // frame time of 1/60 s makes every run repeatable.
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;

        Input mockInput = mock(Input.class);
        // setInputProcessor is captured into input instead of being wired to real events, and
        // isKeyJustPressed answers from keysJustPressed.
        doAnswer(call -> input = call.getArgument(0)).when(mockInput).setInputProcessor(any());
        when(mockInput.isKeyJustPressed(anyInt())).thenAnswer(call -> keysJustPressed.contains(call.getArgument(0)));
        Gdx.input = mockInput;
    }

    @Before
    public void clearPreferences() {
        // first_app_start is saved as false so the help panel stays closed at start; MenuTest
        // removes the key to test that panel.
        TrexRunner.getPreferences().clear();
        TrexRunner.getPreferences().putBoolean("first_app_start", false);
        TrexRunner.getPreferences().flush();
    }

    /** Starts the game as a launcher does and renders until the play screen shows. */
    protected void start(CustomAdInterface ads, VibrationInterface vibration, PlayServices playServices) {
        game = new TrexRunner(ads, vibration);
        game.setPlayServices(playServices);
        game.create();
        // With ads, loading waits for the boot interstitial, so its load event is fired here;
        // verify without a count also fails if setAdListener was already called more than once.
        if (ads != null) {
            ArgumentCaptor<CustomAdAdapter> listener = ArgumentCaptor.forClass(CustomAdAdapter.class);
            verify(ads).setAdListener(listener.capture());
            listener.getValue().onAdLoaded();
        }
        // The first frame leaves the loading screen, and a second one runs on the play screen
        // before the test acts.
        game.render();
        screen = (PlayScreen) game.getScreen();
        game.render();
    }

    protected void start() {
        start(null, null, null);
    }

    protected void render(int frames) {
        for (int i = 0; i < frames; i++) game.render();
    }

    /**
     * The key counts as just pressed for exactly one frame, then is released.
     */
    protected void press(int key) {
        keysJustPressed.add(key);
        game.render();
        keysJustPressed.clear();
    }

    protected void play() {
        // One frame after the tap lets the run begin before the test goes on.
        tap(find(game.gameMenu.stage, "play"));
        game.render();
    }

    protected Hud hud() {
        return field(screen, "hud");
    }

    protected String text(Object owner, String label) {
        return ((Label) field(owner, label)).getText().toString();
    }

    /** Moves the newest obstacle onto the dino and renders the frame that finds the crash. */
    protected void hitObstacle() {
        Obstacle obstacle = ((Obstacles) field(screen, "obstacles")).getObstacles().peek();
        obstacle.setPosition(Dino.DINO_X, obstacle.getPosition().y);
        game.render();
    }

    /** The first button or image in the stage drawn with the atlas region of that name. */
    protected Actor find(Stage stage, String region) {
        // The region is wrapped only to carry it; matching compares regions by identity, which
        // works because the atlas returns the same region object for a name.
        return find(stage.getRoot(), new TextureRegionDrawable(screen.getAtlas().findRegion(region)));
    }

    private Actor find(Group group, TextureRegionDrawable wanted) {
        for (Actor actor : group.getChildren()) {
            // ImageButton is tested before Button because it is also a Button, whose up drawable
            // is its background rather than its icon; actors that draw none of these match
            // nothing.
            Drawable drawable = actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp
                    : actor instanceof Button ? ((Button) actor).getStyle().up
                    : actor instanceof Image ? ((Image) actor).getDrawable() : null;
            if (drawable instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) drawable).getRegion() == wanted.getRegion())
                return actor;
            // Depth-first, so a match inside an earlier child wins over later siblings; null means
            // nothing draws the region, which MenuTest uses to prove a button is absent.
            if (actor instanceof Group) {
                Actor found = find((Group) actor, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shown(Actor actor) {
        // Shown means found, still on a stage, and visible along with every ancestor, so a hidden
        // parent table hides it.
        return actor != null && actor.getStage() != null && actor.isVisible() && actor.ascendantsVisible();
    }

    /** A touch down and up at the actor's centre, through the input processors the screen set. */
    protected void tap(Actor actor) {
        // The centre goes from actor to stage to screen coordinates, so the tap lands where the
        // FitViewport draws the actor, with y counted from the top as touch events expect.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        tapScreen((int) point.x, (int) point.y);
    }

    protected void tapScreen(int x, int y) {
        // Pointer 0 and button 0 make it a single first-finger or left-button touch.
        input.touchDown(x, y, 0, 0);
        input.touchUp(x, y, 0, 0);
    }

    /** A touch down and a drag of 100 pixels up (dy < 0) or down; release() ends it. */
    protected void drag(int dy) {
        // Presses at the screen centre (640, 360) and drags straight up or down without lifting,
        // so a held duck can be checked before release.
        input.touchDown(640, 360, 0, 0);
        input.touchDragged(640, 360 + dy, 0);
    }

    protected void release() {
        input.touchUp(640, 360, 0, 0);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the owner's own class, not inherited
            // ones; a wrong name fails the test through AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
