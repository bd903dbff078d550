// Stand-in for AdMob's RequestConfiguration and its builder: the test device ids.
package l2;

import java.util.List;

public class s_2 {
    public final List<String> testDeviceIds;

    s_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private List<String> testDeviceIds;

        public a_2 b(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public s_2 a() {
            return new s_2(testDeviceIds);
        }
    }
}
