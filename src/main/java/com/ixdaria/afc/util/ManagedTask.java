package com.ixdaria.afc.util;

/*
 * Cancel will be called when a running task is removed from the manager,
 * or when the manager is stopped while the task is running or waiting.
 */
public interface ManagedTask extends Runnable {
	/**
	 * Cancel may be called on a task that never started, and only while the manager holds its own
	 * lock.
	 */
	void cancel();
}
