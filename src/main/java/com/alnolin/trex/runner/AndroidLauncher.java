package com.alnolin.trex.runner;

import a4.j_2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import l2.f_2;
import l2.g_2;
import l2.h_2;
import l2.s_2;

import r1.o_2;

import callbacks.AdCallback;
import callbacks.TransitionCallback;

import platform.AdService;
import platform.Analytics;
import platform.GameServices;
import platform.InterstitialAds;

import u4.i_2;

/**
 * Activity that hosts the game view and serves the game's ad, sign-in, leaderboard and achievement
 * requests. View work is moved to the UI thread with runOnUiThread.
 */
public class AndroidLauncher extends v0.a_2 implements InterstitialAds, GameServices, AdService {
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * updateAchievements sends the same value to every achievement in this list.
   */
  private final int[] achievementStrings = new int[]{
    R.string.achievement_500_points,
    R.string.achievement_1000_points,
    R.string.achievement_2000_points,
    R.string.achievement_4000_points,
    R.string.achievement_7500_points,
    R.string.achievement_10_000_points
  };
  private FirebaseAnalytics analytics;
  private com.google.android.gms.auth.api.signin.b_2 signInClient;
  private h_2 bannerAd;

  /**
   * A null ad field means nothing is loaded. Load callbacks set these fields and content callbacks
   * clear them, so they are package-private.
   */
  w2.a_2 interstitialAd;

  d3.c_2 rewardedAd;
  /**
   * Set by the reward listener and read when the rewarded ad closes.
   */
  boolean rewarded;
  private boolean signedIn;
  private RelativeLayout adLayout;
  private boolean adsDisabled;
  n2.a_2 appOpenAd;


  private void updateSignInState(i_2 result) {
    // The short-circuit keeps l() from being read when o() is false.
    signedIn = result.o() && ((a4.b_2) result.l()).a();
  }

  private void showAlert(String title, String message) {
    new AlertDialog.Builder(this)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(
        android.R.string.ok,
        AndroidLauncher::dismissDialog
      ).show();
  }

  private void showAppOpenAd(TransitionCallback callback) {
    appOpenAd.d(new AppOpenContentCallback(this, callback));
    appOpenAd.e(this);
  }

  private void showBanner(boolean visible) {
    if (visible) bannerAd.b(new f_2.a_2().c());
    bannerAd.setVisibility(View.VISIBLE);
  }

  private void showInterstitial(TransitionCallback callback) {
    interstitialAd.c(new InterstitialContentCallback(this, callback));
    interstitialAd.e(this);
  }

  private void launchIntent(Intent intent) {
    // Request code 1 marks the leaderboard activity. Sign-in uses 0.
    startActivityForResult(intent, 1);
  }

  private void onRewardEarned(d3.b_2 rewardItem) {
    // A reward amount of zero or less leaves rewarded false.
    rewarded = rewardItem.a() > 0;
  }

  private void showRewardedVideo(AdCallback callback) {
    rewardedAd.c(new RewardedContentCallback(this, callback));
    rewardedAd.d(this, this::onRewardEarned);
  }

  private com.google.android.gms.auth.api.signin.b_2 getSignInClient() {
    // Built on first use and reused afterwards.
    if (signInClient == null) {
      signInClient = com.google.android.gms.auth.api.signin.a_2.a(
        this,
        new GoogleSignInOptions.a_2(
          GoogleSignInOptions.z
        ).a()
      );
    }
    return signInClient;
  }

  private void hideBanner() {
    // bannerAd exists only after initAds has run createBanner, so this can be called earlier.
    if (bannerAd != null) bannerAd.setVisibility(View.GONE);
  }

  private void createBanner() {
    RelativeLayout.LayoutParams bannerParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Top-aligned and stretched between both side edges, so the banner sits across the top of the
    // game view.
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    bannerAd = new h_2(this);
    bannerAd.setAdSize(g_2.i);
    bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
    adLayout.removeView(bannerAd);
    adLayout.addView(bannerAd, bannerParams);
  }

  private void loadAppOpenAd(TransitionCallback callback) {
    n2.a_2.c(this, getString(R.string.app_open_ad_unit_id), new f_2.a_2().c(), new AppOpenAdLoadCallback(this, callback));
  }

  private void loadInterstitial() {
    w2.a_2.b(this, getString(R.string.interstitial_ad_unit_id), new f_2.a_2().c(), new InterstitialLoadCallback(this));
  }

  private void loadRewardedVideo(AdCallback callback) {
    d3.c_2.b(this, getString(R.string.rewarded_video_unit_id), new f_2.a_2().c(), new RewardedLoadCallback(this, callback));
  }

  @Override
  public boolean isRewardedVideoLoaded() {
    return rewardedAd != null;
  }

  @Override
  public void initAds() {
    // With ads disabled nothing is initialised and no banner is created.
    if (adsDisabled) return;

    s_2 requestConfiguration = (
        new s_2.a_2()
        .b(Collections.singletonList("9AFA59B514DBF0102E7F4D549DE8BE29"))
        .a()
    );

    MobileAds.b(requestConfiguration);
    MobileAds.a(this);

    // Views may only be created on the UI thread, and initAds can be called from the game thread.
    runOnUiThread(this::createBanner);
  }

  @Override
  public boolean isSignedIn() {
    return signedIn;
  }

  @Override
  public void submitScore(int score) {
    // Scores, the leaderboard and achievements do nothing while not signed in.
    if (!signedIn) return;

    j_2.c(this)
        .a(getString(R.string.leaderboard_high_scores), score);
  }

  @Override
  public boolean isInterstitialLoaded() {
    return interstitialAd != null;
  }

  @Override
  public void reloadRewardedVideo() {
    // A reload that follows a closed rewarded ad notifies no one.
    requestRewardedVideo(new AdCallback() {});
  }

  @Override
  public boolean isAppOpenAdLoaded() {
    return appOpenAd != null;
  }

  @Override
  public void requestShowRewardedVideo(AdCallback callback) {
    runOnUiThread(() -> showRewardedVideo(callback));
  }

  @Override
  public void showLeaderboard() {
    if (!signedIn) return;

    j_2.c(this)
      .b(getString(R.string.leaderboard_high_scores))
      .g(result -> launchIntent((Intent) result));
  }

  @Override
  public void showMessage(String title, String message) {
    runOnUiThread(() -> showAlert(title, message));
  }

  @Override
  public void requestAppOpenAd(TransitionCallback callback) {
    runOnUiThread(() -> loadAppOpenAd(callback));
  }

  @Override
  public void requestShowInterstitial(TransitionCallback callback) {
    runOnUiThread(() -> showInterstitial(callback));
  }

  @Override
  public void requestRewardedVideo(AdCallback callback) {
    runOnUiThread(() -> loadRewardedVideo(callback));
  }

  @Override
  public void signIn() {
    if (com.google.android.gms.auth.api.signin.a_2.c(this) == null) {
      // Starts the sign-in flow only when the check returns null. Request code 0 tags its result.
      startActivityForResult(getSignInClient().u(), 0);
    }
  }

  @Override
  public boolean stringsMatch(String origin, String sender) {
    return o_2.c(origin, sender);
  }

  @Override
  public void updateAchievements(int revealed) {
    if (!signedIn) return;

    a4.a_2 achievement = j_2.a(this);
    for (int achievementId: achievementStrings) {
      achievement.a(getString(achievementId), revealed);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    v0.c_2 config = new v0.c_2();

    analytics = FirebaseAnalytics.getInstance(this);

    // Sets signedIn from the result of this task at startup.
    j_2.b(this)
        .a()
        .b(this, this::updateSignInState);

    adLayout = new RelativeLayout(this);

    // Window features must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    // Orientation is locked at start. unlockOrientation later hands rotation back to the sensor.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

    GameApp game = new GameApp(
      this,
      new Analytics() {
        @Override
        public void unlockOrientation() {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void setPersonalizedAdsAllowed(boolean passed) {
          if (passed) {
            // Allowing personalised ads also passes true to a(). Refusing leaves that setting as
            // it was.
            analytics.b("allow_personalized_ads", "true");
            analytics.a(true);
          } else {
            analytics.b("allow_personalized_ads", "false");
          }
        }

        @Override
        public void setAnalyticsAllowed(boolean passed) {
          if (!passed) {
            // Refusing analytics also marks personalised ads as not allowed.
            analytics.b("allow_personalized_ads", "false");
          }
          analytics.a(passed);
        }
      },
      new m1.b_2(this)
    );

    game.setPlayGames(this);
    game.setAdsController(this);

    View gameView = Z(game, config);
    // The game view goes in first, and the banner is later added to the same layout on top of it.
    adLayout.addView(gameView);

    setContentView(adLayout);
  }

  @Override
  public void requestShowAppOpenAd(TransitionCallback callback) {
    if (appOpenAd == null) {
      // With no app-open ad loaded, the transition closes at once instead of waiting.
      callback.onClosed();
    } else {
      runOnUiThread(() -> showAppOpenAd(callback));
    }
  }

  @Override
  public void requestShowBanner(boolean visible) {
    if (adsDisabled) return;
    runOnUiThread(() -> showBanner(visible));
  }

  @Override
  public void requestHideBanner() {
    runOnUiThread(this::hideBanner);
  }

  @Override
  public void requestInterstitial() {
    // This also runs after each interstitial closes, so disabling ads stops that reload chain.
    if (adsDisabled) return;
    runOnUiThread(this::loadInterstitial);
  }

  @Override
  public void setAdsDisabled(boolean adsDisabled) {
    this.adsDisabled = adsDisabled;
  }
}
