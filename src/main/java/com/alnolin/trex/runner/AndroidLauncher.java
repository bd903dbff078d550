/*
 * Hosts the game inside an activity and gives it ads, vibration and Play Games services through
 * the interfaces it implements. Calls from the game are moved to the UI thread with runOnUiThread
 * before they touch ad objects or views. Ad loading and showing pass through separate callback
 * classes that write the loaded ad, or null, back into the package-visible fields here, and the
 * loaded checks report only whether those fields are non-null. The signedIn flag, set from the
 * Play Games authentication task, gates leaderboard and achievement calls.
 */
package com.alnolin.trex.runner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;
import com.alnolin.trex.runner.interfaces.CustomAdInterface;
import com.alnolin.trex.runner.interfaces.PlayServices;
import com.alnolin.trex.runner.interfaces.VibrationInterface;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication implements CustomAdInterface, VibrationInterface, PlayServices {
  /**
   * Used as the OK button's click listener; the button index is ignored.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * incrementTotalPoints sends the same value to every achievement in this list.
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
  private GoogleSignInClient signInClient;
  private AdView bannerAd;

  /**
   * Null until InterstitialLoadCallback stores a loaded ad, and set back to null by
   * InterstitialContentCallback after dismissal; showInterstitial needs it non-null.
   */
  InterstitialAd interstitialAd;

  /**
   * Stored by RewardedLoadCallback and cleared by RewardedContentCallback on dismissal;
   * showRewardedVideo needs it non-null.
   */
  RewardedAd rewardedAd;
  /**
   * Answer of rewardedVideoFullyWatched: cleared before each show and on a failed show, set only
   * by onRewardEarned.
   */
  boolean rewarded;
  /**
   * While false, submitHighScore, showLeaderboard and incrementTotalPoints return without effect.
   */
  private boolean signedIn;
  /**
   * Root view of the activity, holding the game view and, drawn above it, the banner.
   */
  private RelativeLayout adLayout;
  /**
   * Read only by initAds, showBannerAd and loadInterstitialAd; rewarded and app-open ads ignore
   * it.
   */
  private boolean adsDisabled;
  /**
   * Stored or cleared by AppOpenAdLoadCallback; requestShowAppOpenAd tests it before showing.
   */
  AppOpenAd appOpenAd;
  private TrexRunner game;
  /**
   * Set by the game; the load and content callbacks tell them what the ads do.
   */
  CustomAdAdapter adListener = new CustomAdAdapter();
  /**
   * Used by showRewardedVideo() and loadRewardedVideo(); reloadRewardedVideo passes a fresh
   * adapter instead.
   */
  private CustomRewardedVideoAdapter rewardedVideoListener = new CustomRewardedVideoAdapter();


  /**
   * Runs when the Play Games authentication check finishes, started from onCreate and from
   * signInSilently.
   */
  private void updateSignInState(Task<AuthenticationResult> result) {
    // The short-circuit keeps getResult() from being read when isSuccessful() is false.
    signedIn = result.isSuccessful() && result.getResult().isAuthenticated();
    // The menu row shows sign-in or the leaderboard by this state; the game thread rebuilds it.
    if (game.gameMenu != null) postRunnable(() -> game.gameMenu.buildMenuButtons(signedIn));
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

  /**
   * Needs appOpenAd non-null, which requestShowAppOpenAd checks before posting this.
   */
  private void showAppOpenAd(CustomAdAdapter callback) {
    appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this, callback));
    appOpenAd.show(this);
  }

  /**
   * The flag only decides whether a new ad request is made: showBanner(false) shows the banner
   * with whatever it last loaded. Needs createBanner to have run.
   */
  private void showBanner(boolean visible) {
    if (visible) bannerAd.loadAd(new AdRequest.Builder().build());
    bannerAd.setVisibility(View.VISIBLE);
  }

  /**
   * Needs interstitialAd non-null; the content callback passes events to the listener given here
   * and loads the next ad after dismissal.
   */
  private void showInterstitial(CustomAdAdapter callback) {
    interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this, callback));
    interstitialAd.show(this);
  }

  /**
   * Request code 1, which onActivityResult passes only to the superclass.
   */
  private void launchIntent(Intent intent) {
    startActivityForResult(intent, 1);
  }

  /**
   * An item with amount 0 leaves rewarded false; any positive amount sets it.
   */
  private void onRewardEarned(RewardItem rewardItem) {
    rewarded = rewardItem.getAmount() > 0;
  }

  /**
   * Needs rewardedAd non-null; the reward arrives through onRewardEarned.
   */
  private void showRewardedVideo(CustomRewardedVideoAdapter callback) {
    // Cleared so that only this video's reward counts.
    rewarded = false;
    rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this, callback));
    rewardedAd.show(this, this::onRewardEarned);
  }

  /**
   * Built once on first use and shared by signIn and signOut.
   */
  private GoogleSignInClient getSignInClient() {
    if (signInClient == null) {
      signInClient = GoogleSignIn.getClient(
        this,
        new GoogleSignInOptions.Builder(
          GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        ).build()
      );
    }
    return signInClient;
  }

  /**
   * The null check covers calls made before createBanner has run, since hideBannerAd does not test
   * adsDisabled.
   */
  private void hideBanner() {
    if (bannerAd != null) bannerAd.setVisibility(View.GONE);
  }

  /**
   * Anchored to the top edge and stretched between the left and right edges; added after the game
   * view, so it is drawn over it.
   */
  private void createBanner() {
    RelativeLayout.LayoutParams bannerParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    bannerAd = new AdView(this);
    bannerAd.setAdSize(AdSize.BANNER);
    bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
    adLayout.removeView(bannerAd);
    adLayout.addView(bannerAd, bannerParams);
  }

  private void loadAppOpenAd(CustomAdAdapter callback) {
    // The outcome is stored in appOpenAd by AppOpenAdLoadCallback and then reported to callback.
    AppOpenAd.load(this, getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(), new AppOpenAdLoadCallback(this, callback));
  }

  private void loadInterstitial() {
    // Results go to whichever adListener is set when the load finishes, not a listener fixed now.
    InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
  }

  private void loadRewardedVideo(CustomRewardedVideoAdapter callback) {
    RewardedAd.load(this, getString(R.string.rewarded_video_unit_id), new AdRequest.Builder().build(), new RewardedLoadCallback(this, callback));
  }

  @Override
  public boolean rewardedVideoLoaded() {
    return rewardedAd != null;
  }

  /**
   * Creates the banner view without loading it; the first ad request is made by
   * showBannerAd(true).
   */
  public void initAds() {
    if (adsDisabled) return;

    RequestConfiguration requestConfiguration = (
        new RequestConfiguration.Builder()
        .setTestDeviceIds(Collections.singletonList("9A1E32ABA7490D29EB74BE093B192E9E"))
        .build()
    );

    MobileAds.setRequestConfiguration(requestConfiguration);
    MobileAds.initialize(this);

    runOnUiThread(this::createBanner);
  }

  @Override
  public boolean isSignedIn() {
    return signedIn;
  }

  @Override
  public void submitHighScore(int score) {
    if (!signedIn) return;

    PlayGames.getLeaderboardsClient(this)
        .submitScore(getString(R.string.leaderboard_high_scores), score);
  }

  @Override
  public boolean interstitialAdLoaded() {
    return interstitialAd != null;
  }

  /**
   * The fresh adapter is kept nowhere, so results of this reload reach no game listener; the game
   * sees them only by polling rewardedVideoLoaded.
   */
  public void reloadRewardedVideo() {
    runOnUiThread(() -> loadRewardedVideo(new CustomRewardedVideoAdapter()));
  }

  public boolean isAppOpenAdLoaded() {
    return appOpenAd != null;
  }

  @Override
  public void showRewardedVideo() {
    runOnUiThread(() -> showRewardedVideo(rewardedVideoListener));
  }

  @Override
  public void showLeaderboard() {
    if (!signedIn) return;

    // The leaderboard screen opens only if fetching its intent succeeds; no failure listener is
    // attached.
    PlayGames.getLeaderboardsClient(this)
      .getLeaderboardIntent(getString(R.string.leaderboard_high_scores))
      .addOnSuccessListener(this::launchIntent);
  }

  public void showMessage(String title, String message) {
    runOnUiThread(() -> showAlert(title, message));
  }

  /**
   * The caller's callback receives the load result; showing is a separate step through
   * requestShowAppOpenAd.
   */
  public void requestAppOpenAd(CustomAdAdapter callback) {
    runOnUiThread(() -> loadAppOpenAd(callback));
  }

  @Override
  public void showInterstitialAd() {
    // adListener is read when the posted task runs, so a listener set just before this call still
    // receives the events.
    runOnUiThread(() -> showInterstitial(adListener));
  }

  @Override
  public void loadRewardedVideo() {
    runOnUiThread(() -> loadRewardedVideo(rewardedVideoListener));
  }

  @Override
  public void signIn() {
    // Starts the sign-in screen only when no account is remembered; its result, request code 0,
    // leads to signInSilently in onActivityResult.
    if (GoogleSignIn.getLastSignedInAccount(this) == null) {
      startActivityForResult(getSignInClient().getSignInIntent(), 0);
    }
  }

  public boolean stringsMatch(String origin, String sender) {
    // True when both are null or when they are equal by equals.
    return Objects.equal(origin, sender);
  }

  @Override
  public void incrementTotalPoints(int increment) {
    if (!signedIn) return;

    AchievementsClient achievement = PlayGames.getAchievementsClient(this);
    // For example, an increment of 250 adds 250 steps to each of the six achievements, one request
    // per achievement.
    for (int achievementId: achievementStrings) {
      achievement.increment(getString(achievementId), increment);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

    analytics = FirebaseAnalytics.getInstance(this);

    // The authentication check is only started here; updateSignInState reads its result later.
    PlayGames.getGamesSignInClient(this)
        .isAuthenticated()
        .addOnCompleteListener(this, this::updateSignInState);

    adLayout = new RelativeLayout(this);

    // Window features must be requested before setContentView, which comes later in this method.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    // The game plays in portrait or landscape, so rotation follows the sensor.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

    game = new TrexRunner(this, this);
    game.setPlayServices(this);

    // The game view goes in first so the banner added by createBanner lies above it.
    View gameView = initializeForView(game, config);
    adLayout.addView(gameView);

    setContentView(adLayout);
    // initAds comes after setContentView because createBanner adds the banner to adLayout.
    initAds();
  }

  public void requestShowAppOpenAd(CustomAdAdapter callback) {
    // Without a loaded ad, onAdClosed is called at once on the calling thread, so the caller
    // continues as if an ad had been shown and closed.
    if (appOpenAd == null) {
      callback.onAdClosed();
    } else {
      runOnUiThread(() -> showAppOpenAd(callback));
    }
  }

  @Override
  public void showBannerAd(boolean visible) {
    if (adsDisabled) return;
    runOnUiThread(() -> showBanner(visible));
  }

  @Override
  public void hideBannerAd() {
    runOnUiThread(this::hideBanner);
  }

  @Override
  public void loadInterstitialAd() {
    if (adsDisabled) return;
    runOnUiThread(this::loadInterstitial);
  }

  /**
   * Only affects later calls; a banner already created stays in place and can still be hidden.
   */
  public void setAdsDisabled(boolean adsDisabled) {
    this.adsDisabled = adsDisabled;
  }

  /**
   * Also reaches interstitial loads already in progress, since InterstitialLoadCallback reads this
   * field when it fires; an ad already showing keeps the listener it was shown with.
   */
  @Override
  public void setAdListener(CustomAdAdapter listener) {
    adListener = listener;
  }

  /**
   * Loads and shows already in progress keep the listener they were started with.
   */
  @Override
  public void setRewardedVideoListener(CustomRewardedVideoAdapter listener) {
    rewardedVideoListener = listener;
  }

  @Override
  public boolean rewardedVideoFullyWatched() {
    return rewarded;
  }

  @Override
  public void vibrate() {
    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
  }

  @Override
  public void signInSilently() {
    // Only re-reads the authentication state; no sign-in screen is shown.
    PlayGames.getGamesSignInClient(this)
        .isAuthenticated()
        .addOnCompleteListener(this, this::updateSignInState);
  }

  @Override
  public boolean signInAccountAvailable() {
    // Looks only at the last signed-in account, not at the signedIn flag.
    return GoogleSignIn.getLastSignedInAccount(this) != null;
  }

  @Override
  public void signOut() {
    // signedIn is cleared at once, without waiting for the sign-out task, and the menu is not
    // rebuilt here.
    getSignInClient().signOut();
    signedIn = false;
  }

  @Override
  public void updateOptionsTable(boolean highSpeed) {
    // The game calls this nowhere; the menu row follows the sign-in state in updateSignInState.
  }

  /**
   * Request codes other than 0, such as the leaderboard's 1, reach only the superclass.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 is the sign-in activity: its outcome is read again.
    if (requestCode == 0) signInSilently();
  }
}
