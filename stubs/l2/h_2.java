// Stand-in for AdMob's AdView: a banner view that keeps its size, unit and the request it loaded;
// it draws nothing.
package l2;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    public g_2 adSize;
    public String adUnitId;
    public f_2 request;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(f_2 request) {
        this.request = request;
    }
}
