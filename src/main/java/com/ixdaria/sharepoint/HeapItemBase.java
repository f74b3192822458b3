package com.ixdaria.sharepoint;

/**
 * An item that can report its size for totalling.
 * <p>
 * Items write getSize (HeapItem) or size (HeapHeader, NodeEntry, PendingValue); each calls the
 * other, so an item overrides one of them.
 */
public abstract class HeapItemBase
{
    public long getSize() { return size(); }

    public long size() { return getSize(); }
}
