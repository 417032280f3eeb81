// Stand-in for AppCompat MenuBuilder (called members only).
package h;

public class o_2 {
}
