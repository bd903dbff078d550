/*
 * Ad lifecycle callbacks: loaded, failed with a code, opened, closed.
 */
package com.alnolin.trex.runner.interfaces;

public interface CustomAdListener
{
    void onAdLoaded();
    void onAdFailedToLoad(int i);
    void onAdOpened();
    void onAdClosed();
}
