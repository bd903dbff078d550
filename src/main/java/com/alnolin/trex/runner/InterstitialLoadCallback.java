package com.alnolin.trex.runner;

class InterstitialLoadCallback extends w2.b_2 {
  final AndroidLauncher launcher;

  InterstitialLoadCallback(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void b(Object ad) {
    onAdLoaded((w2.a_2) ad);
  }

  public void onAdLoaded(w2.a_2 interstitialAd) {
    // Setting this field is what makes isInterstitialLoaded report true.
    launcher.interstitialAd = interstitialAd;
  }
}
