package com.ixdaria.afc.util;

/**
 * A restore task bound to one path (written from its 008 implementers MergeRestoreTask,
 * PostRestoreFileTask, FileRestorer2): the pool asks {@link #canRun()} before running it, holds it
 * back while {@link #dependsOn(Task2)} is true for a running task (a merge waits for the file
 * restorer of the same path, a directory task for tasks beneath it), and calls {@link #onStart()}
 * just before {@link #run()}.
 */
public interface PathTask extends Task2 {

	/** Whether the task may run now. */
	boolean canRun();

	/** Whether this task has to wait while the given task runs. */
	boolean dependsOn(Task2 task);

	/** Called just before the task runs. */
	void onStart();

	/** The path the task works on. */
	String getPath();
}
