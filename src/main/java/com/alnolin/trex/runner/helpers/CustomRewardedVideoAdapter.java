/*
 * Gives each of the eight rewarded-video callbacks of CustomRewardedVideoListener an empty body. A
 * subclass overrides only the events it reacts to. Any event it leaves alone is dropped with no
 * effect, a load failure and its error code included.
 */
package com.alnolin.trex.runner.helpers;

import com.alnolin.trex.runner.interfaces.CustomRewardedVideoListener;

/**
 * Empty callbacks, so a listener overrides only what it needs, as PlayScreen does.
 */
public class CustomRewardedVideoAdapter implements CustomRewardedVideoListener
{

    @Override
    public void onRewardedVideoAdLoaded()
    {

    }

    @Override
    public void onRewardedVideoAdOpened()
    {

    }

    @Override
    public void onRewardedVideoAdClosed()
    {

    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {

    }

    @Override
    public void onRewardedVideoStarted()
    {

    }

    @Override
    public void onRewardedVideoCompleted()
    {

    }

    @Override
    public void onRewarded()
    {

    }
}
