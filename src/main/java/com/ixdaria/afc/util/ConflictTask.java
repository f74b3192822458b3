package com.ixdaria.afc.util;

/**
 * A task that must not run while certain other tasks run or wait before it. ConcurrencyManager
 * holds a waiting ConflictTask back while conflictsWith is true for a running task (only when
 * checksRunning is true) or for an earlier waiting task.
 */
public interface ConflictTask extends ManagedTask {
	/** Whether the running tasks are checked too, not only the earlier waiting ones. */
	boolean checksRunning();

	boolean conflictsWith(ManagedTask task);
}
