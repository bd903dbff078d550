// Stand-in for Google sign-in's GoogleSignIn: the client, and the last signed-in account, which is
// none until the sign-in activity (a test's own call here) sets it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static void setLastSignedInAccount(GoogleSignInAccount account) {
        lastAccount = account;
    }
}
