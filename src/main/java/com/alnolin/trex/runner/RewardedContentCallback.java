package com.alnolin.trex.runner;

import l2.k_2;

import callbacks.AdCallback;

class RewardedContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final AdCallback callback;

  RewardedContentCallback(AndroidLauncher launcher, AdCallback callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    // Reports the reward flag before clearing the ad and loading the next one.
    callback.onClosed(launcher.rewarded);
    launcher.rewardedAd = null;
    launcher.reloadRewardedVideo();
  }

  @Override
  public void c(l2.a_2 adError) {
    // A failed show always reports no reward and keeps the current ad.
    callback.onClosed(false);
  }
}
