package com.ixdaria.cbs;

/**
 * A scheduler task that can be stopped: cbs.core.job.JobScheduler (its only caller) runs it with
 * runTask() in place of run() and, when the scheduler stops, calls stopTask() so a running pass
 * ends early. It is one of the scheduler's Runnable tasks.
 */
public interface StoppableTask extends Runnable
{
	/** One pass of the task, as the scheduler starts it at its scheduled time. */
	void runTask();

	/** Asks a running pass to end; later passes are not started by the stopped scheduler. */
	void stopTask();
}
