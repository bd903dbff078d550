// Stand-in for the Play services Objects helper: equal() is equality that allows nulls.
package com.google.android.gms.common.internal;

public class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
