/*
 * Builds AndroidLauncher as a Robolectric activity and calls its ad, vibration and play-services
 * methods the way the game does. Callbacks arrive through the main looper, so a test calls idle()
 * after an action before checking what its listeners put in heard. Static state on AdLoadCallback,
 * GoogleSignIn, LeaderboardsClient and AchievementsClient carries over between tests, so it is
 * reset after each one.
 */
package com.alnolin.trex.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Android start and what it serves to the game, called as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private AndroidLauncher launcher;
    /**
     * Event names in arrival order; tests compare the whole list, so an extra or reordered
     * callback fails them.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, and the idle then runs
        // whatever was posted to the main looper during setup.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        idle();
    }

    @After
    public void resetStandIns() {
        AdLoadCallback.loadsFail = false;
        GoogleSignIn.setLastSignedInAccount(null);
        LeaderboardsClient.bestScores.clear();
        AchievementsClient.steps.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records only load, failure, open and close, and drops the failure's code.
     */
    private CustomAdAdapter adListener() {
        return new CustomAdAdapter() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            @Override public void onAdFailedToLoad(int i) { heard.add("failed"); }
            @Override public void onAdOpened() { heard.add("opened"); }
            @Override public void onAdClosed() { heard.add("closed"); }
        };
    }

    @Test
    public void buildsTheLayoutWithTheGameViewAndTheBanner() {
        // The content view holds one RelativeLayout with the GL surface first and the banner
        // AdView second, so the banner is drawn above the game.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // The launcher itself serves as the game's ad, vibration and play-services interface.
        TrexRunner game = (TrexRunner) launcher.getApplicationListener();
        assertSame(launcher, game.adInterface);
        assertSame(launcher, game.vibrationInterface);
        assertSame(launcher, game.playServices);
    }

    @Test
    public void theBootInterstitialLoadsOrFailsThroughTheListener() {
        // The listener is set after the load call yet still hears the result, because loading
        // completes only when the looper idles; before that, interstitialAdLoaded is false.
        launcher.loadInterstitialAd();
        launcher.setAdListener(adListener());
        assertFalse(launcher.interstitialAdLoaded());
        idle();
        assertTrue(launcher.interstitialAdLoaded());

        // With loadsFail set the next load reports a failure, so the list reads loaded then
        // failed.
        AdLoadCallback.loadsFail = true;
        launcher.loadInterstitialAd();
        idle();
        assertEquals(Arrays.asList("loaded", "failed"), heard);
    }

    @Test
    public void aShownInterstitialOpensClosesAndANewOneLoads() {
        // Showing a loaded interstitial runs opened then closed, and the close loads a new one, so
        // the launcher reports loaded again.
        launcher.loadInterstitialAd();
        idle();
        launcher.setAdListener(adListener());
        launcher.showInterstitialAd();
        idle();
        assertEquals(Arrays.asList("opened", "closed", "loaded"), heard);
        assertTrue(launcher.interstitialAdLoaded());
    }

    @Test
    public void aRewardedVideoLoadsOpensClosesAndCountsAsWatched() {
        // The closed callback reads rewardedVideoFullyWatched at that moment, so "closed true"
        // shows the watched flag is already set when the close reaches the listener.
        launcher.setRewardedVideoListener(new CustomRewardedVideoAdapter() {
            @Override public void onRewardedVideoAdLoaded() { heard.add("loaded"); }
            @Override public void onRewardedVideoAdOpened() { heard.add("opened"); }
            @Override public void onRewardedVideoAdClosed() { heard.add("closed " + launcher.rewardedVideoFullyWatched()); }
        });
        launcher.loadRewardedVideo();
        idle();
        assertTrue(launcher.rewardedVideoLoaded());
        launcher.showRewardedVideo();
        idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed true"), heard);
        // After the close another rewarded video has been loaded and is ready.
        assertTrue(launcher.rewardedVideoLoaded());
    }

    @Test
    public void theBannerShowsAndHides() {
        AdView banner = (AdView) ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Showing with true makes the banner visible with its ad unit id and a request; hiding
        // sets GONE, which also removes it from the layout.
        launcher.showBannerAd(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("banner-ad-unit", banner.adUnitId);
        assertTrue(banner.request != null);
        launcher.hideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void vibrateReachesTheVibrator() {
        launcher.vibrate();
        // One vibrate call runs the vibrator for 50 ms.
        assertEquals(50, shadowOf((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void signedInTheLeaderboardScoresAndAchievementsReachPlayGames() {
        // While signed out, the score, the achievement steps and the leaderboard are all dropped:
        // nothing reaches the clients and no activity starts.
        ShadowActivity activity = shadowOf(launcher);
        launcher.submitHighScore(100);
        launcher.incrementTotalPoints(10);
        launcher.showLeaderboard();
        idle();
        assertTrue(LeaderboardsClient.bestScores.isEmpty());
        assertTrue(AchievementsClient.steps.isEmpty());
        assertNull(activity.getNextStartedActivityForResult());

        // signIn starts the sign-in activity with request code 0; a RESULT_OK return with an
        // account set leaves the launcher signed in.
        launcher.signIn();
        ShadowActivity.IntentForResult signIn = activity.getNextStartedActivityForResult();
        assertEquals(0, signIn.requestCode);
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("Player"));
        activity.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(launcher.isSignedIn());
        assertTrue(launcher.signInAccountAvailable());

        // Once signed in, the leaderboard opens with request code 1, the score goes to
        // leaderboard_high_scores, and the 30 points land as steps on six achievements,
        // achievement_500_points among them.
        launcher.showLeaderboard();
        idle();
        assertEquals(1, activity.getNextStartedActivityForResult().requestCode);
        launcher.submitHighScore(120);
        launcher.incrementTotalPoints(30);
        assertEquals(Long.valueOf(120), LeaderboardsClient.bestScores.get("leaderboard_high_scores"));
        assertEquals(Integer.valueOf(30), AchievementsClient.steps.get("achievement_500_points"));
        assertEquals(6, AchievementsClient.steps.size());
    }
}
