// Stand-in for a Play services value object built from a code and a reference (called members only).
package v5;

public final class Config {
    public final int code;
    public final Object value;

    public Config(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
