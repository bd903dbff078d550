// Stand-in for AdMob's InterstitialAdLoadCallback.
package w2;

public abstract class b_2 extends l2.d_2 {
}
