/*
 * Holds the preferences file name and key strings; this screen passes INTERSTITIAL_BOOT_COUNTER to
 * TrexRunner.incrementInterstitialAdCounter as the key of the counter to bump.
 */
package com.alnolin.trex.runner.helpers;

// Class for preferences names
public class Constants
{
    public static final String PREFERENCES = "dino_game";
    public static final String ENABLE_SOUND = "enable_sound";
    public static final String HIGH_SCORE = "high_score";
    public static final String LIVES = "lives";
    public static final String INTERSTITIAL_BOOT_COUNTER = "interstitial_boot_counter";
    public static final String INTERSTITIAL_COUNTER = "interstitial_counter";
    public static final String FIRST_APP_START = "first_app_start";

}
