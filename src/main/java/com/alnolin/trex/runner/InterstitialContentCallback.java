package com.alnolin.trex.runner;

import l2.k_2;

import callbacks.TransitionCallback;

class InterstitialContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final TransitionCallback callback;

  InterstitialContentCallback(AndroidLauncher launcher, TransitionCallback callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    callback.onClosed();
    // Cleared before the next load is requested, so isInterstitialLoaded stays false until that
    // load succeeds.
    launcher.interstitialAd = null;
    launcher.requestInterstitial();
  }

  @Override
  public void e() {
    callback.onShown();
  }
}
