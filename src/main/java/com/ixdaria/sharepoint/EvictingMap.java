/*
 * Insertion-ordered map that, after each new insertion, releases and removes the eldest entry when
 * the size exceeds the owner's capacity: with capacity 2, a third put releases the first entry.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.Map;

class EvictingMap extends LinkedHashMap
{
    final BoundedRegistry owner;

    EvictingMap(BoundedRegistry owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest)
    {
        if (size() > owner.capacity)
        {
            try
            {
                ((Releasable) eldest.getValue()).release();
            }
            catch (Throwable t)
            {
                // A failed release is printed, and the entry is still evicted.
                t.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
