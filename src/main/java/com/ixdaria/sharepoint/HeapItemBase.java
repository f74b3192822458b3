package com.ixdaria.sharepoint;

/**
 * An item that can report its size for totalling.
 */
public abstract class HeapItemBase
{
    public abstract long getSize();
}
