package com.alnolin.trex.runner;

import l2.k_2;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

class InterstitialContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;

  InterstitialContentCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    callback.onAdClosed();
    // Cleared before the next load is requested, so interstitialAdLoaded stays false until that
    // load succeeds.
    launcher.interstitialAd = null;
    launcher.loadInterstitialAd();
  }

  @Override
  public void e() {
    callback.onAdOpened();
  }
}
