/*
 * Holds the app-wide ad-removal state and the interstitial pacing counters, starts on a
 * LoadingScreen, and links a billing object to the ad controller. restorePurchases stores a
 * follow-up action and passes billingListener and a request to billing. Several of the listener's
 * callbacks end in runPendingAction, which pushes removeAdsPurchased to adsController, loads ads
 * and runs the stored action. adsController must be set through setAdsController before any
 * callback reaches it. One static, lazily opened preferences store is shared by every static
 * helper.
 */
package com.alnolin.trex.runner;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import l1.g_2;
import l1.i_2;
import l1.j_2;
import l1.k_2;
import l1.l_2;

import screen.LoadingScreen;

import services.AdsController;
import services.Analytics;
import services.InterstitialAds;
import services.PlayGames;

public class GameApp extends Game {

    public InterstitialAds game;
    public i_2 billing;
    public Analytics analytics;
    public AdsController adsController;
    public PlayGames playGames;
    public boolean removeAdsPurchased;
    private LoadingScreen screen;
    private static Preferences preferences;
    GameMenu menu;
    /**
     * Of callbacks a to g, only a, c, d, f and g act. Callback a calls billing.c() when the
     * first_app_start lookup yields true. Otherwise it restores removeAdsPurchased from
     * preferences and goes on through runPendingAction.
     */
    private final k_2 billingListener = new k_2() {
        @Override
        public void a() {
            if (getPreferences().a("first_app_start", true)) {
                billing.c();
            } else {
                removeAdsPurchased = getPreferences().a("remove_ads_purchased", false);
                runPendingAction();
            }
        }

        @Override
        public void b(Throwable throwable) {

        }

        // Acts only when purchase.d() is true and adsController accepts the purchase's b() and c()
        // values. It then switches ads off, saves and flushes the flag at once, and rebuilds a
        // registered menu. The rebuild needs setPlayGames to have been called.
        @Override
        public void c(l_2 purchase) {
            if (purchase.d()) {
                if (isPurchased(purchase)) {
                    removeAdsPurchased = true;
                    adsController.setAdsRemoved(true);
                    preferences.e("remove_ads_purchased", true);
                    preferences.flush();
                    game.hideAds();
                    if (menu != null)
                        menu.buildMenuButtons(playGames.isSignedIn());
                }
            }
        }

        // Uses the first entry whose id is remove_ads and whose d() is true. Its verification can
        // clear the flag as well as set it. If no entry matches, the flag keeps its previous
        // value, and runPendingAction runs either way.
        @Override
        public void d(l_2[] purchases) {
            for (l_2 purchase : purchases) {
                if (purchase.a().equals("remove_ads")) {
                    if (purchase.d()) {
                        removeAdsPurchased = isPurchased(purchase);
                        adsController.setAdsRemoved(removeAdsPurchased);
                        getPreferences().e("remove_ads_purchased", removeAdsPurchased);
                        getPreferences().flush();
                        break;
                    }
                }
            }
            runPendingAction();
        }

        @Override
        public void e() {

        }

        // Failure callbacks f and g still run the pending action, so the caller's follow-up
        // happens even when billing fails.
        @Override
        public void f(Throwable throwable) {
            runPendingAction();
        }

        @Override
        public void g(Throwable throwable) {
            runPendingAction();
        }
    };
    /**
     * Set by restorePurchases and never cleared, so every later callback that reaches
     * runPendingAction runs the same action again.
     */
    private Runnable pendingAction;

    GameApp(InterstitialAds game, Analytics analytics, i_2 billing) {
        this.game = game;
        this.analytics = analytics;
        this.billing = billing;
    }

    /**
     * Gdx.app must exist, so the first call has to come after the libGDX application has started.
     */
    public static Preferences getPreferences() {
        if (preferences == null)
            preferences = Gdx.app.getPreferences("dino_game");
        return preferences;
    }

    /**
     * Cycles a counter between 1 and max. For interstitial_counter, 1 becomes 2 and is stored,
     * then 2 becomes 3, which is above 2, so it is stored as 1. A stored value of at least 1 under
     * interstitial_boot_counter always goes back to 1.
     */
    public static void incrementCounter(String counter) {
        int max;
        if (counter.equals("interstitial_boot_counter"))
            max = 1;
        else
            max = 2;
        int value = getPreferences().getInteger(counter, 1);
        value += 1;
        // preferences can be used directly because the getPreferences call above has already
        // opened it.
        preferences.putInteger(counter, value <= max ? value : 1);
        preferences.flush();
    }

    /**
     * Calls clicked(null, 0, 0) on each ClickListener, so those handlers must not read the event.
     * Listeners of other types are skipped.
     */
    public static void fireClick(Actor actor) {
        Array<EventListener> listeners = actor.getListeners();
        for (int i = 0; i < listeners.size; i++) {
            if (listeners.get(i) instanceof ClickListener) {
                ((ClickListener) listeners.get(i)).clicked(null, 0, 0);
            }
        }
    }

    @Override
    public void dispose() {
        // Relies on create having already set screen.
        screen.dispose();
    }

    @Override
    public void create() {
        screen = new LoadingScreen(this);
        setScreen(screen);
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Returns true once the counter reaches max. With the defaults, the start check is true at 1,
     * and the in-game check is true only on 2, which is every second incrementCounter step.
     */
    public boolean shouldShowInterstitial(boolean isStart) {
        if (removeAdsPurchased)
            return false;
        int max;
        int value;
        if (isStart) {
            max = 1;
            value = getPreferences().getInteger("interstitial_boot_counter", 1);
        } else {
            max = 2;
            value = getPreferences().getInteger("interstitial_counter", 1);
        }
        return max <= value;
    }

    private void runPendingAction() {
        adsController.setAdsRemoved(removeAdsPurchased);
        adsController.loadAds();
        if (pendingAction != null)
            pendingAction.run();
    }

    /**
     * Without billing, the action runs at once on the calling thread. Otherwise it runs later,
     * from the listener callbacks.
     */
    public void restorePurchases(Runnable action) {
        if (billing == null)
            action.run();
        else {
            pendingAction = action;
            j_2 request = new j_2();
            request.a(new g_2().e(l1.h_2.ENTITLEMENT).d("remove_ads"));
            billing.d(billingListener, request, true);
        }
    }

    private boolean isPurchased(l_2 purchase) {
        return adsController.verifyPurchase(purchase.b(), purchase.c());
    }

    public void setAdsController(AdsController adsController) {
        this.adsController = adsController;
    }

    public void setMenu(GameMenu gameMenu) {
        menu = gameMenu;
    }

    void setPlayGames(PlayGames games) {
        playGames = games;
    }
}
