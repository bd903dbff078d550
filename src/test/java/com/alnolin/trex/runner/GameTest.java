/*
 * Plays whole runs headless through GameTestBase and checks what each game path leaves behind: the
 * boot into the title panel, jumping and ducking, scrolling with a rising speed, a crash, a tapped
 * bonus heart, and the switch between day and night. Private state is read by reflection, and
 * sounds and vibration are swapped for mocks so their calls can be verified. The keys L and N are
 * pressed to bring a bonus heart and to toggle night.
 */
package com.alnolin.trex.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.alnolin.trex.runner.actors.Bonus;
import com.alnolin.trex.runner.actors.Dino;
import com.alnolin.trex.runner.actors.NightMode;
import com.alnolin.trex.runner.actors.Obstacles;
import com.alnolin.trex.runner.interfaces.VibrationInterface;
import com.alnolin.trex.runner.screens.LoadingScreen;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.alnolin.trex.runner.sprites.Obstacle;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class GameTest extends GameTestBase {

    @Test
    public void startsOnTheLoadingScreenThenShowsTheTitlePanel() {
        // With no ad interface the loading screen needs no interstitial event and gives way on the
        // first render.
        game = new TrexRunner(null);
        game.create();
        assertTrue(game.getScreen() instanceof LoadingScreen);
        game.render();
        screen = (PlayScreen) game.getScreen();
        // The title panel's play and settings buttons are checked after a second frame on the play
        // screen.
        game.render();
        assertTrue(shown(find(game.gameMenu.stage, "play")));
        assertTrue(shown(find(game.gameMenu.stage, "settings")));
    }

    @Test
    public void aRunJumpsDucksAndScrollsFaster() {
        VibrationInterface vibration = mock(VibrationInterface.class);
        start(null, vibration, null);
        // The jump sound is replaced with a mock before play so its single play can be verified.
        screen.getAssets().jumpSound = mock(Sound.class);
        play();
        assertFalse(shown(find(game.gameMenu.stage, "play")));
        Dino dino = field(screen, "dino");
        // The dino's y after thirty frames of running serves as the ground line.
        render(30);
        float ground = dino.getBounds().y;

        // A drag upward (negative dy) jumps: over 120 frames the highest y must rise more than one
        // unit above the ground, and the dino must land back within 0.05 of it.
        drag(-100);
        release();
        float top = ground;
        for (int i = 0; i < 120; i++) {
            game.render();
            top = Math.max(top, dino.getBounds().y);
        }
        assertTrue(top > ground + 1);
        assertEquals(ground, dino.getBounds().y, 0.05f);
        // The one jump vibrates once and plays the jump sound once.
        verify(vibration).vibrate();
        verify(screen.getAssets().jumpSound).play();

        // A downward drag ducks only while the touch is held; release stands the dino back up.
        drag(100);
        assertTrue(dino.isDucking());
        release();
        assertFalse(dino.isDucking());

        // peek gives the newest obstacle; a single frame must move it left and raise the speed.
        Obstacle obstacle = ((Obstacles) field(screen, "obstacles")).getObstacles().peek();
        float x = obstacle.getPosition().x;
        float speed = screen.getSpeed();
        game.render();
        assertTrue(obstacle.getPosition().x < x);
        assertTrue(screen.getSpeed() > speed);
    }

    @Test
    public void hittingAnObstacleEndsTheRun() {
        start();
        screen.getAssets().crashSound = mock(Sound.class);
        play();
        hitObstacle();
        verify(screen.getAssets().crashSound).play();
        assertTrue(shown(find(game.gameMenu.stage, "replay")));
        assertEquals(0, TrexRunner.getPreferences().getInteger("lives"));
        assertEquals("x0", text(hud(), "livesLabel"));
        // After the crash the world stops, so five frames leave the obstacle's x exactly where it
        // was.
        float x = ((Obstacles) field(screen, "obstacles")).getObstacles().peek().getPosition().x;
        render(5);
        assertEquals(x, ((Obstacles) field(screen, "obstacles")).getObstacles().peek().getPosition().x, 0);
    }

    @Test
    public void aTappedBonusHeartAddsALife() {
        start();
        screen.getAssets().bonusSound = mock(Sound.class);
        play();
        // Key L brings a bonus heart, which is spawned right after that frame.
        press(Keys.L);
        Bonus bonus = field(screen, "bonus");
        assertTrue(bonus.isSpawn());
        // After 90 frames a point 0.3 units inside the heart's bounds is projected to screen
        // pixels; y is flipped against the 720-pixel height because the projection counts from the
        // bottom and touches count from the top.
        render(90);
        Vector3 point = screen.getViewport().project(new Vector3(bonus.getBounds().x + 0.3f, bonus.getBounds().y + 0.3f, 0));
        tapScreen((int) point.x, 720 - (int) point.y);
        // The tap raises the saved lives to 2 and plays the bonus sound.
        assertEquals(2, TrexRunner.getPreferences().getInteger("lives"));
        verify(screen.getAssets().bonusSound).play();
        // Eighty more frames let the collected heart finish its flight and despawn before the
        // lives label is read.
        render(80);
        assertFalse(bonus.isSpawn());
        assertEquals("x2", text(hud(), "livesLabel"));
    }

    @Test
    public void nightBringsStarsAndMoonAndDayClearsThem() {
        start();
        play();
        NightMode night = field(screen, "nightMode");
        // Key N toggles night: turned on it holds four stars and a moon, turned off again its
        // stars array is emptied.
        press(Keys.N);
        assertTrue(screen.isNightModeEnabled());
        assertEquals(4, ((Array<?>) field(night, "stars")).size);
        assertNotNull(field(night, "moon"));
        press(Keys.N);
        assertFalse(screen.isNightModeEnabled());
        assertEquals(0, ((Array<?>) field(night, "stars")).size);
    }
}
