package com.ixdaria.sharepoint;

// <summary>Interface supporting resource release.
//
public interface Disposable {
    /**
     * Called by LruMap when an entry is evicted. Exceptions thrown here are printed and do not
     * stop the eviction.
     */
    void dispose();
}
