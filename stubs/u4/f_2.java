// Stand-in for the Play services OnSuccessListener.
package u4;

public interface f_2 {
    void a(Object result);
}
