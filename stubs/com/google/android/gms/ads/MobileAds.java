// Stand-in for AdMob's MobileAds: keeps the request configuration and whether it was initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static RequestConfiguration requestConfiguration;
    public static boolean initialized;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
