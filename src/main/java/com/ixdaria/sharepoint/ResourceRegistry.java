/*
 * Records open resources by id; DirtyFileStream registers on open and unregisters on close.
 */
package com.ixdaria.sharepoint;

public interface ResourceRegistry
{
    void register(String id, Releasable entry);

    void unregister(String id);
}
