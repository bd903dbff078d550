// Stand-in for AdMob's FullScreenContentCallback: onAdShowedFullScreenContent when the ad shows,
// onAdDismissedFullScreenContent when it is dismissed, onAdFailedToShowFullScreenContent when it
// fails to show.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    /** Shows a full-screen ad: it opens, earns its reward if it has one, and is dismissed. */
    public static void present(FullScreenContentCallback callback, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
