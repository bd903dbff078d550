/*
 * Records an app-open ad load's outcome in the launcher, then forwards it: a loaded ad is stored
 * before onAdLoaded, so isAppOpenAdLoaded is already true, and a failure clears the field before
 * passing on the error code.
 */
package com.alnolin.trex.runner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;
  AppOpenAdLoadCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    launcher.appOpenAd = null;
    callback.onAdFailedToLoad(loadAdError.getCode());
  }

  @Override
  public void onAdLoaded(AppOpenAd appOpenAd) {
    launcher.appOpenAd = appOpenAd;
    callback.onAdLoaded();
  }
}
