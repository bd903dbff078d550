package com.alnolin.trex.runner;

import l2.k_2;

import callbacks.TransitionCallback;

/**
 * Only forwards show and close events. It leaves launcher.appOpenAd as it is.
 */
class AppOpenContentCallback extends k_2 {
  final AndroidLauncher launcher;
  final TransitionCallback callback;
  AppOpenContentCallback(AndroidLauncher launcher, TransitionCallback callback) {
    this.launcher = launcher;
    this.callback = callback;
  }

  @Override
  public void b() {
    callback.onClosed();
  }

  @Override
  public void e() {
    callback.onShown();
  }
}
