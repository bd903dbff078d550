package com.alnolin.trex.runner;

import l2.k_2;

import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

class RewardedContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final CustomRewardedVideoAdapter callback;

  RewardedContentCallback(AndroidLauncher launcher, CustomRewardedVideoAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    // Reports the close, whose reward flag the game reads, before clearing the ad and loading the
    // next one.
    callback.onRewardedVideoAdClosed();
    launcher.rewardedAd = null;
    launcher.reloadRewardedVideo();
  }

  @Override
  public void c(l2.a_2 adError) {
    // A failed show always reports no reward and keeps the current ad.
    launcher.rewarded = false;
    callback.onRewardedVideoAdClosed();
  }

  @Override
  public void e() {
    callback.onRewardedVideoAdOpened();
  }
}
