// Stand-in for Play Games' GamesSignInClient: isAuthenticated() answers whether a player is signed
// in.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new AuthenticationResult(GoogleSignIn.getLastSignedInAccount(null) != null));
    }
}
