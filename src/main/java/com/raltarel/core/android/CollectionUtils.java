/*
 * Collection helpers.
 */
package com.raltarel.core.android;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
