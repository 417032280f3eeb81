// Stand-in for AndroidX CallbackToFutureAdapter's future and its completer (obfuscated, called members only).
package m0;

public final class l_2 {
    public Object value;
}
