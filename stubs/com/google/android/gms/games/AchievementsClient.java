// Stand-in for Play Games' AchievementsClient: increment() adds steps to an incremental
// achievement; the steps are kept here.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

public class AchievementsClient {
    public static final Map<String, Integer> steps = new HashMap<>();

    public void increment(String achievementId, int numSteps) {
        steps.merge(achievementId, numSteps, Integer::sum);
    }
}
