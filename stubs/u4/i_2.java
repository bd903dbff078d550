// Stand-in for the Play services Task: already complete and successful, it answers its listeners
// on the main thread.
package u4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class i_2 {
    private final Object result;

    public i_2(Object result) {
        this.result = result;
    }

    public boolean o() {
        return true;
    }

    public Object l() {
        return result;
    }

    public i_2 b(Activity activity, e_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public i_2 g(f_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
        return this;
    }
}
