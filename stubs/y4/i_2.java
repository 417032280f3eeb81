// Stand-in for Play services TaskExecutors (obfuscated).
package y4;

public final class i_2 {
    public static final n_2 a = new n_2();
}
