package com.ixdaria.backup.cmd;

/**
 * Base class of the items passed through DataChunkQueue.
 */
public abstract class QueueItem
{
    /**
     * Items are either data buffers or signals.
     */
    protected QueueItem()
    {
    }
}
