package com.alnolin.trex.runner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  final AndroidLauncher launcher;

  InterstitialLoadCallback(AndroidLauncher launcher) {
    this.launcher = launcher;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // The listener is read now, since the game sets it after asking for the load.
    launcher.adListener.onAdFailedToLoad(loadAdError.getCode());
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    // Setting this field is what makes interstitialAdLoaded report true.
    launcher.interstitialAd = interstitialAd;
    launcher.adListener.onAdLoaded();
  }
}
