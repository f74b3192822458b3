package com.ixdaria.afc.util;

/**
 * A job that a {@link ReplicateScheduler} runs and lists among its {@link Task2}s, and that can be
 * told to stop (in no file; written from its implementer, the run-direct restore process's
 * VMwareRestoreTask): whether another task is the same job, whether it may be cancelled, and a
 * description for its listing.
 */
public interface InterruptibleJob extends Interruptible, Task2
{
	/** Whether the other task runs the same job as this one. */
	boolean isSameJob(Interruptible interruptible);

	/** Whether the job may be stopped on the way. */
	boolean isCancellable();

	/** What the job does, for its listing. */
	String getDescription();
}
