package app.scanner;

import java.util.LinkedHashMap;
import java.util.Set;

import collections.EmptyCollections;

/**
 * Holds a set and a map, shared through {@link #INSTANCE}; the set starts out empty.
 */
public final class ValueRegistry {

    /**
     * Single shared instance; all callers see the same set and map.
     */
    public static final ValueRegistry INSTANCE = new ValueRegistry();

    /**
     * Final, so it always refers to the shared empty set.
     */
    public final Set keys = EmptyCollections.EMPTY_SET;

    /**
     * A LinkedHashMap iterates in insertion order.
     */
    public final LinkedHashMap cache = new LinkedHashMap<>();
}
