/*
 * Works the game menu through taps on its stage: the game-over panel with continue or replay, the
 * sound toggle, the help panel, the settings dialog with its cookie toggles and links, and the
 * play-services row. Each check reads which atlas regions are shown and what the preferences
 * saved, so it follows what the player sees and what outlasts a restart.
 */
package com.alnolin.trex.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alnolin.trex.runner.interfaces.PlayServices;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import org.junit.Test;

public class MenuTest extends GameTestBase {

    @Test
    public void gameOverOffersContinueWhileLivesRemainThenReplay() {
        // Two saved lives make the crash offer continue, with neither replay nor the add-life
        // offer.
        TrexRunner.getPreferences().putInteger("lives", 2);
        start();
        play();
        hud().setTotalPoints(40);
        hitObstacle();
        assertTrue(shown(find(game.gameMenu.stage, "continue")));
        assertFalse(shown(find(game.gameMenu.stage, "replay")));
        assertFalse(shown(find(game.gameMenu.stage, "add_life")));

        // Continue hides its button, restarts the score at 00000, and the run picks up speed
        // again.
        tap(find(game.gameMenu.stage, "continue"));
        game.render();
        assertFalse(shown(find(game.gameMenu.stage, "continue")));
        assertEquals("00000", text(hud(), "scoreLabel"));
        render(10);
        assertTrue(screen.getSpeed() > 0.1f);

        // After the second crash no lives remain, so only replay shows; replay starts a new run
        // with one life and a zeroed score.
        hud().setTotalPoints(30);
        hitObstacle();
        assertEquals(0, screen.getLives());
        assertTrue(shown(find(game.gameMenu.stage, "replay")));
        tap(find(game.gameMenu.stage, "replay"));
        game.render();
        assertFalse(shown(find(game.gameMenu.stage, "replay")));
        assertEquals(1, screen.getLives());
        assertEquals("00000", text(hud(), "scoreLabel"));
    }

    @Test
    public void soundButtonFlipsAndSavesTheSetting() {
        // One button flips sound: the first tap saves enable_sound as false and the screen reads
        // it, the second restores true; each getBoolean default is the opposite of the expected
        // value, so a missing key fails.
        start();
        Actor sound = find(game.gameMenu.stage, "volume_on");
        tap(sound);
        assertFalse(TrexRunner.getPreferences().getBoolean("enable_sound", true));
        assertFalse(screen.isSoundsEnabled());
        tap(sound);
        assertTrue(TrexRunner.getPreferences().getBoolean("enable_sound", false));
        assertTrue(screen.isSoundsEnabled());
    }

    @Test
    public void helpOpensOnTheFirstStartAndClosesOnATouchOutside() {
        // Without first_app_start the help opens at start and the flag is saved as false, so it
        // opens only on that first start.
        TrexRunner.getPreferences().remove("first_app_start");
        start();
        assertTrue(shown(find(game.gameMenu.stage, "help_jump")));
        assertFalse(TrexRunner.getPreferences().getBoolean("first_app_start", true));
        // A touch at (5, 5), outside the help panel, closes it, and 40 frames let it finish hiding
        // before the check; the help button opens it again.
        tapScreen(5, 5);
        render(40);
        assertFalse(shown(find(game.gameMenu.stage, "help_jump")));
        tap(find(game.gameMenu.stage, "help"));
        assertTrue(shown(find(game.gameMenu.stage, "help_jump")));
    }

    @Test
    public void settingsSaveTheTogglesAndOpenTheLinks() {
        // Gdx.net is mocked before start so openURI is recorded instead of opening a browser.
        Net net = mock(Net.class);
        Gdx.net = net;
        start();
        tap(find(game.gameMenu.stage, "settings"));
        // Thirty frames pass before the dialog's rows are tapped.
        render(30);
        Dialog settings = field(game.gameMenu, "settingsDialog");

        // Turning marketing cookies on also turns analytical ones on, and turning analytical off
        // also turns marketing off.
        tap(label(settings, "Marketing cookies"));
        assertTrue(TrexRunner.getPreferences().getBoolean("marketing_cookies_enabled"));
        assertTrue(TrexRunner.getPreferences().getBoolean("analytical_cookies_enabled"));
        // The analytical toggle is tapped through the second cell of its label's row, not through
        // the label.
        tap(((Table) label(settings, "Analytical cookies").getParent()).getCells().get(1).getActor());
        assertFalse(TrexRunner.getPreferences().getBoolean("analytical_cookies_enabled"));
        assertFalse(TrexRunner.getPreferences().getBoolean("marketing_cookies_enabled"));

        tap(label(settings, "Terms of use"));
        verify(net).openURI("https://publisher.example/apps/terms-and-conditions?id=com.alnolin.trex.runner");
    }

    /**
     * Depth-first search for the first Label with exactly this text; null if there is none.
     */
    private Label label(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
            if (actor instanceof Group) {
                Label found = label((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void menuRowShowsSignInOrLeaderboardByPlayServices() {
        start();
        // Each start builds a new game: with no play services neither the sign-in nor the
        // leaderboard button exists; signed out, only play_games_off shows and calls signIn;
        // signed in, only leaderboard shows and opens the leaderboard.
        assertNull(find(game.gameMenu.stage, "play_games_off"));
        assertNull(find(game.gameMenu.stage, "leaderboard"));

        PlayServices signedOut = mock(PlayServices.class);
        start(null, null, signedOut);
        assertNull(find(game.gameMenu.stage, "leaderboard"));
        tap(find(game.gameMenu.stage, "play_games_off"));
        verify(signedOut).signIn();

        PlayServices signedIn = mock(PlayServices.class);
        when(signedIn.isSignedIn()).thenReturn(true);
        start(null, null, signedIn);
        assertNull(find(game.gameMenu.stage, "play_games_off"));
        tap(find(game.gameMenu.stage, "leaderboard"));
        verify(signedIn).showLeaderboard();
    }
}
