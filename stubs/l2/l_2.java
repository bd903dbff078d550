// Stand-in for AdMob's LoadAdError: the error a failed load reports.
package l2;

public class l_2 extends a_2 {
    public l_2(int code, String message) {
        super(code, message);
    }
}
