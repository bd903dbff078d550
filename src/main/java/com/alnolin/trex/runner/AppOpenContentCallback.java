package com.alnolin.trex.runner;

import l2.k_2;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;

/**
 * Only forwards show and close events. It leaves launcher.appOpenAd as it is.
 */
class AppOpenContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final CustomAdAdapter callback;
  AppOpenContentCallback(AndroidLauncher launcher, CustomAdAdapter callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    callback.onAdClosed();
  }

  @Override
  public void e() {
    callback.onAdOpened();
  }
}
