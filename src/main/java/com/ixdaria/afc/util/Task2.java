package com.ixdaria.afc.util;

/**
 * A unit of work that a task pool ({@link ReplicateScheduler}, {@link RuntimeContext}) runs on one
 * of its threads: its {@link #run()} does the work. Tasks that can be stopped on the way
 * implement {@link Interruptible} instead.
 */
public interface Task2 extends Runnable {

	/** Asks the task to stop; a task with nothing to stop leaves this empty. */
	default void cancel()
	{
	}
}
