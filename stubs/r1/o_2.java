// Stand-in for the Play services Objects helper: c() is equality that allows nulls.
package r1;

import java.util.Objects;

public class o_2 {
    public static boolean c(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
