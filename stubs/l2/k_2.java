// Stand-in for AdMob's FullScreenContentCallback: e() when the ad shows, b() when it is dismissed,
// c(error) when it fails to show.
package l2;

import android.os.Handler;
import android.os.Looper;

public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }

    /** Shows a full-screen ad: it opens, earns its reward if it has one, and is dismissed. */
    public static void present(k_2 callback, Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.e();
            reward.run();
            callback.b();
        });
    }
}
