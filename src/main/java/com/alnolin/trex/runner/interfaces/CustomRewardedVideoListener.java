/*
 * Callbacks tracing a rewarded video from loading or load failure through opening, start,
 * completion and reward to closing or leaving the app.
 */
package com.alnolin.trex.runner.interfaces;

public interface CustomRewardedVideoListener
{
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdClosed();
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewardedVideoStarted();
    void onRewardedVideoCompleted();
    void onRewarded();
}
