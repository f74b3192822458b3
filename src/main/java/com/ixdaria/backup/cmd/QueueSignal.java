package com.ixdaria.backup.cmd;

/**
 * Base class for signal items queued in DataChunkQueue.
 * <p>
 * Signals are distinguished from ChunkBuffer which carries the data.
 * @see QueueItem
 */
public abstract class QueueSignal extends QueueItem
{
    /**
     * Subclasses mark control items rather than data.
     */
    protected QueueSignal()
    {
        super();
    }
}
