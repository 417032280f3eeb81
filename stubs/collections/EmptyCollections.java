// Stand-in for Kotlin's EmptySet (called members only).
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptyCollections {
    public static final Set EMPTY_SET = Collections.emptySet();
}
