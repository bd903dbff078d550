// Stand-in for AdMob's RewardedAd: b() loads one, c() sets its content callback, d() shows it and
// a watched video earns one reward.
package d3;

import android.app.Activity;
import android.content.Context;

import l2.d_2;
import l2.f_2;
import l2.k_2;
import l2.o_2;

public class c_2 {
    private k_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, d_2 loadCallback) {
        d_2.answer(loadCallback, new c_2());
    }

    public void c(k_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, o_2 rewardListener) {
        k_2.present(callback, () -> rewardListener.a(new b_2(1)));
    }
}
