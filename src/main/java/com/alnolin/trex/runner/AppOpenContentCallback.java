/*
 * Passes the app-open ad's shown and dismissed events to the given adapter. Unlike the
 * interstitial and rewarded callbacks, it leaves appOpenAd set and loads nothing after dismissal.
 */
package com.alnolin.trex.runner;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

class AppOpenContentCallback extends FullScreenContentCallback {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;
  AppOpenContentCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    callback.onAdClosed();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    callback.onAdOpened();
  }
}
