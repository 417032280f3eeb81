// Stand-in for Play services Tasks OnFailureListener (obfuscated).
package y4;

public interface d_2 {
    void f(Exception e);
}
