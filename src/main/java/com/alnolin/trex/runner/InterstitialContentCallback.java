package com.alnolin.trex.runner;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

class InterstitialContentCallback extends FullScreenContentCallback {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;

  InterstitialContentCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    callback.onAdClosed();
    // Cleared before the next load is requested, so interstitialAdLoaded stays false until that
    // load succeeds.
    launcher.interstitialAd = null;
    launcher.loadInterstitialAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    callback.onAdOpened();
  }
}
