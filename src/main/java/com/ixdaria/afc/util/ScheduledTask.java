package com.ixdaria.afc.util;

/**
 * A task of a scheduler's pool that can be stopped ({@link Interruptible}) and tells the pool how
 * it shares the threads: conflictsWith is true for a task it must not run beside,
 * canRunConcurrently false for a task that runs alone, getTaskName names it (its file, for the
 * virtual disk verifier's checksum tasks).
 */
public interface ScheduledTask extends Interruptible
{
	boolean conflictsWith(Interruptible task);

	boolean canRunConcurrently();

	String getTaskName();
}
