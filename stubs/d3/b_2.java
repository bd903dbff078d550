// Stand-in for AdMob's RewardItem: the amount earned.
package d3;

public class b_2 {
    private final int amount;

    public b_2(int amount) {
        this.amount = amount;
    }

    public int a() {
        return amount;
    }
}
