package com.alnolin.trex.runner;

import android.util.Log;

import d3.d_2;

import l2.l_2;

import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

class RewardedLoadCallback extends d_2 {
  final AndroidLauncher launcher;
  final CustomRewardedVideoAdapter callback;

  RewardedLoadCallback(AndroidLauncher launcher, CustomRewardedVideoAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void a(l_2 loadAdError) {
    // A failed load leaves launcher.rewardedAd untouched. Only the callback and a debug log hear
    // of it.
    this.callback.onRewardedVideoAdFailedToLoad(loadAdError.a());
    Log.d("loadRewardedVideo", "onAdFailedToLoad: " + loadAdError.c());
  }

  @Override
  public void b(Object ad) {
    onAdLoaded((d3.c_2) ad);
  }

  public void onAdLoaded(d3.c_2 rewardedAd) {
    Log.d("loadRewardedVideo", "loaded");
    // Set before the callback, so it already sees rewardedVideoLoaded as true.
    launcher.rewardedAd = rewardedAd;
    this.callback.onRewardedVideoAdLoaded();
  }
}
