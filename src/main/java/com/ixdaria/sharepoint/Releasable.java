/*
 * Single release hook that registry eviction calls to free an entry's resource.
 */
package com.ixdaria.sharepoint;

public interface Releasable
{
    void release();
}
