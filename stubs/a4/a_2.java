// Stand-in for Play Games' AchievementsClient: a() adds steps to an incremental achievement; the
// steps are kept here.
package a4;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public static final Map<String, Integer> steps = new HashMap<>();

    public void a(String achievementId, int numSteps) {
        steps.merge(achievementId, numSteps, Integer::sum);
    }
}
