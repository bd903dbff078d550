/*
 * Relays a rewarded video's full-screen events to the given adapter and keeps the launcher's state
 * in step: dismissal clears rewardedAd and starts a reload, while a failed show only clears the
 * reward flag.
 */
package com.alnolin.trex.runner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

class RewardedContentCallback extends FullScreenContentCallback {
  final AndroidLauncher launcher;
  final CustomRewardedVideoAdapter callback;

  RewardedContentCallback(AndroidLauncher launcher, CustomRewardedVideoAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Reports the close, whose reward flag the game reads, before clearing the ad and loading the
    // next one.
    callback.onRewardedVideoAdClosed();
    launcher.rewardedAd = null;
    launcher.reloadRewardedVideo();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // Cleared so that the close reported next reads as no reward; rewardedAd stays set and nothing
    // is reloaded.
    launcher.rewarded = false;
    callback.onRewardedVideoAdClosed();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    callback.onRewardedVideoAdOpened();
  }
}
