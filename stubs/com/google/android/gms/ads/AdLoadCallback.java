// Stand-in for AdMob's AdLoadCallback: a load answers here on the main thread, onAdFailedToLoad on
// failure and onAdLoaded once loaded.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    /** Set by a test to make loads fail, as they do without a network. */
    public static boolean loadsFail;

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(AdT ad) {
    }

    public static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadsFail) callback.onAdFailedToLoad(new LoadAdError(2, "Network error."));
            else callback.onAdLoaded(ad);
        });
    }
}
