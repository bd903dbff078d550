/*
 * Drives the game with a mocked CustomAdInterface and acts as the ad side by calling the listeners
 * the game registered on that mock. Each test captures those listeners, fires load, open and close
 * events by hand, and checks which ad calls the game made and how the screen, speed, lives and
 * menu respond. clearInvocations resets the mock's call record, so later verifies count only calls
 * made after that point.
 */
package com.alnolin.trex.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;
import com.alnolin.trex.runner.interfaces.CustomAdInterface;
import com.alnolin.trex.runner.screens.LoadingScreen;
import com.alnolin.trex.runner.screens.PlayScreen;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The game's side of the ads, against a mocked ad interface. */
public class AdsTest extends GameTestBase {

    /**
     * Returns the newest listener passed to setAdListener; atLeastOnce allows the game to register
     * more than once, and getValue gives the last capture.
     */
    private CustomAdAdapter adListener(CustomAdInterface ads) {
        ArgumentCaptor<CustomAdAdapter> listener = ArgumentCaptor.forClass(CustomAdAdapter.class);
        verify(ads, atLeastOnce()).setAdListener(listener.capture());
        return listener.getValue();
    }

    /**
     * Same capture for the rewarded-video listener, again taking the last one the game set.
     */
    private CustomRewardedVideoAdapter rewardedListener(CustomAdInterface ads) {
        ArgumentCaptor<CustomRewardedVideoAdapter> listener = ArgumentCaptor.forClass(CustomRewardedVideoAdapter.class);
        verify(ads, atLeastOnce()).setRewardedVideoListener(listener.capture());
        return listener.getValue();
    }

    @Test
    public void loadingWaitsForTheBootInterstitialToLoadOrFail() {
        // Boots once with a load event and once with a failure; either outcome has to move the
        // game off the loading screen.
        for (boolean loads : new boolean[] {true, false}) {
            CustomAdInterface ads = mock(CustomAdInterface.class);
            game = new TrexRunner(ads, null);
            game.create();
            verify(ads).loadInterstitialAd();
            verify(ads).loadRewardedVideo();
            // Three frames with no ad event still leave LoadingScreen current, so loading waits on
            // the boot interstitial.
            render(3);
            assertTrue(game.getScreen() instanceof LoadingScreen);
            // A failure counts the same as a load for leaving the loading screen; its code plays
            // no part here.
            if (loads) adListener(ads).onAdLoaded();
            else adListener(ads).onAdFailedToLoad(3);
            game.render();
            assertTrue(game.getScreen() instanceof PlayScreen);
        }
    }

    @Test
    public void replayShowsALoadedInterstitialAndPlayGoesOnOnceItOpens() {
        CustomAdInterface ads = mock(CustomAdInterface.class);
        start(ads, null, null);
        play();
        hitObstacle();
        // Replay should show the interstitial once it reports loaded; clearing invocations first
        // keeps the boot-time load calls out of the verifies below.
        when(ads.interstitialAdLoaded()).thenReturn(true);
        clearInvocations(ads);
        tap(find(game.gameMenu.stage, "replay"));
        render(2);
        verify(ads).showInterstitialAd();
        // One shown interstitial raises the saved interstitial_counter to 1.
        assertEquals(1, TrexRunner.getPreferences().getInteger("interstitial_counter"));
        // Until the ad reports opened the run stays frozen, so five frames leave the speed exactly
        // unchanged.
        float speed = screen.getSpeed();
        render(5);
        assertEquals(speed, screen.getSpeed(), 0);

        CustomAdAdapter listener = adListener(ads);
        // The open event releases the run, and after five frames the speed has grown.
        listener.onAdOpened();
        render(5);
        assertTrue(screen.getSpeed() > speed);
        // Closing the ad requests exactly one new interstitial and shows the banner again with
        // true.
        listener.onAdClosed();
        verify(ads).loadInterstitialAd();
        verify(ads).showBannerAd(true);
    }

    @Test
    public void aWatchedRewardedVideoGivesALifeAndTheContinueButton() {
        CustomAdInterface ads = mock(CustomAdInterface.class);
        start(ads, null, null);
        play();
        hitObstacle();
        assertTrue(shown(find(game.gameMenu.stage, "replay")));
        Button addLife = (Button) find(game.gameMenu.stage, "add_life");
        assertTrue(shown(addLife));

        // Two taps still load the rewarded video once, since verify without a count means exactly
        // one call; the button stays checked while the video is pending.
        clearInvocations(ads);
        tap(addLife);
        tap(addLife);
        verify(ads).loadRewardedVideo();
        assertTrue(addLife.isChecked());
        CustomRewardedVideoAdapter listener = rewardedListener(ads);
        // The video is shown only after its load event arrives, never straight from the tap.
        verify(ads, never()).showRewardedVideo();
        listener.onRewardedVideoAdLoaded();
        verify(ads).showRewardedVideo();
        listener.onRewardedVideoAdOpened();
        // Opening the video unchecks the button but does not yet ask the menu to continue.
        assertFalse(addLife.isChecked());
        assertFalse(game.gameMenu.continueRequested);

        // Only a close with rewardedVideoFullyWatched true grants the life: lives go from 0 after
        // the crash to 1, and the menu swaps replay for continue.
        when(ads.rewardedVideoFullyWatched()).thenReturn(true);
        listener.onRewardedVideoAdClosed();
        game.render();
        assertEquals(1, screen.getLives());
        assertTrue(shown(find(game.gameMenu.stage, "continue")));
        assertFalse(shown(find(game.gameMenu.stage, "replay")));
    }
}
