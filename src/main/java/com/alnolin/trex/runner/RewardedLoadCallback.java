/*
 * Reports the result of a rewarded video load to the adapter it was created with, storing a loaded
 * ad in the launcher's rewardedAd field and logging both outcomes under one tag.
 */
package com.alnolin.trex.runner;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

class RewardedLoadCallback extends RewardedAdLoadCallback {
  final AndroidLauncher launcher;
  final CustomRewardedVideoAdapter callback;

  RewardedLoadCallback(AndroidLauncher launcher, CustomRewardedVideoAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // A failure leaves rewardedAd unchanged; only the error code reaches the adapter, while the
    // message goes to the log.
    this.callback.onRewardedVideoAdFailedToLoad(loadAdError.getCode());
    Log.d("loadRewardedVideo", "onAdFailedToLoad: " + loadAdError.getMessage());
  }

  @Override
  public void onAdLoaded(RewardedAd rewardedAd) {
    Log.d("loadRewardedVideo", "loaded");
    // Set before the callback, so it already sees rewardedVideoLoaded as true.
    launcher.rewardedAd = rewardedAd;
    this.callback.onRewardedVideoAdLoaded();
  }
}
