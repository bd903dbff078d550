// Stand-in for Google sign-in's GoogleSignInAccount: the signed-in player's name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String displayName;

    public GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }
}
