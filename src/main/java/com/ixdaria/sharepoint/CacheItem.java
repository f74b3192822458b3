/*
 * Row type that holds a long key and a string value. Rows are ordered by key alone, so a key-only
 * item can locate its row, as LongKeyCache does.
 */
package com.ixdaria.sharepoint;

public class CacheItem implements SortKey {
    private long key;
    private String value;

    public CacheItem() {}
    public CacheItem(long key) {
        this.key = key;
    }
    public CacheItem(long key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int compareKey(CacheItem second) {
        return Long.compare(key, second.key);
    }
    @Override
    public int compareTo(Object other) {
        return compareKey((CacheItem) other);
    }
}
