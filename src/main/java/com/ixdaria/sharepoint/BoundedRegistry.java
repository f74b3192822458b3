/*
 * Tracks resources by id in an EvictingMap, with every access synchronized on the map; registering
 * past capacity releases and drops the oldest entry.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

public class BoundedRegistry implements ResourceRegistry
{
    final int capacity;
    
    private final Map entries = new EvictingMap(this);

    public BoundedRegistry(int capacity) { this.capacity = capacity; }

    @Override
    public void register(String id, Releasable entry) { synchronized (entries) { entries.put(id, entry); } }

    @Override
    public void unregister(String id) { synchronized (entries) { entries.remove(id); } }
}
