package com.ixdaria.backup.cmd;

/**
 * A queue signal wrapping an error.
 * @see QueueItem
 */
public class QueueError extends QueueSignal
{
    private Throwable error = null;

    /**
     * The consumer receives this error in place of data.
     */
    public QueueError(Throwable error)
    {
        super();
        this.error = error;
    }

    public Throwable getError()
    {
        return this.error;
    }
}
