// Stand-in for AndroidX arch Function.
package androidx.arch.core.util;

public interface Function {
    Object apply(Object input);
}
