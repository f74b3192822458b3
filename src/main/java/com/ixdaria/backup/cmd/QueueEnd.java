package com.ixdaria.backup.cmd;

/**
 * Marker signal without data.
 *
 * @see QueueItem
 */
public class QueueEnd extends QueueSignal
{
    /**
     * Tells the consumer that no more data will follow.
     */
    public QueueEnd()
    {
        super();
    }
}
