/*
 * Implements every CustomAdListener callback as an empty method, so subclasses such as the one in
 * LoadingScreen override only what they need.
 */
package com.alnolin.trex.runner.helpers;

import com.alnolin.trex.runner.interfaces.CustomAdListener;

public class CustomAdAdapter implements CustomAdListener
{

    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdFailedToLoad(int i)
    {

    }

    @Override
    public void onAdOpened()
    {

    }

    @Override
    public void onAdClosed()
    {

    }
}
