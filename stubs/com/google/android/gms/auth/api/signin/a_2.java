// Stand-in for Google sign-in's GoogleSignIn: the client, and the last signed-in account, which is
// none until the sign-in activity (a test's own call here) sets it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private static GoogleSignInAccount lastAccount;

    public static b_2 a(Activity activity, GoogleSignInOptions options) {
        return new b_2();
    }

    public static GoogleSignInAccount c(Context context) {
        return lastAccount;
    }

    public static void setLastSignedInAccount(GoogleSignInAccount account) {
        lastAccount = account;
    }
}
