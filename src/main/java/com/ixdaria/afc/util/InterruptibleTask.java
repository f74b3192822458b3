package com.ixdaria.afc.util;

/**
 * An {@link Interruptible} task of a job's task pool ({@link RuntimeContext}), written from its
 * implementors (the cloud upload task FlushDataTask, the local replication and block restore
 * tasks) because no file in the tree holds it. runPostTask is the step a task runs after its
 * work, to hand back what it held; tasks with no such step keep the empty default.
 */
public interface InterruptibleTask extends Interruptible
{
	default void runPostTask()
	{
	}
}
