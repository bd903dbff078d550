// Stand-in for Google sign-in's GoogleSignInClient: u() is the sign-in activity's intent;
// signOut() forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class b_2 {
    public Intent u() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
        a_2.setLastSignedInAccount(null);
    }
}
