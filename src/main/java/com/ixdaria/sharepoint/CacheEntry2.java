/*
 * Wraps a cached value together with its last access time, which LastAccessComparator orders by.
 * Equality compares only the wrapped values.
 */
package com.ixdaria.sharepoint;

class CacheEntry2 {
    Object value;
    volatile long lastAccess = 0;

    CacheEntry2(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheEntry2)) {
            return false;
        }

        return value.equals(((CacheEntry2) other).value);
    }
}
