// Stand-in for the Play services OnCompleteListener.
package u4;

public interface e_2 {
    void a(i_2 task);
}
