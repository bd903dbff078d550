/*
 * Runs as a libGDX Game that the platform launcher builds with ad, vibration and, optionally, Play
 * services handlers, then opens a loading screen on create. A lazily opened Preferences store,
 * shared statically, keeps interstitial ad counters, which callers read through
 * canShowInterstitialAd and bump through incrementInterstitialAdCounter.
 */
package com.alnolin.trex.runner;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.alnolin.trex.runner.helpers.Constants;
import com.alnolin.trex.runner.interfaces.CustomAdInterface;
import com.alnolin.trex.runner.interfaces.PlayServices;
import com.alnolin.trex.runner.interfaces.VibrationInterface;
import com.alnolin.trex.runner.screens.LoadingScreen;

public class TrexRunner extends Game {
	private static final int FREQUENCY = 1;
	private static final int BOOT_FREQUENCY = 1;

	private static Preferences preferences;

	public CustomAdInterface adInterface;
	public VibrationInterface vibrationInterface;
	public PlayServices playServices;
	GameMenu gameMenu;
	private LoadingScreen loadingScreen;

	TrexRunner(CustomAdInterface adInterface, VibrationInterface vibrationInterface) {
		this.adInterface = adInterface;
		this.vibrationInterface = vibrationInterface;
	}

    /**
     * With this constructor vibrationInterface stays null.
     */
    TrexRunner(CustomAdInterface adInterface) {
        this.adInterface = adInterface;
    }

    /**
     * Gdx.app must already be set, so call this only after the application has started; the store
     * is opened once and then reused.
     */
    public static Preferences getPreferences() {
		if (preferences == null) {
			preferences = Gdx.app.getPreferences(Constants.PREFERENCES);
		}
		return preferences;
	}

	void setPlayServices(PlayServices playServices) {
    	this.playServices = playServices;
	}

	public void setGameMenu(GameMenu menu) {
    	this.gameMenu = menu;
	}

	@Override
	public void create () {
		loadingScreen = new LoadingScreen(this);
		setScreen(loadingScreen);
	}

	@Override
	public void render () {
		super.render();
	}
	
	@Override
	public void dispose () {
		loadingScreen.dispose();
	}

	/**
	 * An absent counter reads as its frequency default, so on a fresh install this returns true (1
	 * <= 1).
	 */
	public static boolean canShowInterstitialAd(boolean isBoot) {
		// show interstitial ad every {boot,game}Frequency^th interstitial ad
		return FREQUENCY <= (isBoot ?
				getPreferences().getInteger(Constants.INTERSTITIAL_BOOT_COUNTER, BOOT_FREQUENCY) :
				getPreferences().getInteger(Constants.INTERSTITIAL_COUNTER, FREQUENCY));
	}

	public static void incrementInterstitialAdCounter(String valueString) {
		int frequency = valueString.equals(Constants.INTERSTITIAL_BOOT_COUNTER) ? BOOT_FREQUENCY : FREQUENCY;
		// Calling getPreferences here guarantees that the static field used on the next lines is
		// non-null.
		int counter = getPreferences().getInteger(valueString, frequency) + 1;
		// The value is clamped to FREQUENCY: with FREQUENCY 1, a stored 1 becomes 2 and is saved
		// as 1.
		preferences.putInteger(valueString, counter > FREQUENCY ? FREQUENCY : counter);
		preferences.flush();
	}
}
