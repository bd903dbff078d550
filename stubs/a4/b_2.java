// Stand-in for Play Games' AuthenticationResult.
package a4;

public class b_2 {
    private final boolean authenticated;

    b_2(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean a() {
        return authenticated;
    }
}
