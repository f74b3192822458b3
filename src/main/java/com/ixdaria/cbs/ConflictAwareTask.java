package com.ixdaria.cbs;

/**
 * An operation that does nothing and never conflicts
 */
public class ConflictAwareTask extends Operation {

    /**
     * Constructor
     *
     * @param operationId as the operation id
     * @param group as the operation group
     * @param description as the operation description
     * @param priority as the operation priority
     * @param timeout as the operation timeout
     * @param totalRetry as the total retry permission
     */
    public ConflictAwareTask(String operationId, String group, String description, int priority, long timeout,
                             int totalRetry) {
        // The two fixed arguments passed to the superclass are 0 and -1L plus an empty string, so
        // callers cannot set them.
        super(operationId, group, description, priority, timeout, 0, totalRetry, -1L, "");
    }

    @Override
    public void run() {

    }

    @Override
    public void interrupt() {
        //empty
    }

    @Override
    public void retry() {
        //empty
    }

    @Override
    public void release() {
        //empty
    }

    /**
     * Always reports no conflict
     *
     * @param conflict the item to check
     * @return boolean always false
     */
    @Override
    public boolean isConflict(RepBSetList conflict) {
        // Always returns false, so handleConflict is never needed for this task.
        return false;
    }

    @Override
    public void handleConflict(RepBSetList conflict) {
        //empty
    }

    /**
     * Get display name of conflict aware task
     *
     * @return String display name
     */
    @Override
    public String getDisplayName() {
        // Returns an empty string rather than null, so callers can use it as text without checking
        // for null.
        return "";
    }

}
