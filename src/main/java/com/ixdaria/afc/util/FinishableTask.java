package com.ixdaria.afc.util;

/*
 * onFinish will be called after run() has ended, but before the task is removed from the
 * running queue, so a call to awaitIdle() or count() on the concurrency manager will not
 * report completion before onFinish() has finished.
 * Use onFinish to release resources; an exception thrown from it is only printed.
 */
public interface FinishableTask extends ConflictTask {
	/**
	 * Note that this interface extends ConflictTask, not ManagedTask.
	 */
	void onFinish();
}
