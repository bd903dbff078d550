// Stand-in for Play Games' GamesSignInClient: a() answers whether a player is signed in.
package a4;

import com.google.android.gms.auth.api.signin.a_2;

import u4.i_2;

public class l_2 {
    public i_2 a() {
        return new i_2(new b_2(a_2.c(null) != null));
    }
}
