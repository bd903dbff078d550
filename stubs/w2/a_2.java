// Stand-in for AdMob's InterstitialAd: b() loads one, c() sets its content callback, e() shows it.
package w2;

import android.app.Activity;
import android.content.Context;

import l2.d_2;
import l2.f_2;
import l2.k_2;

public class a_2 {
    private k_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        d_2.answer(loadCallback, new a_2());
    }

    public void c(k_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        k_2.present(callback, () -> { });
    }
}
