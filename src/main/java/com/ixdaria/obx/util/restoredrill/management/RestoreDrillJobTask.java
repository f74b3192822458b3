package com.ixdaria.obx.util.restoredrill.management;

/**
 * A restore drill job run on its own thread by AbstractRestoreDrillJobManager (written from its
 * callers: the manager, and obcs.sch.restoredrill.RestoreDrillJobRunnable, which implements it).
 */
public interface RestoreDrillJobTask extends Runnable
{
	/** Asks the running job to stop; it ends as interrupted. */
	void stop();

	/** Asks the running job to pause (the console's Pause button); it ends as paused and is resumed later. */
	void pause();

	/** Asks the running job to pause because the service is shutting down. */
	void pauseForShutdown();
}
