/*
 * Base for heap node writers. Each one owns a PendingBlocks tree over the shared storage.
 * Subclasses decide whether a block size fits and how pending data is flushed.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class HeapNodeBase
{
    protected HeapContext storage;
    protected PendingBlocks blockTree;

    protected HeapNodeBase(HeapContext storage)
    {
        this.storage = storage;
        this.blockTree = new PendingBlocks(storage);
    }

    protected abstract boolean accepts(long blockSize);

    protected abstract void flushPending() throws EntryFullException, IOException;
}
