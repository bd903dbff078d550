// Stand-in for Play Games' LeaderboardsClient: a() submits a score, of which each leaderboard keeps
// the best here; b() gives the leaderboard's intent.
package a4;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import u4.i_2;

public class k_2 {
    public static final Map<String, Long> bestScores = new HashMap<>();

    public void a(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public i_2 b(String leaderboardId) {
        return new i_2(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboard_id", leaderboardId));
    }
}
