// Written for this build (in no file): the task its only implementer, 007 obx.core.restore.file.DownloadFileSetTree (the file-list
// tree a restore runs on its context's task queue), declares; members are the ones it overrides. Same family as QueuedTask
// (isReady) and InterruptibleJob (getDescription), under its own member names.
package com.ixdaria.afc.util;

public interface Job extends Interruptible
{
	/** Whether the job may start now. */
	boolean isReady();

	/** Whether this job must wait for the given task. */
	boolean dependsOn(Interruptible task);

	/** What the job does, for its listing. */
	String getDescription();
}
