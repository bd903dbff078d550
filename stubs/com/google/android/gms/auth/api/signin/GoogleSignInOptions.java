// Stand-in for Google sign-in's GoogleSignInOptions: z is the games sign-in, a_2 its builder.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions z = new GoogleSignInOptions();

    public static class a_2 {
        private final GoogleSignInOptions options;

        public a_2(GoogleSignInOptions options) {
            this.options = options;
        }

        public GoogleSignInOptions a() {
            return options;
        }
    }
}
