package com.ixdaria.sharepoint;

/**
 * {@code FutureResultEvent} that indicates unsuccessful task result.
 */
public class FailedResultEvent extends FutureResultEvent {
    /**
     * Gets task processing error.
     *
     * @return Task processing error.
     */
    public Throwable getCause() {
        // Returns whatever was passed to the constructor, which may be null.
        return e;
    }

    private Throwable e;

    /**
     * Records the Throwable that ended the task so it can be returned by getCause.
     */
    public FailedResultEvent(int typeId, long futureId, int taskId, Throwable e) {
        super(typeId, futureId, taskId);
        this.e = e;
    }
}
