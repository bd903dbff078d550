package com.alnolin.trex.runner;

import l2.l_2;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

/**
 * Stores the loaded app-open ad on the launcher, or clears it on failure, before telling the game.
 */
class AppOpenAdLoadCallback extends n2.a_2.a_3 {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;
  AppOpenAdLoadCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void a(l_2 loadAdError) {
    // With the field cleared, requestShowAppOpenAd closes the transition immediately.
    launcher.appOpenAd = null;
    callback.onAdFailedToLoad(loadAdError.a());
  }

  @Override
  public void b(Object ad) {
    onAdLoaded((n2.a_2) ad);
  }

  public void onAdLoaded(n2.a_2 appOpenAd) {
    launcher.appOpenAd = appOpenAd;
    callback.onAdLoaded();
  }
}
