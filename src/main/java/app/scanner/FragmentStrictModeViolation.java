package app.scanner;

import androidx.fragment.app.Fragment;

/**
 * Base of the strict-mode policy violations raised for a fragment.
 */
public abstract class FragmentStrictModeViolation extends RuntimeException {

    /** The fragment the violation was raised for. */
    public final Fragment fragment;

    /**
     * Unchecked, so ScanTask can rethrow it from run() without declaring it.
     */
    public FragmentStrictModeViolation(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }

}
