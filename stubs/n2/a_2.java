// Stand-in for AdMob's AppOpenAd: c() loads one, d() sets its content callback, e() shows it.
package n2;

import android.app.Activity;
import android.content.Context;

import l2.d_2;
import l2.f_2;
import l2.k_2;

public class a_2 {
    private k_2 callback;

    public static void c(Context context, String adUnitId, f_2 request, a_3 loadCallback) {
        d_2.answer(loadCallback, new a_2());
    }

    public void d(k_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        k_2.present(callback, () -> { });
    }

    /** Stand-in for AppOpenAd.AppOpenAdLoadCallback. */
    public abstract static class a_3 extends d_2 {
    }
}
