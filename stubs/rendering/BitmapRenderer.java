// Stand-in for an R8-merged library class (only its constructor is called).
package rendering;

public final class BitmapRenderer {
    public final int kind;

    public BitmapRenderer(int kind) {
        this.kind = kind;
    }
}
