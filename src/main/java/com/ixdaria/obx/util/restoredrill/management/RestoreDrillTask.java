package com.ixdaria.obx.util.restoredrill.management;

/**
 * Interface for the task to be run during Restore Drill, apply to all task types
 * within the context of Restore Drill process
 */
public interface RestoreDrillTask extends Runnable
{
	/**
	 * Executed before running this restore drill task
	 */
	public void prepare();

	/**
	 * Executed after running this restore drill task
	 */
	public void finish();
}
