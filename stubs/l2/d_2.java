// Stand-in for AdMob's AdLoadCallback: a load answers here on the main thread, a() on failure and
// b(ad) once loaded.
package l2;

import android.os.Handler;
import android.os.Looper;

public abstract class d_2 {
    /** Set by a test to make loads fail, as they do without a network. */
    public static boolean loadsFail;

    public void a(l_2 loadAdError) {
    }

    public void b(Object ad) {
    }

    public static void answer(d_2 callback, Object ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadsFail) callback.a(new l_2(2, "Network error."));
            else callback.b(ad);
        });
    }
}
