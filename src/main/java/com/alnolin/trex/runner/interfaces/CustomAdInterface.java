/*
 * Declares the platform ad calls the game makes: loading, showing and checking interstitial and
 * rewarded video ads, placing or hiding a banner, and registering the adapters that receive ad
 * events.
 */
package com.alnolin.trex.runner.interfaces;

import com.alnolin.trex.runner.helpers.CustomAdAdapter;
import com.alnolin.trex.runner.helpers.CustomRewardedVideoAdapter;

public interface CustomAdInterface
{
    void loadInterstitialAd();
    boolean interstitialAdLoaded();
    void showInterstitialAd();

    void loadRewardedVideo();
    void showRewardedVideo();
    void setRewardedVideoListener(CustomRewardedVideoAdapter listener);
    boolean rewardedVideoLoaded();
    boolean rewardedVideoFullyWatched();

    void showBannerAd(boolean bottom);
    void hideBannerAd();

    void setAdListener(CustomAdAdapter listener);
}
