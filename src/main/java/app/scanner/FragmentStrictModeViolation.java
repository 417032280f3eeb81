package app.scanner;

import androidx.fragment.app.x_2;

/**
 * Base of the strict-mode policy violations raised for a fragment.
 */
public abstract class FragmentStrictModeViolation extends RuntimeException {

    /** The fragment the violation was raised for. */
    public final x_2 fragment;

    /**
     * Unchecked, so ScanTask can rethrow it from run() without declaring it.
     */
    public FragmentStrictModeViolation(x_2 fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

}
