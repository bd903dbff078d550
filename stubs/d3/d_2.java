// Stand-in for AdMob's RewardedAdLoadCallback.
package d3;

public abstract class d_2 extends l2.d_2 {
}
