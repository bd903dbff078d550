/*
 * Checks through full runs that the HUD counts points while the dino runs, plays the checkpoint
 * sound as those points pass a multiple of the threshold, and keeps only a better score as the
 * high score. Points are set directly through setTotalPoints to place them where a test needs
 * them. The run's points also reach a mocked PlayServices.
 */
package com.alnolin.trex.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.alnolin.trex.runner.interfaces.PlayServices;
import com.badlogic.gdx.audio.Sound;
import org.junit.Test;

public class HudTest extends GameTestBase {

    @Test
    public void pointsGrowWhileRunningAndTheCheckpointSoundPlaysAtEachThreshold() {
        start();
        Sound checkpoint = mock(Sound.class);
        screen.getAssets().checkpointSound = checkpoint;
        play();
        // Fifty frames of running reach at least 4 points but no checkpoint yet.
        render(50);
        assertTrue(Integer.parseInt(text(hud(), "scoreLabel")) >= 4);
        verify(checkpoint, never()).play();

        // 99 and 199 sit just under 100 and 200, so each 20-frame stretch is expected to pass one
        // more checkpoint and add one play.
        hud().setTotalPoints(99);
        render(20);
        verify(checkpoint, times(1)).play();
        hud().setTotalPoints(199);
        render(20);
        verify(checkpoint, times(2)).play();
    }

    @Test
    public void aCrashKeepsTheBestScoreAndHandsThePointsToPlayServices() {
        // A saved best of 50 is set before start, so the label reads HI 00050 from the first
        // frame.
        TrexRunner.getPreferences().putInteger("high_score", 50);
        PlayServices playServices = mock(PlayServices.class);
        start(null, null, playServices);
        assertEquals("HI 00050", text(hud(), "highScoreLabel"));
        play();
        hud().setTotalPoints(80);
        hitObstacle();
        assertEquals(80, TrexRunner.getPreferences().getInteger("high_score"));
        assertEquals("HI 00080", text(hud(), "highScoreLabel"));
        verify(playServices).submitHighScore(80);
        verify(playServices).incrementTotalPoints(80);

        // A replay followed by a worse run of 10 points leaves the saved best and its label at 80.
        tap(find(game.gameMenu.stage, "replay"));
        game.render();
        hud().setTotalPoints(10);
        hitObstacle();
        assertEquals(80, TrexRunner.getPreferences().getInteger("high_score"));
        assertEquals("HI 00080", text(hud(), "highScoreLabel"));
    }
}
