// Stand-in for AppCompat ActionMode (called members only).
package g;

public abstract class c_2 {
}
