// Written for this build (in no file): the task the v10 RequestGenerator queues on its ReplicateScheduler queues. Members are the
// ones its only implementer, 007 obx.core.backup.file.BackupRequestTask, overrides (its subclasses FinishTask, DeleteFileTask,
// GenerateDeltaFileTask override conflictsWith), and RequestGenerator runs it as a Runnable and holds a finish task back while
// conflictsWith is true for a running task.
package com.ixdaria.afc.util;

public interface QueuedTask extends Interruptible
{
	/** Whether the task may start now. */
	boolean isReady();

	/** Whether this task must wait while the given task runs. */
	boolean conflictsWith(Interruptible task);

	/** Frees what the task holds once it is done. */
	void release();

	/** The key of the task: the full path of the file it works on (v10.1.2 QueueItem.getKey). */
	String getPath();
}
