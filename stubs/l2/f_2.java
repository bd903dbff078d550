// Stand-in for AdMob's AdRequest and its builder.
package l2;

public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
