// Stand-in for Google sign-in's GoogleSignInClient: getSignInIntent() is the sign-in activity's
// intent; signOut() forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
    }
}
