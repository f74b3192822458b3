package com.ixdaria.afc.util;

/**
 * A {@link PathTask} with a step run once after the restore's tasks are done (written from its
 * 008 implementer PostRestoreFileTask, whose runPostTask drops the delete-sync block table).
 */
public interface PostTask extends PathTask {

	/** Runs after all tasks are done, to release what the task held. */
	void runPostTask();
}
