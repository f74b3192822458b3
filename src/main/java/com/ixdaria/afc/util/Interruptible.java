package com.ixdaria.afc.util;

/**
 * A task that a {@link ReplicateScheduler} runs on one of its threads and that can be told to
 * stop: {@link #interrupt()} asks the running {@link #run()} to end as soon as it can.
 */
public interface Interruptible extends Runnable {

	/** Asks the task to stop; run() should return soon after. */
	void interrupt();
}
