/*
 * Maps long keys to strings in a temporary database table of CacheItem rows. getOrPut inserts only
 * when get finds nothing, and clear drops the table.
 */
package com.ixdaria.sharepoint;

public class LongKeyCache {
    private TemporaryTable cache;

    public LongKeyCache(DatabaseAccess dbAccess) {
        cache = new TemporaryTable(dbAccess, CacheItem.class, true, 0);
    }

    public String get(long key) {
        CacheItem output = (CacheItem) cache.findRow(new CacheItem(key));
        if (output != null)
            return output.getValue();
        return null;
    }

    public String getOrPut(long key, String value) {
        String output = get(key);
        // An existing value wins, and the given value is then ignored.
        if (output != null)
            return output;

        cache.insert(new CacheItem(key, value));
        return value;
    }

    public void clear() {
        cache.drop();
    }
}
