package com.alnolin.trex.runner;

import l2.l_2;

class InterstitialLoadCallback extends w2.b_2 {
  final AndroidLauncher launcher;

  InterstitialLoadCallback(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void a(l_2 loadAdError) {
    // The listener is read now, since the game sets it after asking for the load.
    launcher.adListener.onAdFailedToLoad(loadAdError.a());
  }

  @Override
  public void b(Object ad) {
    onAdLoaded((w2.a_2) ad);
  }

  public void onAdLoaded(w2.a_2 interstitialAd) {
    // Setting this field is what makes interstitialAdLoaded report true.
    launcher.interstitialAd = interstitialAd;
    launcher.adListener.onAdLoaded();
  }
}
