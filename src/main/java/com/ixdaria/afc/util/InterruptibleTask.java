package com.ixdaria.afc.util;

/**
 * An {@link Interruptible} task of a job's task pool ({@link RuntimeContext}), written from its
 * implementors (the cloud upload task FlushDataTask, the local replication and block restore
 * tasks) because no file in the tree holds it. runPostTask is the step a task runs after its
 * work, to hand back what it held; tasks with no such step keep the empty default. comesAfter and
 * isExclusive (the 007 replication tasks) set the order and the sharing of the pool's threads.
 */
public interface InterruptibleTask extends Interruptible
{
	default void runPostTask()
	{
	}

	/**
	 * False when this task is to run before the waiting task another: the pool queues it ahead of
	 * the first waiting task it does not come after (the 007 replication tasks order themselves by
	 * login). The default keeps the order of arrival.
	 */
	default boolean comesAfter(Interruptible another)
	{
		return true;
	}

	/** True when the task runs with no other task of the pool beside it. */
	default boolean isExclusive()
	{
		return false;
	}
}
