// Stand-in for Play Games' PlayGames entry point: the achievements, sign-in and leaderboards clients.
package a4;

import android.app.Activity;

public class j_2 {
    public static a_2 a(Activity activity) {
        return new a_2();
    }

    public static l_2 b(Activity activity) {
        return new l_2();
    }

    public static k_2 c(Activity activity) {
        return new k_2();
    }
}
