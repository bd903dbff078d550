// Stand-in for AdMob's MobileAds: keeps the request configuration and whether it was initialised.
package com.google.android.gms.ads;

import android.content.Context;

import l2.s_2;

public class MobileAds {
    public static s_2 requestConfiguration;
    public static boolean initialized;

    public static void b(s_2 configuration) {
        requestConfiguration = configuration;
    }

    public static void a(Context context) {
        initialized = true;
    }
}
