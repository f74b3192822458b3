package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evicts and disposes entries once the owner's maxSize is exceeded.
 */
class LruMap extends LinkedHashMap {
    final LruCache3 owner;
    
    LruMap(LruCache3 owner) {
        super(16, 0.75f, true);
        this.owner = owner;
    }

@Override
protected boolean removeEldestEntry(Map.Entry eldest) {
        // Called after each put. With access ordering, the eldest entry is the one
        // least recently accessed, and only that one is removed per put.
        if (size() > owner.maxSize) {
        // swap lru item out of memory
        try {
            // A value that is not Disposable fails this cast. The failure is printed and the entry
            // is still evicted.
            Disposable item = ((Disposable) eldest.getValue()) ;
            item.dispose();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
        }
        return false;
}
}
