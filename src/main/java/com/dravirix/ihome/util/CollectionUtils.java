/*
 * Provides one null-safe emptiness check, so callers need not test for null before asking whether
 * a collection is empty.
 */
package com.dravirix.ihome.util;

import java.util.Collection;

/**
 * Checks on collections used by the older list screens.
 */
public class CollectionUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
