// Stand-in for AdMob's OnUserEarnedRewardListener.
package l2;

public interface o_2 {
    void a(d3.b_2 rewardItem);
}
