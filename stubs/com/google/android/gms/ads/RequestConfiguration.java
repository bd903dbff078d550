// Stand-in for AdMob's RequestConfiguration and its builder: the test device ids.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    /**
     * The real class offers these ids through getTestDeviceIds(), not a public field.
     */
    public final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds;

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
