package com.ixdaria.sharepoint;

/**
 * {@code FutureResultEvent} that indicates successful task result.
 */
public class SuccessResultEvent extends FutureResultEvent {
    /**
     * Carries only the type, future and task IDs. There is no result payload.
     */
    public SuccessResultEvent(int typeId, long futureId, int taskId) {
        super(typeId, futureId, taskId);
    }
}
